/*
 * Response that holds only an optional list of Message entries. A null list means the SEQUENCE
 * carries no element at all, and null is how a response with no messages is expressed.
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

@ASN1PreparedElement
@ASN1Sequence(name = "MessageNoticeListResp", isSet = false)
public class MessageNoticeListResp implements IASN1PreparedElement {

	/**
	 * Holds 1 to 256 entries when present. Entry order is kept, because this is a SEQUENCE OF
	 * (isSetOf false) and not a SET OF.
	 */
	@ASN1Element(name = "messages", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1SequenceOf(name = "messages", isSetOf = false)
    @ASN1ValueRangeConstraint(min = 1L, max = 256L)
    @ASN1Order(0)
	private Collection<Message> messages = null;

	public Collection<Message> getMessages() { 
		return this.messages;
	}

	public boolean isMessagesPresent() { 
		return this.messages != null;
	}

	/**
	 * Accepts null to mark the list as absent. The collection reference is stored directly, so any
	 * later change the caller makes to it shows up in what gets encoded.
	 */
	public void setMessages(Collection<Message> value) {
		this.messages = value;
	}

	@Override
	public void initWithDefaults() {

	}

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MessageNoticeListResp.class);
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
