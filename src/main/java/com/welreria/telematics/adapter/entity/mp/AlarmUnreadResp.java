/*
 * Response listing unread alarm counts per vehicle; the list is the only component and may be left
 * out.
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
 * 各车的未读报警数（522）。没有时不带列表
 */
@ASN1PreparedElement
@ASN1Sequence(name = "AlarmUnreadResp", isSet = false)
public class AlarmUnreadResp implements IASN1PreparedElement
{
	/**
	 * Shared by every instance through getPreparedData.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AlarmUnreadResp.class);

	/**
	 * 1 to 256 entries are allowed, so when there is nothing to report the list is null rather
	 * than empty; callers must check for null before iterating.
	 */
	@ASN1SequenceOf(name = "alarmUnreadList", isSetOf = false)
	@ASN1ValueRangeConstraint(min = 1L, max = 256L)
	@ASN1Element(name = "alarmUnreadList", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Order(0)
	private Collection<AlarmUnread> alarmUnreadList = null;

	public Collection<AlarmUnread> getAlarmUnreadList()
	{
		return this.alarmUnreadList;
	}

	public void setAlarmUnreadList(Collection<AlarmUnread> value)
	{
		this.alarmUnreadList = value;
	}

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
