/*
 * ASN.1 SEQUENCE holding a required count, totalNum, and an optional list of PoiSend entries
 * bounded at 1..256. totalNum is set on its own and is never computed from the list, so the two
 * may differ; for example, totalNum 1000 with a list of 256 entries fits both declared ranges. The
 * list is absent while null, which isPoiSendListPresent reports.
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

/**
 * <p>
 * 
 * <pre>
 * PoiSendQueryResp ::= SEQUENCE {
 *      totalNum        Long (0..281474976710655),
 *      poiSendList     PoiSendList OPTIONAL
 * }
 * </pre>
 * 
 */
@ASN1PreparedElement
@ASN1Sequence(name = "PoiSendQueryResp", isSet = false)
public class PoiSendQueryResp implements IASN1PreparedElement {
	private static IASN1PreparedElementData	preparedData		= CoderFactory.getInstance().newPreparedElementData(PoiSendQueryResp.class);
	@ASN1Element(name = "totalNum", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(min = 0, max = 281474976710655l)
	@ASN1Order(value = 0)
	private Long							totalNum			= null;
	
	/**
	 * Null means absent, but an empty collection is not null, so isPoiSendListPresent returns true
	 * for it even though it is below the declared minimum of one entry.
	 */
	@ASN1Element(name = "poiSendList", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1SequenceOf(name = "poiSendList", isSetOf = false)
	@ASN1ValueRangeConstraint(min = 1, max = 256)
	@ASN1Order(value = 1)
	private Collection<PoiSend>				poiSendList			= null;
	
	public Long getTotalNum() {
		return this.totalNum;
	}
	
	public void setTotalNum(Long value) {
		this.totalNum = value;
	}
	
	public Collection<PoiSend> getPoiSendList() {
		return this.poiSendList;
	}
	
	public boolean isPoiSendListPresent() {
		return null != this.poiSendList;
	}
	
	public void setPoiSendList(Collection<PoiSend> value) {
		this.poiSendList = value;
	}
	
	public void initWithDefaults() {
	}
	
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
