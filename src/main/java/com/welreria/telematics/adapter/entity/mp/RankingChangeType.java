package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * Represents the ASN.1 type RankingChangeType.
 */
@ASN1Enum(name = "RankingChangeType")
@ASN1PreparedElement
public class RankingChangeType implements IASN1PreparedElement
{
	/**
	 * ASN.1 enumerated type RankingChangeType.
	 */
	public enum EnumType
	{
		/**
		 * Tags 0, 1 and 2 are the values carried in the encoding. Renumbering or reordering these
		 * items changes how existing messages decode.
		 */
		@ASN1EnumItem(name = "noChange", hasTag = true, tag = 0)
		@ASN1Order(0) 
		noChange,
		@ASN1EnumItem(name = "up", hasTag = true, tag = 1)
		@ASN1Order(1) 
		up,
		@ASN1EnumItem(name = "down", hasTag = true, tag = 2)
		@ASN1Order(2) 
		down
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
		// integerForm is stored apart from value. Setting one never updates the other, so both
		// must be kept consistent by hand.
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
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RankingChangeType.class);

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
