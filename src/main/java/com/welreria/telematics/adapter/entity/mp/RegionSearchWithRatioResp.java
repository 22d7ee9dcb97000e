package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1SizeConstraint;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * Represents the ASN.1 type RegionSearchWithRatioResp.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "RegionSearchWithRatioResp", isSet = false)
public class RegionSearchWithRatioResp implements IASN1PreparedElement
{
	/**
	 * ASN.1 field.
	 */
	@ASN1Element(name = "regionSettingSwitch", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(0)
	private RegionSettingSwitch regionSettingSwitch = null;

	/**
	 * Returns ASN.1 field.
	 * @return ASN.1 field
	 */
	public RegionSettingSwitch getRegionSettingSwitch()
	{
		// Mandatory element. All other fields in this sequence are optional and start null.
		return this.regionSettingSwitch;
	}
	
	/**
	 * Sets ASN.1 field.
	 * @param value ASN.1 field
	 */
	public void setRegionSettingSwitch(RegionSettingSwitch value)
	{
		this.regionSettingSwitch = value;
	}
	
	/**
	 * ASN.1 field.
	 */
	@ASN1Element(name = "regionType", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Order(1)
	private RegionType regionType = null;

	/**
	 * Returns ASN.1 field.
	 * @return ASN.1 field
	 */
	public RegionType getRegionType()
	{
		return this.regionType;
	}
	
	/**
	 * Returns true if field is present.
	 * @return true if field is present
	 */
	public boolean isRegionTypePresent()
	{
		// Presence means non-null. A null optional field is left out of the encoding.
		return this.regionType != null;
	}
	
	/**
	 * Sets ASN.1 field.
	 * @param value ASN.1 field
	 */
	public void setRegionType(RegionType value)
	{
		this.regionType = value;
	}
	
	/**
	 * ASN.1 field.
	 */
	@ASN1Element(name = "nwPosition", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Order(2)
	private BasicPosition nwPosition = null;

	/**
	 * Returns ASN.1 field.
	 * @return ASN.1 field
	 */
	public BasicPosition getNwPosition()
	{
		return this.nwPosition;
	}
	
	/**
	 * Returns true if field is present.
	 * @return true if field is present
	 */
	public boolean isNwPositionPresent()
	{
		return this.nwPosition != null;
	}
	
	/**
	 * Sets ASN.1 field.
	 * @param value ASN.1 field
	 */
	public void setNwPosition(BasicPosition value)
	{
		this.nwPosition = value;
	}
	
	/**
	 * ASN.1 field.
	 */
	@ASN1Element(name = "sePosition", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Order(3)
	private BasicPosition sePosition = null;

	/**
	 * Returns ASN.1 field.
	 * @return ASN.1 field
	 */
	public BasicPosition getSePosition()
	{
		return this.sePosition;
	}
	
	/**
	 * Returns true if field is present.
	 * @return true if field is present
	 */
	public boolean isSePositionPresent()
	{
		return this.sePosition != null;
	}
	
	/**
	 * Sets ASN.1 field.
	 * @param value ASN.1 field
	 */
	public void setSePosition(BasicPosition value)
	{
		this.sePosition = value;
	}
	
	/**
	 * ASN.1 field.
	 */
	@ASN1Element(name = "centerPosition", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Order(4)
	private BasicPosition centerPosition = null;

	/**
	 * Returns ASN.1 field.
	 * @return ASN.1 field
	 */
	public BasicPosition getCenterPosition()
	{
		return this.centerPosition;
	}
	
	/**
	 * Returns true if field is present.
	 * @return true if field is present
	 */
	public boolean isCenterPositionPresent()
	{
		return this.centerPosition != null;
	}
	
	/**
	 * Sets ASN.1 field.
	 * @param value ASN.1 field
	 */
	public void setCenterPosition(BasicPosition value)
	{
		this.centerPosition = value;
	}
	
	/**
	 * ASN.1 field.
	 */
	@ASN1Element(name = "radius", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1Order(5)
	@ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L)
	private Long radius = null;

	/**
	 * Returns ASN.1 field.
	 * @return ASN.1 field
	 */
	public Long getRadius()
	{
		// Upper bound 281474976710655 is 2^48 - 1, which needs a Long.
		return this.radius;
	}
	
	/**
	 * Returns true if field is present.
	 * @return true if field is present
	 */
	public boolean isRadiusPresent()
	{
		return this.radius != null;
	}
	
	/**
	 * Sets ASN.1 field.
	 * @param value ASN.1 field
	 */
	public void setRadius(Long value)
	{
		this.radius = value;
	}
	
	/**
	 * ASN.1 field.
	 */
	@ASN1Element(name = "regionId", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1String(name = "", stringType = 22, isUCS = false)
	@ASN1Order(6)
	@ASN1SizeConstraint(max = 6)
	private String regionId = null;

	/**
	 * Returns ASN.1 field.
	 * @return ASN.1 field
	 */
	public String getRegionId()
	{
		// IA5String of at most 6 characters, with no minimum size.
		return this.regionId;
	}
	
	/**
	 * Returns true if field is present.
	 * @return true if field is present
	 */
	public boolean isRegionIdPresent()
	{
		return this.regionId != null;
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
	@ASN1Element(name = "ratio", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1Order(7)
	@ASN1ValueRangeConstraint(min = 0L, max = 255L)
	private Integer ratio = null;

	/**
	 * Returns ASN.1 field.
	 * @return ASN.1 field
	 */
	public Integer getRatio()
	{
		// Range 0 to 255 fits one unsigned octet, but values up to 255 exceed a signed byte, so
		// the value is held in an Integer.
		return this.ratio;
	}
	
	/**
	 * Returns true if field is present.
	 * @return true if field is present
	 */
	public boolean isRatioPresent()
	{
		// Presence means non-null. A ratio of 0 is present and valid.
		return this.ratio != null;
	}
	
	/**
	 * Sets ASN.1 field.
	 * @param value ASN.1 field
	 */
	public void setRatio(Integer value)
	{
		this.ratio = value;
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
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RegionSearchWithRatioResp.class);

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
