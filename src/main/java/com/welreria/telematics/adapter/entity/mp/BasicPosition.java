/*
 * A latitude and longitude in millionths of a degree, both required, latitude first.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * 经纬度，单位为百万分之一度
 */
@ASN1PreparedElement
@ASN1Sequence(name = "BasicPosition", isSet = false)
public class BasicPosition implements IASN1PreparedElement
{
	/**
	 * Shared by every instance through getPreparedData.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(BasicPosition.class);

	/**
	 * -90000000..90000000 is ±90 degrees; for example, 13.756331° is stored as 13756331.
	 */
	@ASN1Element(name = "latitude", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1ValueRangeConstraint(min = -90000000L, max = 90000000L)
	@ASN1Integer(name = "")
	@ASN1Order(0)
	private Integer latitude = null;

	/**
	 * -180000000..180000000 is ±180 degrees, which still fits in an int.
	 */
	@ASN1Element(name = "longitude", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1ValueRangeConstraint(min = -180000000L, max = 180000000L)
	@ASN1Integer(name = "")
	@ASN1Order(1)
	private Integer longitude = null;

	public Integer getLatitude()
	{
		return this.latitude;
	}

	public void setLatitude(Integer value)
	{
		this.latitude = value;
	}

	public Integer getLongitude()
	{
		return this.longitude;
	}

	public void setLongitude(Integer value)
	{
		this.longitude = value;
	}

	/**
	 * Nothing to fill in: both components are required and neither has a default.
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
