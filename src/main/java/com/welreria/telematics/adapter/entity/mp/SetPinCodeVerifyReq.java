/*
 * Carries one vin string as a single-element ASN.1 SEQUENCE. Coder metadata is built once per
 * class, and the implicit no-argument constructor leaves the field null.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1SizeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Sequence(name = "SetPinCodeVerifyReq", isSet = false )
@ASN1PreparedElement
public class SetPinCodeVerifyReq implements IASN1PreparedElement{
	private  static IASN1PreparedElementData preparedData
							= CoderFactory.getInstance().
							      newPreparedElementData(com.welreria.telematics.adapter.entity.mp.SetPinCodeVerifyReq.class);
	
	@ASN1Element(name = "vin", isOptional =  false , hasTag =  false , hasDefaultValue =  false)
	@ASN1String(name = "", stringType = 22, isUCS = false)
	@ASN1Order( 0 )
	@ASN1SizeConstraint(max = 17)
	private String vin = null;

	
	public String getVin() {
		return vin;
	}

	
	public void setVin(String vin) {
		this.vin = vin;
	}


	@Override
	public void initWithDefaults() {	
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
