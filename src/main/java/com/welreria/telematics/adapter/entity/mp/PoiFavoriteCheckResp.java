/*
 * Single-member ASN.1 SEQUENCE whose one required BOOLEAN, result, is carried as a boxed Boolean,
 * so an unset value stays null until setResult is called or a decoder fills it.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * <p>
 * 
 * <pre>
 * PoiFavoriteCheckResp ::= SEQUENCE {
 * 	result BOOLEAN
 * }
 * </pre>
 * 
 */
@ASN1PreparedElement
@ASN1Sequence(name = "PoiFavoriteCheckResp", isSet = false)
public class PoiFavoriteCheckResp implements IASN1PreparedElement {
	private static IASN1PreparedElementData	preparedData	= CoderFactory.getInstance().newPreparedElementData(PoiFavoriteCheckResp.class);
	/**
	 * Boxed rather than primitive, so getResult can return null, and callers that unbox it into a
	 * boolean must check for null first.
	 */
	@ASN1Element(name = "result", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Boolean(name = "")
	@ASN1Order(value = 0)
	private Boolean							result			= null;
	
	public Boolean getResult() {
		return this.result;
	}
	
	public void setResult(Boolean value) {
		this.result = value;
	}
	
	/**
	 * Empty; result has no declared default, so a new instance keeps result null.
	 */
	public void initWithDefaults() {
	}
	
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
