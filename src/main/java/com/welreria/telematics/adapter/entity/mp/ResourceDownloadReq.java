/*
 * Requests a resource by identifier together with a download type, as a two-element ASN.1 SEQUENCE
 * for the BinaryNotes coders. Both elements are required and start null, and initWithDefaults does
 * not fill them, so both setters have to be called before encoding. Prepared data is built once
 * for the class from the annotations.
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

@ASN1PreparedElement
@ASN1Sequence(name = "ResourceDownloadReq", isSet = false )
public class ResourceDownloadReq implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(ResourceDownloadReq.class);
	
	/**
	 * Carries a value range constraint of 1 to 128 on this string element. setResourceId stores
	 * whatever it receives without applying that constraint.
	 */
	@ASN1Element(name = "resourceId", isOptional = false , hasTag = false, hasDefaultValue = false)
	@ASN1ValueRangeConstraint(min = 1L, max = 128L)
	@ASN1String(name = "", stringType = 22, isUCS = false)
	@ASN1Order(0)
	private String resourceId = null;
	
	/**
	 * The range 0..1 leaves exactly two legal values. Any other Integer passed to setDownloadType
	 * is stored as given.
	 */
	@ASN1Element(name = "downloadType", isOptional = false , hasTag = false, hasDefaultValue = false)
	@ASN1ValueRangeConstraint(min = 0L, max = 1L)
	@ASN1Integer(name = "")
	@ASN1Order(1)
	private Integer downloadType = null;
	
	
	public ResourceDownloadReq()
	{
	}
	
	public String getResourceId()
	{
		return this.resourceId;
	}

	public void setResourceId(String value)
	{
		this.resourceId = value;
	}

	public Integer getDownloadType()
	{
		return this.downloadType;
	}

	public void setDownloadType(Integer value)
	{
		this.downloadType = value;
	}

	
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
