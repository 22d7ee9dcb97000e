/*
 * Holds the reply to a fence list query: a mandatory record count, then an optional list of
 * ElecFence entries, encoded in that order as an ASN.1 sequence. A null list marks the list as
 * absent, which isFenceListPresent reports. The coder reads the layout from prepared data built
 * once for the class. The count and the list are set separately, and nothing here ties one to the
 * other.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

import java.util.Collection;

@ASN1Sequence(name="MP_ArchiveElecFenceListResp", isSet=false)
@ASN1PreparedElement
public class MP_ArchiveElecFenceListResp implements IASN1PreparedElement
{
	/**
	 * The upper bound 281474976710655 is 2^48 − 1, far above Integer.MAX_VALUE (2147483647), which
	 * is why a Long is used; zero is within the range.
	 */
	@ASN1Element(name = "recordsNumber", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L)	
    @ASN1Order(0)
    private Long recordsNumber = null;
	
	/**
	 * This is optional, and when present it must hold 1 to 256 entries. Leave it null for no
	 * entries, because an empty collection counts as present yet falls below the minimum.
	 */
	@ASN1Element(name = "fenceList", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1SequenceOf(name = "fenceList", isSetOf = false)
    @ASN1Order(1)
	@ASN1ValueRangeConstraint(min = 1L, max = 256L)	
    private Collection<ElecFence> fenceList = null;
	
	public Long getRecordsNumber()
	{
		return recordsNumber;
	}
	
	public void setRecordsNumber(Long value)
	{
		this.recordsNumber = value;
	}
	
	public Collection<ElecFence> getFenceList()
	{
		return fenceList;
	}
	
	/**
	 * Presence depends only on the field being non-null, so an empty collection still returns
	 * true.
	 */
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
     * This is built once when the class is initialised and shared by all instances.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_ArchiveElecFenceListResp.class);

    /* (non-Javadoc)
     * @see com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement#getPreparedData()
     */
	@Override
	public IASN1PreparedElementData getPreparedData()
	{
		return preparedData;
	}
}
