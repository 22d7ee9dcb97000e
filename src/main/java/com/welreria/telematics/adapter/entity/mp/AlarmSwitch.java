/*
 * One entry of AlarmSwitchReq.alarmSwitchList: an alarm kind and two flags, all three required, in
 * sequence order 0, 1, 2.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * 一种报警的开关
 */
@ASN1PreparedElement
@ASN1Sequence(name = "AlarmSwitch", isSet = false)
public class AlarmSwitch implements IASN1PreparedElement
{
	/**
	 * Shared by all instances and returned by getPreparedData.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AlarmSwitch.class);

	/**
	 * Required and null by default, so it must be set before encoding.
	 */
	@ASN1Element(name = "alarmType", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(0)
	private AlarmSettingType alarmType = null;

	/**
	 * A Boolean rather than a boolean, so null marks an unset value; because the component is not
	 * optional, it must be set before encoding.
	 */
	@ASN1Boolean(name = "")
	@ASN1Element(name = "alarmSwitch", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(1)
	private Boolean alarmSwitch = null;

	/**
	 * Set independently of alarmSwitch; both flags are required.
	 */
	@ASN1Boolean(name = "")
	@ASN1Element(name = "functionSwitch", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(2)
	private Boolean functionSwitch = null;

	public AlarmSettingType getAlarmType()
	{
		return this.alarmType;
	}

	public void setAlarmType(AlarmSettingType value)
	{
		this.alarmType = value;
	}

	public Boolean getAlarmSwitch()
	{
		return this.alarmSwitch;
	}

	public void setAlarmSwitch(Boolean value)
	{
		this.alarmSwitch = value;
	}

	public Boolean getFunctionSwitch()
	{
		return this.functionSwitch;
	}

	public void setFunctionSwitch(Boolean value)
	{
		this.functionSwitch = value;
	}

	/**
	 * No defaults are declared, so nothing is filled in.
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
