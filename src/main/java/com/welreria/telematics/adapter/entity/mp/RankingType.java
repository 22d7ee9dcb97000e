package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * Represents the ASN.1 type RankingType.
 */
@ASN1Enum(name = "RankingType")
@ASN1PreparedElement
public class RankingType implements IASN1PreparedElement
{
	/**
	 * ASN.1 enumerated type RankingType.
	 */
	public enum EnumType
	{
		/**
		 * Tags year=0, month=1 and week=2 are the encoded values. Changing a tag or the item order
		 * breaks decoding of existing messages.
		 */
		@ASN1EnumItem(name = "year", hasTag = true, tag = 0)
		@ASN1Order(0) 
		year,
		@ASN1EnumItem(name = "month", hasTag = true, tag = 1)
		@ASN1Order(1) 
		month,
		@ASN1EnumItem(name = "week", hasTag = true, tag = 2)
		@ASN1Order(2) 
		week
	}

	/**
	 * Enumerated value or NULL.
	 */
	private EnumType value;

	/**
	 * Integer equivalent of the enumerated value.
	 */
	private Integer integerForm;

	/**
	 * Returns enumerated value or NULL.
	 * @return enumerated value or NULL
	 */
	public EnumType getValue()
	{
		return value;
	}

	/**
	 * Sets enumerated value or NULL.
	 * @param value enumerated value or NULL
	 */
	public void setValue(EnumType value)
	{
		// Null is accepted and leaves the enumeration without a value.
		this.value = value;
	}

	/**
	 * Returns integer equivalent of the enumerated value.
	 * @return integer equivalent of the enumerated value
	 */
	public Integer getIntegerForm()
	{
		// Stored independently of value. Neither setter keeps the other field in step.
		return integerForm;
	}

	/**
	 * Sets the integer equivalent of the enumerated value.
	 * @param value integer equivalent of the enumerated value
	 */
	public void setIntegerForm(Integer value)
	{
		integerForm = value;
	}

	/**
	 * Initializes OPTIONAL or DEFAULT-marked messages with NULL (to prevent side-effects).
	 */
	@Override
	public void initWithDefaults()
	{
		/* Nothing to do here */
	}

	/**
	 * ASN.1 coder meta-data.
	 */
	@SuppressWarnings({ "unused" })
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RankingType.class);

	/**
	 * Returns compiled ASN.1 coder meta-data.
	 */
	@Override
	public IASN1PreparedElementData getPreparedData()
	{
		// Shared metadata, built once at class load.
		return preparedData;
	}
	
}
