/*
 * Request body carrying a collection of PoiSend entries, mapped by BinaryNotes annotations onto an
 * ASN.1 SEQUENCE with one required SEQUENCE OF member. A coder reads the annotations on
 * poiSendList through the class-wide prepared metadata that getPreparedData returns. Callers fill
 * the list with setPoiSendList before encoding and read it with getPoiSendList after decoding.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

import java.util.Collection;

/**
 * <p>
 * 
 * <pre>
 * POISendToCarReq ::= SEQUENCE {
 *      poiSendList             PoiSendList
 * }
 * </pre>
 * 
 */
@ASN1PreparedElement
@ASN1Sequence(name = "POISendToCarReq", isSet = false)
public class POISendToCarReq implements IASN1PreparedElement {
	private static IASN1PreparedElementData	preparedData	= CoderFactory.getInstance().newPreparedElementData(POISendToCarReq.class);
	/**
	 * Required, with a declared bound of 1..256 entries, so both a null list and an empty
	 * collection fall outside what the annotations declare.
	 */
	@ASN1Element(name = "poiSendList", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1SequenceOf(name = "poiSendList", isSetOf = false)
	@ASN1ValueRangeConstraint(min = 1, max = 256)
	@ASN1Order(value = 0)
	private Collection<PoiSend>				poiSendList		= null;
	
	public Collection<PoiSend> getPoiSendList() {
		return this.poiSendList;
	}
	
	public void setPoiSendList(Collection<PoiSend> value) {
		this.poiSendList = value;
	}
	
	public void initWithDefaults() {
	}
	
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
