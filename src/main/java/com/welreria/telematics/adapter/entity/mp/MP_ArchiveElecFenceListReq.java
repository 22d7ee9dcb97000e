/*
 * Holds a request for a numbered range of archived fence entries, as a one-element ASN.1 sequence
 * that carries a StartEndNumber. The coder uses prepared data that is built when the class is
 * initialised.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Sequence(name="MP_ArchiveElecFenceListReq", isSet=false)
@ASN1PreparedElement
public class MP_ArchiveElecFenceListReq implements IASN1PreparedElement
{
	/**
	 * The element is mandatory with no default, and initWithDefaults sets nothing, so it stays
	 * null until setStartEndNumber is called.
	 */
	@ASN1Element(name = "startEndNumber", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    private StartEndNumber startEndNumber = null;
	
	public StartEndNumber getStartEndNumber()
	{
		return startEndNumber;
	}
	
	public void setStartEndNumber(StartEndNumber value)
	{
		this.startEndNumber = value;
	}
	
	/* (non-Javadoc)
	 * @see com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement#initWithDefaults()
	 */
	@Override
	public void initWithDefaults()
	{

	}

    /**
     * This is shared by every instance and built only once.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_ArchiveElecFenceListReq.class);

    /* (non-Javadoc)
     * @see com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement#getPreparedData()
     */
	@Override
	public IASN1PreparedElementData getPreparedData()
	{
		return preparedData;
	}
}
