/*
 * Holds a fast-register request's username, SIM info and password as a three-field ASN.1 SEQUENCE.
 * The BinaryNotes coders read and write it through the field annotations and the shared prepared
 * data returned by getPreparedData. A caller fills the fields with setters before encoding, or
 * reads them with getters after decoding. All three fields are marked non-optional and none
 * declares a default.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1SizeConstraint;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "MPFastRegisterReq", isSet = false)
public class MPFastRegisterReq implements IASN1PreparedElement {
    
    /**
     * Built once when the class loads, from MPFastRegisterReq.class, and shared by every instance;
     * getPreparedData hands this same object to the coder.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MPFastRegisterReq.class);

    @ASN1Element(name = "username", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1ValueRangeConstraint(min = 8, max = 12)
    @ASN1Order(value = 0)
    private String username = null;

    /**
     * Unlike username and password, this field has a size constraint with only an upper bound of
     * 19, not a min/max range constraint.
     */
    @ASN1Element(name = "simInfo", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1SizeConstraint(max = 19)
    @ASN1Order(value = 1)
    private String simInfo = null;

    @ASN1Element(name = "password", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1ValueRangeConstraint(min = 6, max = 30)
    @ASN1Order(value = 2)
    private String password = null;

    public String getSimInfo(){
        return simInfo;
    }

    public void setSimInfo(String value){
        this.simInfo = value;
    }

    public String getPassword(){
        return password;
    }

    public void setPassword(String value){
        this.password = value;
    }

    /**
     * Left empty because no field declares a default value, so there is nothing to fill in.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
