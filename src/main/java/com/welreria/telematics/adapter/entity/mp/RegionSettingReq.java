/*
 * Carries a request that switches a region setting and can optionally describe the region, as an
 * ASN.1 SEQUENCE that the BinaryNotes coders encode from the field annotations held in the shared
 * prepared data. Only the switch is required. The type, the two corner positions, the center
 * position, the radius, the identifier and the center name are optional. Each isXxxPresent method
 * is a plain non-null check, so setting an optional field to null makes that element absent.
 * initWithDefaults leaves every field null.
 */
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

@ASN1PreparedElement
@ASN1Sequence(name = "RegionSettingReq", isSet = false )
public class RegionSettingReq implements IASN1PreparedElement
{
	/**
	 * Computed once from this class's annotations and returned to every instance by
	 * getPreparedData.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RegionSettingReq.class);
	
	/**
	 * Required element that starts null, so it has to be set before the request is encoded.
	 */
	@ASN1Element(name = "regionSettingSwitch", isOptional = false , hasTag = false, hasDefaultValue = false)
	@ASN1Order(0)
	private RegionSettingSwitch regionSettingSwitch = null;
	
	@ASN1Element(name = "regionType", isOptional = true , hasTag = false, hasDefaultValue = false)
	@ASN1Order(1)
	private RegionType regionType = null;
	
	/**
	 * The corner pair and the center and radius pair are independent optionals. Nothing in this
	 * class ties them to the value chosen in regionType.
	 */
	@ASN1Element(name = "nwPosition", isOptional = true , hasTag = false, hasDefaultValue = false)
	@ASN1Order(2)
	private BasicPosition nwPosition = null;
	
	@ASN1Element(name = "sePosition", isOptional = true , hasTag = false, hasDefaultValue = false)
	@ASN1Order(3)
	private BasicPosition sePosition = null;
	
	@ASN1Element(name = "centerPosition", isOptional = true , hasTag = false, hasDefaultValue = false)
	@ASN1Order(4)
	private BasicPosition centerPosition = null;
	
	/**
	 * Bounded to 0..281474976710655 (2^48 − 1), which is larger than the int range and therefore
	 * needs a Long.
	 */
	@ASN1Element(name = "radius", isOptional = true , hasTag = false, hasDefaultValue = false)
	@ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L)
	@ASN1Integer(name = "")
	@ASN1Order(5)
	private Long radius = null;
	
	/**
	 * The size constraint allows at most 6 characters, but setRegionId stores any string without
	 * checking that bound.
	 */
	@ASN1Element(name = "regionId", isOptional = true , hasTag = false, hasDefaultValue = false)
	@ASN1SizeConstraint(max = 6L)
	@ASN1String(name = "", stringType = 22, isUCS = false)
	@ASN1Order(6)
	private String regionId = null;
	
	/**
	 * Declared with the same string type and 6-character limit as regionId. Unlike the other
	 * optionals it has no presence method, so callers compare getCenterName() with null.
	 */
	@ASN1Element(name = "centerName", isOptional = true , hasTag = false, hasDefaultValue = false)
	@ASN1Order(7)
	@ASN1String(name = "", stringType = 22, isUCS = false)
	@ASN1SizeConstraint(max = 6L)
	private String centerName = null;

	public RegionSettingReq()
	{
	}
	public String getCenterName() {
		return centerName;
	}
	public void setCenterName(String centerName) {
		this.centerName = centerName;
	}
	public RegionSettingSwitch getRegionSettingSwitch()
	{
		return this.regionSettingSwitch;
	}

	public void setRegionSettingSwitch(RegionSettingSwitch value)
	{
		this.regionSettingSwitch = value;
	}

	public RegionType getRegionType()
	{
		return this.regionType;
	}

	/**
	 * Presence is only a non-null check, so a RegionType wrapper whose value was never set still
	 * counts as present.
	 */
	public boolean isRegionTypePresent()
	{
		return this.regionType != null;
	}

	public void setRegionType(RegionType value)
	{
		this.regionType = value;
	}

	public BasicPosition getNwPosition()
	{
		return this.nwPosition;
	}

	public boolean isNwPositionPresent()
	{
		return this.nwPosition != null;
	}

	public void setNwPosition(BasicPosition value)
	{
		this.nwPosition = value;
	}

	public BasicPosition getSePosition()
	{
		return this.sePosition;
	}

	public boolean isSePositionPresent()
	{
		return this.sePosition != null;
	}

	public void setSePosition(BasicPosition value)
	{
		this.sePosition = value;
	}

	public BasicPosition getCenterPosition()
	{
		return this.centerPosition;
	}

	public boolean isCenterPositionPresent()
	{
		return this.centerPosition != null;
	}

	public void setCenterPosition(BasicPosition value)
	{
		this.centerPosition = value;
	}

	public Long getRadius()
	{
		return this.radius;
	}

	public boolean isRadiusPresent()
	{
		return this.radius != null;
	}

	public void setRadius(Long value)
	{
		this.radius = value;
	}

	public String getRegionId()
	{
		return this.regionId;
	}

	public boolean isRegionIdPresent()
	{
		return this.regionId != null;
	}

	public void setRegionId(String value)
	{
		this.regionId = value;
	}

	/**
	 * Empty, so no element gets a default and a new request has every field null.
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
