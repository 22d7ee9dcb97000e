/*
 * Single-member ASN.1 SEQUENCE carrying one required StartEndNumber, set through setStartEndNumber
 * before encoding. The StartEndNumber type's own annotations decide how that member is coded.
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
 * PoiSendQueryReq ::= SEQUENCE {
 *      startEndNumber          StartEndNumber
 * }
 * </pre>
 * 
 */
@ASN1PreparedElement
@ASN1Sequence(name = "PoiSendQueryReq", isSet = false)
public class PoiSendQueryReq implements IASN1PreparedElement {
	private static IASN1PreparedElementData	preparedData		= CoderFactory.getInstance().newPreparedElementData(PoiSendQueryReq.class);
	/**
	 * Required with no presence check, so a null value leaves the sequence without its only
	 * member.
	 */
	@ASN1Element(name = "startEndNumber", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(value = 0)
	private StartEndNumber					startEndNumber		= null;
	
	public StartEndNumber getStartEndNumber() {
		return this.startEndNumber;
	}
	
	public void setStartEndNumber(StartEndNumber value) {
		this.startEndNumber = value;
	}
	
	/**
	 * Empty because startEndNumber declares no default value.
	 */
	public void initWithDefaults() {
	}
	
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
	
}
