/*
 * Carries one simInfo string as a single-element ASN.1 SEQUENCE. The coder metadata is built once
 * per class, and the field stays null until setSimInfo is called.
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

@ASN1Sequence(name = "SetUserMobilePhoneReq", isSet = false )
@ASN1PreparedElement
public class SetUserMobilePhoneReq implements IASN1PreparedElement{
	private  static IASN1PreparedElementData preparedData
							= CoderFactory.getInstance().
							      newPreparedElementData(com.welreria.telematics.adapter.entity.mp.SetUserMobilePhoneReq.class);
	
	@ASN1Element(name = "simInfo", isOptional =  false , hasTag =  false , hasDefaultValue =  false)
	@ASN1String(name = "", stringType = 22, isUCS = false)
	@ASN1Order( 0 )
	@ASN1SizeConstraint(max = 19)
	private String simInfo = null;


	public String getSimInfo() {
		return simInfo;
	}


	public void setSimInfo(String simInfo) {
		this.simInfo = simInfo;
	}


	@Override
	public void initWithDefaults() {
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
