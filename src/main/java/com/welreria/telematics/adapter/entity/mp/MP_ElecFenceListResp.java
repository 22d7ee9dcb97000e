/*
 * Holds a reply with an optional list of ElecFence entries, as a one-element ASN.1 sequence. A
 * null list means absent, as isFenceListPresent reports. The coder uses prepared data built once
 * for the class.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

import java.util.Collection;

@ASN1Sequence(name="MP_ElecFenceListResp", isSet=false)
@ASN1PreparedElement
public class MP_ElecFenceListResp implements IASN1PreparedElement
{
	/**
	 * When present, the list must hold 1 to 256 entries. Leave it null rather than empty when
	 * there are no fences, because an empty collection counts as present.
	 */
	@ASN1Element(name = "fenceList", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1SequenceOf(name = "fenceList", isSetOf = false)
    @ASN1Order(0)
	@ASN1ValueRangeConstraint(min = 1L, max = 256L)
    private Collection<ElecFence> fenceList = null;
	
	/**
	 * Returns the stored reference, so changes made by the caller show up here.
	 */
	public Collection<ElecFence> getFenceList()
	{
		return fenceList;
	}
	
	public boolean isFenceListPresent()
	{
		return (fenceList != null);
	}
	
	public void setFenceList(Collection<ElecFence> value)
	{
		this.fenceList = value;
	}
	
	/* (non-Javadoc)
	 * @see com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement#initWithDefaults()
	 */
	@Override
	public void initWithDefaults()
	{

	}

    /**
     * This is created once when the class is initialised and shared by every instance.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_ElecFenceListResp.class);

    /* (non-Javadoc)
     * @see com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement#getPreparedData()
     */
	@Override
	public IASN1PreparedElementData getPreparedData()
	{
		return preparedData;
	}
}
