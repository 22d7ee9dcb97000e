/*
 * Request to change alarm switches: a required list of AlarmSwitch entries followed by the PIN,
 * encoded in that order.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1SizeConstraint;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

import java.util.Collection;

/**
 * 报警开关设置请求
 */
@ASN1PreparedElement
@ASN1Sequence(name = "AlarmSwitchReq", isSet = false)
public class AlarmSwitchReq implements IASN1PreparedElement
{
	/**
	 * Shared by all instances through getPreparedData.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AlarmSwitchReq.class);

	/**
	 * Required and bounded to 1 to 256 entries, so at least one AlarmSwitch must be supplied, and
	 * the field must not be left null.
	 */
	@ASN1SequenceOf(name = "alarmSwitchList", isSetOf = false)
	@ASN1ValueRangeConstraint(min = 1L, max = 256L)
	@ASN1Element(name = "alarmSwitchList", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(0)
	private Collection<AlarmSwitch> alarmSwitchList = null;

	/**
	 * 32个字符，与CtlCommandReq的pin相同
	 */
	@ASN1String(name = "", isUCS = false, stringType = 22)
	@ASN1SizeConstraint(max = 32L)
	@ASN1Element(name = "pin", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(1)
	private String pin = null;

	public Collection<AlarmSwitch> getAlarmSwitchList()
	{
		return this.alarmSwitchList;
	}

	public void setAlarmSwitchList(Collection<AlarmSwitch> value)
	{
		this.alarmSwitchList = value;
	}

	public String getPin()
	{
		return this.pin;
	}

	public void setPin(String value)
	{
		this.pin = value;
	}

	/**
	 * Nothing to fill in: neither component has a default.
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
