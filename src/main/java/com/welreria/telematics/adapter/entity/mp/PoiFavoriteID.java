/*
 * Wraps one required 48-bit favourite identifier as an ASN.1 SEQUENCE, so the ID can travel as a
 * message of its own. The same range is declared on PoiFavorite's poiFavoriteID, where the member
 * is optional.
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

/**
 * <p>
 * 
 * <pre>
 * PoiFavoriteID ::= SEQUENCE {
 *      poiFavoriteID   Long (0..281474976710655)
 * }
 * </pre>
 * 
 */
@ASN1PreparedElement
@ASN1Sequence(name = "PoiFavoriteID", isSet = false)
public class PoiFavoriteID implements IASN1PreparedElement {
	private static IASN1PreparedElementData	preparedData	= CoderFactory.getInstance().newPreparedElementData(PoiFavoriteID.class);
	/**
	 * The range 0..281474976710655 is 0..2^48 − 1, which a Long holds. Negative values, or
	 * anything above the bound, are outside the declared constraint, and setPoiFavoriteID stores
	 * them without checking.
	 */
	@ASN1Element(name = "poiFavoriteID", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(min = 0, max = 281474976710655l)
	@ASN1Order(value = 0)
	private Long							poiFavoriteID	= null;
	
	public Long getPoiFavoriteID() {
		return this.poiFavoriteID;
	}
	
	public void setPoiFavoriteID(Long value) {
		this.poiFavoriteID = value;
	}
	
	public void initWithDefaults() {
	}
	
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
