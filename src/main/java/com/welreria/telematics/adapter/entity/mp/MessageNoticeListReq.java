/*
 * Request with the same shape as MessageListReq: one mandatory StartEndNumber, encoded as a
 * single-element SEQUENCE under its own type name.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "MessageNoticeListReq", isSet = false)
public class MessageNoticeListReq implements IASN1PreparedElement {

	/**
	 * Not optional and initialised to null. Set it before encoding, because the class offers no
	 * presence check.
	 */
	@ASN1Element(name = "startEndNumber", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
	private StartEndNumber startEndNumber = null;

	public StartEndNumber getStartEndNumber() { 
		return this.startEndNumber;
	}

	public void setStartEndNumber(StartEndNumber value) {
		this.startEndNumber = value;
	}

	/**
	 * Left empty because no element declares a default value.
	 */
	@Override
	public void initWithDefaults() {

	}

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MessageNoticeListReq.class);
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
