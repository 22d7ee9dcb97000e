/*
 * Wraps one of four switch states as an ASN.1 ENUMERATED for the BinaryNotes coders. It keeps the
 * chosen constant in value and an integer form in a separate field, and each has its own plain
 * accessor. Prepared data is built once for the class.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Enum(name = "RegionSettingSwitch")
@ASN1PreparedElement
public class RegionSettingSwitch implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RegionSettingSwitch.class);
	
	/**
	 * Each item's tag equals its declared position, from 0 for off to 3 for on, so the constants'
	 * ordinal() matches their tag.
	 */
	public static enum EnumType
	{
		@ASN1Order(0)
		@ASN1EnumItem(name = "off", hasTag = true, tag = 0)
		off,
		@ASN1Order(1)
		@ASN1EnumItem(name = "outOn", hasTag = true, tag = 1)
		outOn,
		@ASN1Order(2)
		@ASN1EnumItem(name = "inOn", hasTag = true, tag = 2)
		inOn,
		@ASN1Order(3)
		@ASN1EnumItem(name = "on", hasTag = true, tag = 3)
		on
	}
	
	private EnumType value;
	
	/**
	 * Stored independently of value: setValue does not update it and setIntegerForm does not
	 * update value, so the two can disagree.
	 */
	private Integer integerForm;
	
	public RegionSettingSwitch()
	{
	}

	public EnumType getValue()
	{
		return value;
	}

	public void setValue(EnumType value)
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
