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
 * Represents the ASN.1 type RegionSearchResp.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "RegionSearchResp", isSet = false)
public class RegionSearchResp implements IASN1PreparedElement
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
		// The only mandatory element of this sequence. Every other field is optional and may stay
		// null.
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
		// Presence here means non-null. A null optional field is treated as absent when encoding.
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
		// Upper bound 281474976710655 is 2^48 - 1, which fits in a Long but not an Integer.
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
	 * Getter for the optional order-7 element, declared further down. Its presence is tested by
	 * comparing with null.
	 */
	public Timestamp getSendDate()
	{
		return this.sendDate;
	}
	
	/**
	 * Sets ASN.1 field.
	 * @param sendDate ASN.1 field
	 */
	public void setSendDate(Timestamp sendDate)
	{
		// Passing null marks the element as absent.
		this.sendDate = sendDate;
	}
	
	
	/**
	 * ASN.1 field.
	 */
	@ASN1Element(name = "sendDate", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Order(7)
	private Timestamp sendDate = null;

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
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RegionSearchResp.class);

	/**
	 * Returns compiled ASN.1 coder meta-data.
	 */
	@Override
	public IASN1PreparedElementData getPreparedData()
	{
		// Shared metadata, built once at class load from the annotations, including sendDate at
		// order 7.
		return preparedData;
	}
}
