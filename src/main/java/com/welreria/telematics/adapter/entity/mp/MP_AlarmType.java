/*
 * Wraps an alarm type for an ASN.1 coder as an enumerated value with four tagged items, abnormal
 * through engineStart, tagged 0 to 3. The coder reads the class annotations into prepared data
 * that every instance shares. It reads and writes the value through the getters and setters.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * Alarm type
 */
@ASN1Enum(name = "MP_AlarmType")
@ASN1PreparedElement
public class MP_AlarmType implements IASN1PreparedElement
{
	/**
	 * Each item's tag is the number it maps to. Reordering the constants keeps each mapping, but
	 * editing a tag changes it.
	 */
	public enum EnumType
	{
		@ASN1EnumItem(name = "abnormal", tag = 0, hasTag = true)
		abnormal,
		@ASN1EnumItem(name = "moving", tag = 1, hasTag = true)
		moving,
		@ASN1EnumItem(name = "region", tag = 2, hasTag = true)
		region,
		@ASN1EnumItem(name = "engineStart", tag = 3, hasTag = true)
		engineStart,
	}
	
	/**
	 * This is held apart from value, and neither setter updates the other, so the two fields can
	 * disagree.
	 */
	private Integer integerForm;
	
	private EnumType value;
	
	public MP_AlarmType.EnumType getValue()
	{
		return value;
	}
	
	public void setValue(MP_AlarmType.EnumType value)
	{
		this.value = value;
	}
	
	public Integer getIntegerForm()
	{
		return integerForm;
	}
	
	public void setIntegerForm(Integer value)
	{
		this.integerForm = value;
	}



	/* (non-Javadoc)
	 * @see com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement#initWithDefaults()
	 */
	@Override
	public void initWithDefaults()
	{
		/* Do nothing, because this class is an enumeration */
	}

	/**
	 * This is built once when the class is initialised and shared by every instance, so
	 * getPreparedData always returns the same object.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_AlarmType.class);

	/* (non-Javadoc)
	 * @see com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement#getPreparedData()
	 */
	@Override
	public IASN1PreparedElementData getPreparedData()
	{
		return preparedData;
	}
}
