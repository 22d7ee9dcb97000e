/*
 * ASN.1 SEQUENCE for one entry made of a required poi, an optional 48-bit poiSendID and an
 * optional poiSendSource number. It is the element type of the lists in POISendToCarReq and
 * PoiSendQueryResp. Optional members are absent while null, as the isXPresent checks report, and
 * ASN1Order 0 to 2 follows declaration order.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "PoiSend", isSet = false)
public class PoiSend implements IASN1PreparedElement {
	private static IASN1PreparedElementData	preparedData		= CoderFactory.getInstance().newPreparedElementData(PoiSend.class);
	@ASN1Element(name = "poiSendID", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(min = 0, max = 281474976710655l)
	@ASN1Order(value = 0)
	private Long							poiSendID			= null;
	
	/**
	 * Required, and unlike the other two members it has no presence check.
	 */
	@ASN1Element(name = "poi", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(value = 1)
	private POI								poi					= null;
	
	/**
	 * A plain Integer limited to 0..5, the same span as PoiSendSource's six tags from def 0 to
	 * gaode 5.
	 */
	@ASN1Element(name = "poiSendSource", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(min = 0, max = 5)
	@ASN1Order(value = 2)
	private Integer							poiSendSource		= null;
	
	public Long getPoiSendID() {
		return this.poiSendID;
	}
	
	public boolean isPoiSendIDPresent() {
		return null != this.poiSendID;
	}
	
	public void setPoiSendID(Long value) {
		this.poiSendID = value;
	}
	
	public POI getPoi() {
		return this.poi;
	}
	
	public void setPoi(POI value) {
		this.poi = value;
	}
	
	public Integer getPoiSendSource() {
		return this.poiSendSource;
	}
	
	public boolean isPoiSendSourcePresent() {
		return null != this.poiSendSource;
	}
	
	public void setPoiSendSource(Integer value) {
		this.poiSendSource = value;
	}
	
	public void initWithDefaults() {
	}
	
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
	
}
