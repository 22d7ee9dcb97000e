/*
 * Groups a way point, a timestamp and a GPS status into one ASN.1 SEQUENCE for the BinaryNotes
 * coders, and also implements java.io.Serializable. All three elements are required and there are
 * no presence methods. Each setter therefore has to be given a non-null value before the point is
 * encoded.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "RvsPoint", isSet = false )
public class RvsPoint implements IASN1PreparedElement, java.io.Serializable
{
	/**
	 * Static, so it is not part of the serialized state. Each JVM builds it from the class
	 * annotations when the class loads.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RvsPoint.class);
	
	/**
	 * The order values 0, 1 and 2 follow the declaration order of wayPoint, timestamp and
	 * gpsStatus.
	 */
	@ASN1Element(name = "wayPoint", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(0)
	private RvsWayPoint wayPoint = null;
	
	@ASN1Element(name = "timestamp", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(1)
	private Timestamp timestamp = null;
	
	@ASN1Element(name = "gpsStatus", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(2)
	private GPSStatus gpsStatus = null;
	
	public RvsPoint()
	{
	}
	
	public RvsWayPoint getWayPoint()
	{
		return this.wayPoint;
	}

	public void setWayPoint(RvsWayPoint value)
	{
		this.wayPoint = value;
	}

	public Timestamp getTimestamp()
	{
		return this.timestamp;
	}

	public void setTimestamp(Timestamp value)
	{
		this.timestamp = value;
	}

	public GPSStatus getGpsStatus()
	{
		return this.gpsStatus;
	}

	public void setGpsStatus(GPSStatus value)
	{
		this.gpsStatus = value;
	}

	
	/**
	 * Leaves all three elements null.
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
