/*
 * Holds an electronic fence operation request: a mandatory isChaged flag, then an optional
 * operation code from 1 to 5, an optional region setting id and an optional ElecFence, numbered 0
 * to 3 in declaration order. Each optional field is absent while it is null, as its isXxxPresent
 * method reports. Nothing in this class ties the flag or the operation code to the optional fields
 * that must accompany them. The coder takes the layout from prepared data built once for the
 * class.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Sequence(name="MP_ElecFenceOperReq", isSet=false)
@ASN1PreparedElement
public class MP_ElecFenceOperReq implements IASN1PreparedElement
{
	/**
	 * This is a boxed Boolean, so it stays null until setIsChaged is called even though the
	 * element is mandatory; initWithDefaults does not fill it.
	 */
	@ASN1Element(name = "isChaged", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Boolean(name = "")
    @ASN1Order(0)
    private Boolean isChaged = null;

	/**
	 * Optional, so null omits it. When it is set, only 1 through 5 fall inside the declared range.
	 */
	@ASN1Element(name = "operation", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(min = 1L, max = 5L)	
    @ASN1Order(1)
    private Integer operation = null;
	
	/**
	 * The bound 281474976710655 is 2^48 − 1, beyond Integer.MAX_VALUE (2147483647), which is why a
	 * Long is used.
	 */
	@ASN1Element(name = "regionSettingId", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L)	
	@ASN1Order(2)
	private Long regionSettingId = null;
	
	/**
	 * There is no explicit initializer, but an object field starts as null, so a new request
	 * reports no fence until setElecFence is called.
	 */
	@ASN1Element(name = "elecFence", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(3)
	private ElecFence elecFence;
	

	public Boolean getIsChaged()
	{
		return isChaged;
	}
	
	public void setIsChaged(Boolean value)
	{
		this.isChaged = value;
	}
	
	public Integer getOperation()
	{
		return operation;
	}
	
	public boolean isOperationPresent()
	{
		return operation != null;
	}
	
	public void setOperation(Integer value)
	{
		this.operation = value;
	}
	
	public Long getRegionSettingId()
	{
		return regionSettingId;
	}
	
	public boolean isRegionSettingIdPresent()
	{
		return (regionSettingId != null);
	}
	
	public void setRegionSettingId(Long value)
	{
		this.regionSettingId = value;
	}

	public ElecFence getElecFence()
	{
		return elecFence;
	}
	
	public boolean isElecFencePresent()
	{
		return (elecFence != null);
	}
	
	public void setElecFence(ElecFence value)
	{
		this.elecFence = value;
	}

	
	/* (non-Javadoc)
	 * @see com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement#initWithDefaults()
	 */
	@Override
	public void initWithDefaults()
	{

	}

    /**
     * This is built once when the class is initialised and shared by all instances.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_ElecFenceOperReq.class);

    /* (non-Javadoc)
     * @see com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement#getPreparedData()
     */
	@Override
	public IASN1PreparedElementData getPreparedData()
	{
		return preparedData;
	}
}
