/*
 * An ASN.1 sequence for the BinaryNotes coder that carries an optional list of MPAlarmInfo
 * entries. The annotations give the field's name, position and size bounds. getPreparedData
 * returns the metadata that is built once per class at load time.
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
 * 一辆车的报警列表（524）。没有报警时不带列表
 */
@ASN1PreparedElement
@ASN1Sequence(name = "MPAlarmListResp", isSet = false)
public class MPAlarmListResp implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MPAlarmListResp.class);

	/**
	 * Unlike the update request's list, this one is optional, and null stands for an absent list.
	 * When present it must hold 1 to 256 entries, so null, not an empty collection, is how "no
	 * alarms" is expressed.
	 */
	@ASN1SequenceOf(name = "alarmInfoList", isSetOf = false)
	@ASN1ValueRangeConstraint(min = 1L, max = 256L)
	@ASN1Element(name = "alarmInfoList", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Order(0)
	private Collection<MPAlarmInfo> alarmInfoList = null;

	public Collection<MPAlarmInfo> getAlarmInfoList()
	{
		return this.alarmInfoList;
	}

	public void setAlarmInfoList(Collection<MPAlarmInfo> value)
	{
		this.alarmInfoList = value;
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
