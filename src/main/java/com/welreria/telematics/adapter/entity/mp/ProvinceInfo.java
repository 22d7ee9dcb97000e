package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1OctetString;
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
 * Represents the ASN.1 type ProvinceInfo.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "ProvinceInfo", isSet = false)
public class ProvinceInfo implements IASN1PreparedElement
{
	/**
	 * ASN.1 field.
	 */
	@ASN1Element(name = "regionId", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1String(name = "", stringType = 22, isUCS = false)
	@ASN1Order(0)
	@ASN1SizeConstraint(max = 6)
	private String regionId = null;

	/**
	 * Returns ASN.1 field.
	 * @return ASN.1 field
	 */
	public String getRegionId()
	{
		// String type 22 is the ASN.1 IA5String universal type. The size bound allows at most 6
		// characters and sets no minimum.
		return this.regionId;
	}
	
	/**
	 * Sets ASN.1 field.
	 * @param value ASN.1 field
	 */
	public void setRegionId(String value)
	{
		this.regionId = value;
	}
	
	/**
	 * ASN.1 field.
	 */
	@ASN1Element(name = "realName", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1OctetString(name = "")
	@ASN1Order(1)
	@ASN1ValueRangeConstraint(min = 1L, max = 64L)
	private byte[] realName = null;

	/**
	 * Returns ASN.1 field.
	 * @return ASN.1 field
	 */
	public byte[] getRealName()
	{
		// Returns the stored array itself, so writing into it changes this element. Declared
		// bounds are 1 to 64.
		return this.realName;
	}
	
	/**
	 * Sets ASN.1 field.
	 * @param value ASN.1 field
	 */
	public void setRealName(byte[] value)
	{
		// Keeps the caller's array without copying, so later edits by the caller show up in the
		// encoded value.
		this.realName = value;
	}
	
	/**
	 * ASN.1 field.
	 */
	@ASN1Element(name = "shortName", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1String(name = "", stringType = 22, isUCS = false)
	@ASN1Order(2)
	@ASN1ValueRangeConstraint(min = 1L, max = 16L)
	private String shortName = null;

	/**
	 * Returns ASN.1 field.
	 * @return ASN.1 field
	 */
	public String getShortName()
	{
		// IA5String with declared bounds 1 to 16. This field is mandatory, like every field in
		// this sequence.
		return this.shortName;
	}
	
	/**
	 * Sets ASN.1 field.
	 * @param value ASN.1 field
	 */
	public void setShortName(String value)
	{
		this.shortName = value;
	}
	
	/**
	 * ASN.1 field.
	 */
	@ASN1Element(name = "cityInfoList", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1SequenceOf(name = "cityInfoList", isSetOf = false)
	@ASN1Order(3)
	@ASN1ValueRangeConstraint(min = 1L, max = 256L)
	private Collection<CityInfo> cityInfoList = null;

	/**
	 * Returns ASN.1 field.
	 * @return ASN.1 field
	 */
	public Collection<CityInfo> getCityInfoList()
	{
		// Sequence-of (isSetOf is false), so element order is preserved on the wire. Declared
		// bounds are 1 to 256 entries. The stored collection is returned directly, not a copy.
		return this.cityInfoList;
	}
	
	/**
	 * Sets ASN.1 field.
	 * @param value ASN.1 field
	 */
	public void setCityInfoList(Collection<CityInfo> value)
	{
		this.cityInfoList = value;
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
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(ProvinceInfo.class);

	/**
	 * Returns compiled ASN.1 coder meta-data.
	 */
	@Override
	public IASN1PreparedElementData getPreparedData()
	{
		// Shared metadata, built once at class load from the annotations above.
		return preparedData;
	}
}
