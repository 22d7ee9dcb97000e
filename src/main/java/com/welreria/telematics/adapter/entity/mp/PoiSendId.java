/*
 * Single-member ASN.1 SEQUENCE holding a required 48-bit identifier, with the same range as the
 * optional poiSendID in PoiSend. Callers set it before encoding and read it after decoding.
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
@ASN1Sequence(name = "PoiSendId", isSet = false)
public class PoiSendId implements IASN1PreparedElement {
	private static IASN1PreparedElementData	preparedData	= CoderFactory.getInstance().newPreparedElementData(PoiSendId.class);
	/**
	 * The bound 281474976710655 equals 2^48 − 1, and setPoiSendId stores any Long without checking
	 * it against this range.
	 */
	@ASN1Element(name = "poiSendId", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(min = 0, max = 281474976710655l)
	@ASN1Order(value = 0)
	private Long							poiSendId		= null;
	
	public Long getPoiSendId() {
		return this.poiSendId;
	}
	
	public void setPoiSendId(Long value) {
		this.poiSendId = value;
	}
	
	/**
	 * Empty since the member has no declared default.
	 */
	public void initWithDefaults() {
	}
	
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
