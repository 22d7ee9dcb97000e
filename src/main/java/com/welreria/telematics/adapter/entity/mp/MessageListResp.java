/*
 * Response that pairs a mandatory record count with an optional list of Message entries. The count
 * and the list length are separate fields, and nothing here keeps them in step. Whether the list
 * is present depends only on whether the collection is null.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

import java.util.Collection;

@ASN1PreparedElement
@ASN1Sequence(name = "MessageListResp", isSet = false)
public class MessageListResp implements IASN1PreparedElement {

	/**
	 * The range is 0 to 2^48 − 1 (281474976710655), so the count needs a Long.
	 */
	@ASN1Element(name = "recordsNumber", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
    @ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L)
    @ASN1Order(0)
	private Long recordsNumber = null;

	/**
	 * Optional. The 1..256 bound puts an empty collection out of range, so an absent list should
	 * be left null rather than set to an empty collection.
	 */
	@ASN1Element(name = "messages", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1SequenceOf(name = "messages", isSetOf = false)
    @ASN1ValueRangeConstraint(min = 1L, max = 256L)
    @ASN1Order(1)
	private Collection<Message> messages = null;

	public Long getRecordsNumber() { 
		return this.recordsNumber;
	}

	public void setRecordsNumber(Long value) {
		this.recordsNumber = value;
	}

	public Collection<Message> getMessages() { 
		return this.messages;
	}

	/**
	 * Returns true for any non-null collection, including an empty one.
	 */
	public boolean isMessagesPresent() { 
		return this.messages != null;
	}

	public void setMessages(Collection<Message> value) {
		this.messages = value;
	}

	@Override
	public void initWithDefaults() {

	}

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MessageListResp.class);
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
