/*
 * Message that changes one alarm's status: alarmInfoID names the alarm and statusType says what to
 * do; both are required, in that order.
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

/**
 * 一条报警的状态更新
 */
@ASN1PreparedElement
@ASN1Sequence(name = "MPAlarmInfoUpdate", isSet = false)
public class MPAlarmInfoUpdate implements IASN1PreparedElement
{
	/**
	 * Shared by every instance through getPreparedData.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MPAlarmInfoUpdate.class);

	/**
	 * Same range as MPAlarmInfo.alarmInfoID, so the ID from a received alarm can be copied here
	 * unchanged.
	 */
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L)
	@ASN1Element(name = "alarmInfoID", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(0)
	private Long alarmInfoID = null;

	/**
	 * 0 删除，1 已读
	 */
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(min = 0L, max = 1L)
	@ASN1Element(name = "statusType", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(1)
	private Integer statusType = null;

	public Long getAlarmInfoID()
	{
		return this.alarmInfoID;
	}

	public void setAlarmInfoID(Long value)
	{
		this.alarmInfoID = value;
	}

	/**
	 * Only 0 or 1 lies inside the declared range; any other number falls outside it.
	 */
	public Integer getStatusType()
	{
		return this.statusType;
	}

	public void setStatusType(Integer value)
	{
		this.statusType = value;
	}

	/**
	 * Nothing to set: both components are required and neither has a default.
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
