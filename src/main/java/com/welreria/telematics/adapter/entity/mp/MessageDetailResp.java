/*
 * Response that carries exactly one Message as a mandatory element, with its coder layout taken
 * from class-level prepared data built when the class loads.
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
@ASN1Sequence(name = "MessageDetailResp", isSet = false)
public class MessageDetailResp implements IASN1PreparedElement {

	/**
	 * Not optional and starts null, so it has to be set before encoding. The class offers no
	 * presence check for it.
	 */
	@ASN1Element(name = "message", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
	private Message message = null;

	public Message getMessage() { 
		return this.message;
	}

	public void setMessage(Message value) {
		this.message = value;
	}

	@Override
	public void initWithDefaults() {

	}

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MessageDetailResp.class);
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
