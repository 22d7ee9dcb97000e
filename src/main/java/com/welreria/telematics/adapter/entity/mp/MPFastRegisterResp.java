/*
 * Wraps a single username as a one-field ASN.1 SEQUENCE named MPFastRegisterResp, with the same
 * annotations as the username field of MPFastRegisterReq.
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
@ASN1Sequence(name = "MPFastRegisterResp", isSet = false)
public class MPFastRegisterResp implements IASN1PreparedElement {
    
    /**
     * Prepared metadata created once from this class; every instance returns this same object from
     * getPreparedData.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MPFastRegisterResp.class);

    @ASN1Element(name = "username", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1ValueRangeConstraint(min = 8, max = 12)
    @ASN1Order(value = 0)
    private String username = null;

    public String getUsername(){
        return username;
    }

    public void setUsername(String value){
        this.username = value;
    }

    /**
     * Empty because the only field is required and declares no default value.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
