/*
 * Holds a request that names region setting ids, as an ASN.1 sequence with one mandatory element.
 * The caller fills the collection through setRegionSettingIds before the object is encoded. The
 * coder takes the field layout from prepared data built once for the class.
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

@ASN1Sequence(name="MP_ArchiveElecFenceDelReq", isSet=false)
@ASN1PreparedElement
public class MP_ArchiveElecFenceDelReq implements IASN1PreparedElement
{
	/**
	 * The element is mandatory, so leaving this null leaves the sequence without its only element.
	 * The range constraint bounds the number of entries to 1 through 256, so an empty collection
	 * falls below the minimum.
	 */
	@ASN1Element(name = "regionSettingIds", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1SequenceOf(name = "regionSettingIds", isSetOf = false)
    @ASN1Order(0)
	@ASN1ValueRangeConstraint(min = 1L, max = 256L)	
    private Collection<RegionSettingId> regionSettingIds = null;

    
	/**
	 * Returns the stored collection itself rather than a copy, so changes made by the caller show
	 * up in this request.
	 */
	public Collection<RegionSettingId> getRegionSettingIds()
	{
		return regionSettingIds;
	}
	
	public void setRegionSettingIds(Collection<RegionSettingId> value)
	{
		this.regionSettingIds = value;
	}
	
	
	
	/* (non-Javadoc)
	 * @see com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement#initWithDefaults()
	 */
	@Override
	public void initWithDefaults()
	{

	}

    /**
     * This is created once when the class is initialised, and getPreparedData hands it to every
     * instance.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_ArchiveElecFenceDelReq.class);

    /* (non-Javadoc)
     * @see com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement#getPreparedData()
     */
	@Override
	public IASN1PreparedElementData getPreparedData()
	{
		return preparedData;
	}
}
