/*
 * Enumeration of alarm kinds used by MPAlarmInfo. The class wraps the enum value so the coder can
 * handle it, and it is Serializable so it can travel inside MPAlarmInfo.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * 报警类型：异常、移动、发动机启动。MPAlarmInfo随Intent传递，所以可序列化
 */
@ASN1Enum(name = "AlarmType")
@ASN1PreparedElement
public class AlarmType implements IASN1PreparedElement, java.io.Serializable
{
	/**
	 * Tags 0 to 2 follow declaration order; inserting an item in the middle would shift the tags
	 * and orders of the items after it.
	 */
	public enum EnumType
	{
		@ASN1EnumItem(name = "abnormal", tag = 0, hasTag = true)
		@ASN1Order(0)
		abnormal,
		@ASN1EnumItem(name = "moving", tag = 1, hasTag = true)
		@ASN1Order(1)
		moving,
		@ASN1EnumItem(name = "enginStart", tag = 2, hasTag = true)
		@ASN1Order(2)
		enginStart
	}

	private EnumType value;

	/**
	 * Static, so Java serialization skips it; a deserialized copy still returns the class's
	 * prepared data.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AlarmType.class);

	public EnumType getValue()
	{
		return this.value;
	}

	public void setValue(EnumType value)
	{
		this.value = value;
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
