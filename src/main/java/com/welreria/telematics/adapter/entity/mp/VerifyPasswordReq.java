/*
 * Carries a password as the sole required string field of the VerifyPasswordReq ASN.1 SEQUENCE,
 * with metadata built once per class in preparedData.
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

/**
 * VerifyPasswordReq
 *
 */

@ASN1PreparedElement
@ASN1Sequence(			name = "VerifyPasswordReq", 
			isSet = false
	)

public class VerifyPasswordReq implements IASN1PreparedElement {

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(VerifyPasswordReq.class);
	
	/**
	 * The constraint declares 6 to 30 characters. setPassword stores any String, so the length is
	 * not checked here, and a null password is left in a field the sequence marks as required.
	 */
	@ASN1Element(			name = "password", 
			isOptional =  false , 
			hasTag =  false , 
			hasDefaultValue =  false 
	)
	@ASN1Order( 
				value = 0 
	)
	@ASN1String( 	name="",
				isUCS = false,
				stringType = 22
	)
		@ASN1ValueRangeConstraint( 	max = 30 , min = 6 )
	
	private String  password = null;
	
	
	public String getPassword() {
		return password;
	}
	

	public void setPassword(String value) {	
			
		this.password = value;
	}
	

    public void initWithDefaults() {
    }
	
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
