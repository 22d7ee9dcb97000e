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
 * Represents the ASN.1 type Point.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "Point", isSet = false)
public class Point implements IASN1PreparedElement
{
	/**
	 * ASN.1 field.
	 */
	@ASN1Element(name = "sequenceNumber", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1Order(0)
	@ASN1ValueRangeConstraint(min = 0L, max = 4294967295L)
	private Long sequenceNumber = null;

	/**
	 * Returns ASN.1 field.
	 * @return ASN.1 field
	 */
	public Long getSequenceNumber()
	{
		// Range 0 to 4294967295 is the full unsigned 32-bit span, above Integer.MAX_VALUE
		// (2147483647), so the value is held in a Long. The field is mandatory and starts null, so
		// it must be set before encoding.
		return this.sequenceNumber;
	}
	
	/**
	 * Sets ASN.1 field.
	 * @param value ASN.1 field
	 */
	public void setSequenceNumber(Long value)
	{
		this.sequenceNumber = value;
	}
	
	/**
	 * ASN.1 field.
	 */
	@ASN1Element(name = "gpsPosition", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(1)
	private RvsPoint gpsPosition = null;

	/**
	 * Returns ASN.1 field.
	 * @return ASN.1 field
	 */
	public RvsPoint getGpsPosition()
	{
		// Mandatory element at order 1, encoded after sequenceNumber. It starts null and must be
		// set before encoding.
		return this.gpsPosition;
	}
	
	/**
	 * Sets ASN.1 field.
	 * @param value ASN.1 field
	 */
	public void setGpsPosition(RvsPoint value)
	{
		this.gpsPosition = value;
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
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(Point.class);

	/**
	 * Returns compiled ASN.1 coder meta-data.
	 */
	@Override
	public IASN1PreparedElementData getPreparedData()
	{
		// One metadata object is built from this class's annotations when the class loads, and
		// every instance shares it.
		return preparedData;
	}
}
