/*
 * Request carrying a new password as its only element, which is mandatory. The value is a string
 * bounded to 6..30 by its range annotation.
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
@ASN1Sequence(name = "ModifyPasswordReq", isSet = false)
public class ModifyPasswordReq implements IASN1PreparedElement {

	/**
	 * The range constraint bounds the value to 6..30. The setter stores any value, including null,
	 * without checking it against these bounds.
	 */
	@ASN1Element(name = "password", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1ValueRangeConstraint(min = 6L, max = 30L)
    @ASN1Order(0)
	private String password = null;

	public String getPassword() { 
		return this.password;
	}

	public void setPassword(String value) {
		this.password = value;
	}

	@Override
	public void initWithDefaults() {

	}

	/**
	 * Class-level layout data, created when the class is first loaded and shared by all instances.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(ModifyPasswordReq.class);
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
