/*
 * Wraps one message id as a single-element ASN.1 SEQUENCE for the BinaryNotes coders. Callers set
 * the id and then pass the object to a coder, which reads the field layout from the prepared data
 * cached once for the class.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "MessageDetailReq", isSet = false)
public class MessageDetailReq implements IASN1PreparedElement {

	/**
	 * Mandatory. The upper bound 281474976710655 is 2^48 − 1, which is beyond int, so the field is
	 * a Long.
	 */
	@ASN1Element(name = "messageId", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
    @ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L)
    @ASN1Order(0)
	private Long messageId = null;

	public Long getMessageId() { 
		return this.messageId;
	}

	public void setMessageId(Long value) {
		this.messageId = value;
	}

	@Override
	public void initWithDefaults() {

	}

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MessageDetailReq.class);
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
