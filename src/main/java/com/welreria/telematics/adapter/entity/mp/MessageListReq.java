/*
 * Request made of a single mandatory StartEndNumber element, encoded as a SEQUENCE by the
 * BinaryNotes coders.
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
@ASN1Sequence(name = "MessageListReq", isSet = false)
public class MessageListReq implements IASN1PreparedElement {

	@ASN1Element(name = "startEndNumber", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
	private StartEndNumber startEndNumber = null;

	public StartEndNumber getStartEndNumber() { 
		return this.startEndNumber;
	}

	/**
	 * Stores the reference exactly as given, with no copy, null check or validation.
	 */
	public void setStartEndNumber(StartEndNumber value) {
		this.startEndNumber = value;
	}

	@Override
	public void initWithDefaults() {

	}

	/**
	 * Built once per class from the annotations and shared by every instance. getPreparedData
	 * hands back this same object, so the layout is not derived again for each message.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MessageListReq.class);
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
