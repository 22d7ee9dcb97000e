/*
 * An ASN.1 sequence for the BinaryNotes coder that carries one required list of MPAlarmInfoUpdate
 * entries. The annotations give the coder the field's name, position and size range.
 * getPreparedData returns metadata that is built once, when the class loads, and shared by every
 * instance. The getter and setter only hold the collection.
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
 * 报警标为已读或删除（525）
 */
@ASN1PreparedElement
@ASN1Sequence(name = "MPAlarmInfoUpdateReq", isSet = false)
public class MPAlarmInfoUpdateReq implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MPAlarmInfoUpdateReq.class);

	/**
	 * The list is not optional and starts null, so callers set it before encoding. The range
	 * constraint allows 1 to 256 entries, so an empty collection does not satisfy it.
	 */
	@ASN1SequenceOf(name = "alarmInfoUpdateList", isSetOf = false)
	@ASN1ValueRangeConstraint(min = 1L, max = 256L)
	@ASN1Element(name = "alarmInfoUpdateList", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(0)
	private Collection<MPAlarmInfoUpdate> alarmInfoUpdateList = null;

	public Collection<MPAlarmInfoUpdate> getAlarmInfoUpdateList()
	{
		return this.alarmInfoUpdateList;
	}

	public void setAlarmInfoUpdateList(Collection<MPAlarmInfoUpdate> value)
	{
		this.alarmInfoUpdateList = value;
	}

	/**
	 * No field has a default value, so there is nothing to initialise.
	 */
	@Override
	public void initWithDefaults()
	{
	}

	@Override
	public IASN1PreparedElementData getPreparedData()
	{
		return preparedData;
	}
}
