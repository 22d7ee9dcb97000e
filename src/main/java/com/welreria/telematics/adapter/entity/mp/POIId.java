/*
 * Wraps a single mandatory POI id as its own SEQUENCE. It is the required-id counterpart to the
 * optional poiID in POI.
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
@ASN1Sequence(name = "POIId", isSet = false)
public class POIId implements IASN1PreparedElement {

	/**
	 * The range is 0 to 281474976710655 (2^48 − 1), which is too large for int, so the field is a
	 * Long.
	 */
	@ASN1Element(name = "poiId", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
    @ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L)
    @ASN1Order(0)
	private Long poiId = null;

	public Long getPoiId() { 
		return this.poiId;
	}

	public void setPoiId(Long value) {
		this.poiId = value;
	}

	/**
	 * Nothing to set, because no element has hasDefaultValue set to true.
	 */
	@Override
	public void initWithDefaults() {

	}

	/**
	 * Prepared once per class and returned by getPreparedData for every instance.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(POIId.class);
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
