/*
 * Holds latitude, longitude and altitude as three required bounded integers in an ASN.1 SEQUENCE
 * for the BinaryNotes coders, and is also java.io.Serializable. The accessors only store and
 * return boxed values. The ranges exist only in the annotations, and the setters never check them.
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

@ASN1PreparedElement
@ASN1Sequence(name = "RvsWGS84Point", isSet = false )
public class RvsWGS84Point implements IASN1PreparedElement, java.io.Serializable
{
	/**
	 * Static, so it is not serialized with the point. It is rebuilt from the annotations whenever
	 * the class loads.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RvsWGS84Point.class);
	
	/**
	 * Latitude spans -90000000 to 90000000, or 180000001 possible values, which fits comfortably
	 * in an Integer.
	 */
	@ASN1Element(name = "latitude", isOptional = false , hasTag = false, hasDefaultValue = false)
	@ASN1ValueRangeConstraint(min = -90000000L, max = 90000000L)
	@ASN1Integer(name = "")
	@ASN1Order(0)
	private Integer latitude = null;
	
	/**
	 * Longitude spans -180000000 to 180000000. That is still far inside Integer's ±2,147,483,647,
	 * so no Long is needed.
	 */
	@ASN1Element(name = "longitude", isOptional = false , hasTag = false, hasDefaultValue = false)
	@ASN1ValueRangeConstraint(min = -180000000L, max = 180000000L)
	@ASN1Integer(name = "")
	@ASN1Order(1)
	private Integer longitude = null;
	
	/**
	 * Altitude allows -100 to 8900, so values below zero are valid. setAltitude(-101) is stored
	 * even though it lies outside the declared constraint.
	 */
	@ASN1Element(name = "altitude", isOptional = false , hasTag = false, hasDefaultValue = false)
	@ASN1ValueRangeConstraint(min = -100L, max = 8900L)
	@ASN1Integer(name = "")
	@ASN1Order(2)
	private Integer altitude = null;
	
	
	public RvsWGS84Point()
	{
	}
	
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

	public Integer getAltitude()
	{
		return this.altitude;
	}

	public void setAltitude(Integer value)
	{
		this.altitude = value;
	}

	
	/**
	 * All three coordinates start null and no defaults are applied.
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
