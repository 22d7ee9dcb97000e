/*
 * Carries the same region-setting request as RegionSettingReq, but element 7 is an integer ratio
 * where RegionSettingReq has a center name. It is an ASN.1 SEQUENCE for the BinaryNotes coders.
 * Only regionSettingSwitch is required. The other seven elements are optional, and each has an
 * isXxxPresent method that is a plain non-null test. Nothing is defaulted, so an optional element
 * that is never set stays absent.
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
@ASN1Sequence(name = "RegionSettingWithRatioReq", isSet = false )
public class RegionSettingWithRatioReq implements IASN1PreparedElement
{
	/**
	 * Computed once from this class's annotations and shared by all instances through
	 * getPreparedData.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RegionSettingWithRatioReq.class);
	
	/**
	 * Required element that starts null, so it must be set before the request is encoded.
	 */
	@ASN1Element(name = "regionSettingSwitch", isOptional = false , hasTag = false, hasDefaultValue = false)
	@ASN1Order(0)
	private RegionSettingSwitch regionSettingSwitch = null;
	
	/**
	 * regionType, the corner pair and the center and radius pair are separate optionals. The class
	 * does not enforce which combination goes with which region type.
	 */
	@ASN1Element(name = "regionType", isOptional = true , hasTag = false, hasDefaultValue = false)
	@ASN1Order(1)
	private RegionType regionType = null;
	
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
	 * The upper bound 281474976710655 is 2^48 − 1, which is beyond int, so the field is a Long.
	 */
	@ASN1Element(name = "radius", isOptional = true , hasTag = false, hasDefaultValue = false)
	@ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L)
	@ASN1Integer(name = "")
	@ASN1Order(5)
	private Long radius = null;
	
	/**
	 * Limited to at most 6 characters by the size constraint. The setter does not check this.
	 */
	@ASN1Element(name = "regionId", isOptional = true , hasTag = false, hasDefaultValue = false)
	@ASN1SizeConstraint(max = 6L)
	@ASN1String(name = "", stringType = 22, isUCS = false)
	@ASN1Order(6)
	private String regionId = null;
	
	/**
	 * The range 0..255 fits easily in an Integer. A value such as 256 or -1 lies outside the
	 * declared constraint, yet setRatio stores it unchanged.
	 */
	@ASN1Element(name = "ratio", isOptional = true , hasTag = false, hasDefaultValue = false)
	@ASN1ValueRangeConstraint(min = 0L, max = 255L)
	@ASN1Integer(name = "")
	@ASN1Order(7)
	private Integer ratio = null;
	
	
	public RegionSettingWithRatioReq()
	{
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

	public Integer getRatio()
	{
		return this.ratio;
	}

	/**
	 * Presence is non-null only, so setRatio(0) counts as present while setRatio(null) removes the
	 * element.
	 */
	public boolean isRatioPresent()
	{
		return this.ratio != null;
	}

	public void setRatio(Integer value)
	{
		this.ratio = value;
	}
	
	/**
	 * Empty, so all eight elements start null after construction.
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
