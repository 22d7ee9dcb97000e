/*
 * Wraps one required integer identifier as an ASN.1 SEQUENCE for the BinaryNotes coders, which
 * read the field annotations through the class-level prepared data. The accessors only store and
 * return the boxed value, and nothing fills it in at construction.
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
@ASN1Sequence(name = "RegionSettingId", isSet = false )
public class RegionSettingId implements IASN1PreparedElement
{
	/**
	 * Built once when the class loads and shared by every instance, so each getPreparedData call
	 * returns the same object.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RegionSettingId.class);
	
	/**
	 * The upper bound 281474976710655 is 2^48 − 1, which exceeds Integer's 2,147,483,647, so the
	 * field has to be a Long.
	 */
	@ASN1Element(name = "regionSettingId", isOptional = false , hasTag = false, hasDefaultValue = false)
	@ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L)
	@ASN1Integer(name = "")
	@ASN1Order(0)
	private Long regionSettingId = null;
	
	
	public RegionSettingId()
	{
	}
	
	public Long getRegionSettingId()
	{
		return this.regionSettingId;
	}

	public void setRegionSettingId(Long value)
	{
		this.regionSettingId = value;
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
