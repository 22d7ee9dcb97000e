/*
 * Holds the reply to a fence operation, as a one-element ASN.1 sequence that carries an optional
 * ElecFence, absent while it is null. The coder uses prepared data created once for the class.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Sequence(name="MP_ElecFenceOperResp", isSet=false)
@ASN1PreparedElement
public class MP_ElecFenceOperResp implements IASN1PreparedElement
{
	/**
	 * This starts as null, so isElecFencePresent returns false until setElecFence stores a value.
	 */
	@ASN1Element(name = "elecFence", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
	private ElecFence elecFence;
	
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
     * This is built once when the class is initialised and returned for every instance.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_ElecFenceOperResp.class);

    /* (non-Javadoc)
     * @see com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement#getPreparedData()
     */
	@Override
	public IASN1PreparedElementData getPreparedData()
	{
		return preparedData;
	}
}
