/*
 * Holds a reply with an optional list of ElecFenceContent entries, as a one-element ASN.1
 * sequence. A null list means absent, which isContentListPresent reports. The coder uses prepared
 * data created once for the class.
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

@ASN1Sequence(name="MP_ElecFenceContentListResp", isSet=false)
@ASN1PreparedElement
public class MP_ElecFenceContentListResp implements IASN1PreparedElement
{
	/**
	 * When present, the list must hold 1 to 10 entries. An empty collection counts as present yet
	 * falls below that range, so use null when there is no content.
	 */
	@ASN1Element(name = "contentList", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1SequenceOf(name = "contentList", isSetOf = false)
    @ASN1Order(0)
	@ASN1ValueRangeConstraint(min = 1L, max = 10L)
    private Collection<ElecFenceContent> contentList = null;
	
	/**
	 * Returns the stored collection itself, so edits made by the caller change this reply.
	 */
	public Collection<ElecFenceContent> getContentList()
	{
		return contentList;
	}
	
	public boolean isContentListPresent()
	{
		return (contentList != null);
	}
	
	public void setContentList(Collection<ElecFenceContent> value)
	{
		this.contentList = value;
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
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_ElecFenceContentListResp.class);

    /* (non-Javadoc)
     * @see com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement#getPreparedData()
     */
	@Override
	public IASN1PreparedElementData getPreparedData()
	{
		return preparedData;
	}
}
