/*
 * Wraps one of three region kinds as an ASN.1 ENUMERATED for the BinaryNotes coders. It holds the
 * selected constant and a separately stored integer form, with prepared data built once for the
 * class.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Enum(name = "RegionType")
@ASN1PreparedElement
public class RegionType implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RegionType.class);
	
	/**
	 * Tags 0, 1 and 2 follow declaration order, so rectangle carries tag 0, circular tag 1 and
	 * region tag 2, matching each constant's ordinal().
	 */
	public static enum EnumType
	{
		@ASN1Order(0)
		@ASN1EnumItem(name = "rectangle", hasTag = true, tag = 0)
		rectangle,
		@ASN1Order(1)
		@ASN1EnumItem(name = "circular", hasTag = true, tag = 1)
		circular,
		@ASN1Order(2)
		@ASN1EnumItem(name = "region", hasTag = true, tag = 2)
		region
	}
	
	private EnumType value;
	
	/**
	 * Independent of value: neither setter touches the other field, so callers keep the two
	 * consistent themselves.
	 */
	private Integer integerForm;
	
	public RegionType()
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
