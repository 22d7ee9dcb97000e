/*
 * Single-member ASN.1 SEQUENCE wrapping one required POI. Callers set it with setPoi before
 * encoding and read it back with getPoi after decoding, while getPreparedData supplies the
 * class-wide annotation metadata to the coder.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * <p>
 * 
 * <pre>
 * PoiFavoriteCheckReq ::= SEQUENCE {
 *      poi             POI
 * }
 * </pre>
 * 
 */
@ASN1PreparedElement
@ASN1Sequence(name = "PoiFavoriteCheckReq", isSet = false)
public class PoiFavoriteCheckReq implements IASN1PreparedElement {
	private static IASN1PreparedElementData	preparedData	= CoderFactory.getInstance().newPreparedElementData(PoiFavoriteCheckReq.class);
	/**
	 * Required with no presence check, so a null poi leaves the sequence without its only member.
	 */
	@ASN1Element(name = "poi", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(value = 0)
	private POI								poi				= null;
	
	public POI getPoi() {
		return this.poi;
	}
	
	public void setPoi(POI value) {
		this.poi = value;
	}
	
	public void initWithDefaults() {
	}
	
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
