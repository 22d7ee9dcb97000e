/*
 * Carries one PIN string as a single-element ASN.1 SEQUENCE. The class declares no constructor, so
 * the implicit public no-argument one creates instances with the PIN unset.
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

@ASN1Sequence(name = "SetPinCodeReq", isSet = false )
@ASN1PreparedElement
public class SetPinCodeReq implements IASN1PreparedElement {
	private  static IASN1PreparedElementData preparedData
							= CoderFactory.getInstance().
							      newPreparedElementData(com.welreria.telematics.adapter.entity.mp.SetPinCodeReq.class);
	
	@ASN1Element(name = "pin", isOptional =  false , hasTag =  false , hasDefaultValue =  false)
	@ASN1String(name = "", stringType = 22, isUCS = false)
	@ASN1Order( 0 )
	@ASN1SizeConstraint(max = 32)
	private String pin = null;
	
	public String getPin() {
		return pin;
	}
	
	public void setPin(String pin) {
		this.pin = pin;
	}

	@Override
	public void initWithDefaults() {		
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
