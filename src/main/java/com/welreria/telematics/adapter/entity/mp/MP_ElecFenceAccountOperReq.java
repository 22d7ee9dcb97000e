/*
 * Holds an account operation request as an ASN.1 sequence: a mandatory operation code of 1 or 2,
 * then an optional account id and an optional identification string, in that order. Each optional
 * field is absent while it is null, which its isXxxPresent method reports. Nothing here checks
 * which optional fields go with which operation code. The class only holds values for the coder,
 * which takes its layout from prepared data built once for the class.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Sequence(name="MP_ElecFenceAccountOperReq", isSet=false)
@ASN1PreparedElement
public class MP_ElecFenceAccountOperReq implements IASN1PreparedElement
{
	/**
	 * This is a boxed Integer, so it is null until set even though the element is mandatory. Any
	 * value other than 1 or 2 lies outside the declared range.
	 */
	@ASN1Element(name = "operation", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(min = 1L, max = 2L)	
    @ASN1Order(0)
    private Integer operation = null;
	
	/**
	 * The bound 281474976710655 equals 2^48 − 1 and exceeds Integer.MAX_VALUE (2147483647), hence
	 * the Long.
	 */
	@ASN1Element(name = "elecFenceAccountId", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L)	
    @ASN1Order(1)
    private Long elecFenceAccountId = null;
	
	/**
	 * The length is limited to 1 through 48 characters. An empty string is non-null, so
	 * isIdentificationPresent reports it as present even though it is below the minimum length.
	 */
	@ASN1Element(name = "identification", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1String(name = "", isUCS = false, stringType = 22)
	@ASN1ValueRangeConstraint(min = 1L, max = 48L)	
    @ASN1Order(2)	
    private String identification = null;
	

	public Integer getOperation()
	{
		return operation;
	}
	
	public void setOperation(Integer value)
	{
		this.operation = value;
	}
	
	public Long getElecFenceAccountId()
	{
		return elecFenceAccountId;
	}
	
	public boolean isElecFenceAccountIdPresent()
	{
		return (elecFenceAccountId != null);
	}
	
	public void setElecFenceAccountId(Long value)
	{
		this.elecFenceAccountId = value;
	}
	
	public String getIdentification()
	{
		return identification;
	}
	
	public boolean isIdentificationPresent()
	{
		return (identification != null);
	}
	
	public void setIdentification(String value)
	{
		this.identification = value;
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
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_ElecFenceAccountOperReq.class);

    /* (non-Javadoc)
     * @see com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement#getPreparedData()
     */
	@Override
	public IASN1PreparedElementData getPreparedData()
	{
		return preparedData;
	}
}
