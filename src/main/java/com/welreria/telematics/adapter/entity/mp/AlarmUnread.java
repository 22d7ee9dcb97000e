/*
 * Pairs a vehicle identifier with its count of unread alarms; instances arrive in
 * AlarmUnreadResp's list and, being Serializable, can be put into an Intent as they are.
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

/**
 * 一辆车的未读报警数。随Intent传递，所以可序列化
 */
@ASN1PreparedElement
@ASN1Sequence(name = "AlarmUnread", isSet = false)
public class AlarmUnread implements IASN1PreparedElement, java.io.Serializable
{
	/**
	 * Static, so not part of the serialized form.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AlarmUnread.class);

	/**
	 * At most 17 characters here, while Validation.verifyVin demands exactly 17 letters or digits;
	 * the ASN.1 bound alone also allows shorter values.
	 */
	@ASN1String(name = "", isUCS = false, stringType = 22)
	@ASN1SizeConstraint(max = 17L)
	@ASN1Element(name = "vin", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(0)
	private String vin = null;

	/**
	 * Bounded to 0..65535, which an Integer holds easily; null marks a count that has not been
	 * set.
	 */
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(min = 0L, max = 65535L)
	@ASN1Element(name = "count", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(1)
	private Integer count = null;

	public String getVin()
	{
		return this.vin;
	}

	public void setVin(String value)
	{
		this.vin = value;
	}

	public Integer getCount()
	{
		return this.count;
	}

	public void setCount(Integer value)
	{
		this.count = value;
	}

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
