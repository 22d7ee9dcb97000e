/*
 * Response carrying alarm settings as an optional list of AlarmSetting; the coder works from the
 * annotations, reached through preparedData.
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
 * 报警设置（523）：各类报警的开关。没有设置时不带列表
 */
@ASN1PreparedElement
@ASN1Sequence(name = "AlarmSettingResp", isSet = false)
public class AlarmSettingResp implements IASN1PreparedElement
{
	/**
	 * Built once for the class from its annotations and shared by every instance through
	 * getPreparedData.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AlarmSettingResp.class);

	/**
	 * The bounds allow 1 to 256 entries, so having no settings is expressed by null, which leaves
	 * the optional list out, not by an empty collection.
	 */
	@ASN1SequenceOf(name = "alarmSettingList", isSetOf = false)
	@ASN1ValueRangeConstraint(min = 1L, max = 256L)
	@ASN1Element(name = "alarmSettingList", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Order(0)
	private Collection<AlarmSetting> alarmSettingList = null;

	public Collection<AlarmSetting> getAlarmSettingList()
	{
		return this.alarmSettingList;
	}

	public void setAlarmSettingList(Collection<AlarmSetting> value)
	{
		this.alarmSettingList = value;
	}

	/**
	 * No component declares a default value, so there is nothing to set.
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
