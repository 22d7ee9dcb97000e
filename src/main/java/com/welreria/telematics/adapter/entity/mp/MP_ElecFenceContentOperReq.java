/*
 * Holds a content operation request: a mandatory operation code from 1 to 3, an optional content
 * id and an optional raw byte payload, encoded in that order as an ASN.1 sequence. A null value
 * marks an optional part as absent, and the matching isXxxPresent method tests for it. Nothing in
 * this class links the operation code to which optional fields must be set. The coder reads the
 * layout from prepared data built once for the class.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import org.bn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Sequence(name="MP_ElecFenceContentOperReq", isSet=false)
@ASN1PreparedElement
public class MP_ElecFenceContentOperReq implements IASN1PreparedElement
{
	/**
	 * This is null until set, although the element is mandatory; values outside 1 through 3 break
	 * the declared range.
	 */
	@ASN1Element(name = "operation", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(min = 1L, max = 3L)	
	@ASN1Order(0)
    private Integer operation = null;

	/**
	 * The bound 281474976710655 is 2^48 − 1, above the int range, which is why a Long is used.
	 */
	@ASN1Element(name = "elecFenceContentId", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L)	
	@ASN1Order(1)
    private Long elecFenceContentId = null;
	
	/**
	 * This is an octet string of 1 to 150 bytes. A zero-length array is non-null, so
	 * isContentPresent reports it as present even though it is below the minimum.
	 */
	@ASN1Element(name = "content", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1OctetString(name = "")
	@ASN1ValueRangeConstraint(min = 1L, max = 150L)	
	@ASN1Order(2)
    private byte[] content = null;
	
	public Integer getOperation()
	{
		return operation;
	}
	
	public void setOperation(Integer value)
	{
		this.operation = value;
	}
	
	public Long getElecFenceContentId()
	{
		return elecFenceContentId;
	}
	
	public boolean isElecFenceContentIdPresent()
	{
		return (elecFenceContentId != null);
	}
	
	public void setElecFenceContentId(Long value)
	{
		this.elecFenceContentId = value;
	}
	
	/**
	 * Returns the array itself, not a copy, so writing into it changes this request's payload.
	 */
	public byte[] getContent()
	{
		return content;
	}
	
	public boolean isContentPresent()
	{
		return (content != null);
	}
	
	public void setContent(byte[] value)
	{
		this.content = value;
	}

	
	/* (non-Javadoc)
	 * @see com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement#initWithDefaults()
	 */
	@Override
	public void initWithDefaults()
	{

	}

    /**
     * This is built once when the class is initialised and returned for all instances.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_ElecFenceContentOperReq.class);

    /* (non-Javadoc)
     * @see com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement#getPreparedData()
     */
	@Override
	public IASN1PreparedElementData getPreparedData()
	{
		return preparedData;
	}
}
