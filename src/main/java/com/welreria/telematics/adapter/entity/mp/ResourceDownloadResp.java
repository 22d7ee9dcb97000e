/*
 * Returns one required string element, dataUrl, as an ASN.1 SEQUENCE for the BinaryNotes coders.
 * Prepared data is built once per class from the annotations.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "ResourceDownloadResp", isSet = false )
public class ResourceDownloadResp implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(ResourceDownloadResp.class);
	
	/**
	 * Declared as required with a 1 to 65535 range constraint. The field starts null and
	 * setDataUrl does no checking, so nothing in this class rejects an unset or out-of-range
	 * value.
	 */
	@ASN1Element(name = "dataUrl", isOptional = false , hasTag = false, hasDefaultValue = false)
	@ASN1ValueRangeConstraint(min = 1L, max = 65535L)
	@ASN1String(name = "", stringType = 22, isUCS = false)
	@ASN1Order(0)
	private String dataUrl = null;
	
	
	public ResourceDownloadResp()
	{
	}
	
	public String getDataUrl()
	{
		return this.dataUrl;
	}

	public void setDataUrl(String value)
	{
		this.dataUrl = value;
	}

	
	/**
	 * No default is applied, so a new response holds null until setDataUrl is called.
	 */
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
