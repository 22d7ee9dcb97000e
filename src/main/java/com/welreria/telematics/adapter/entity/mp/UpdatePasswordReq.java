/*
 * Carries a password change request as a two-field ASN.1 SEQUENCE: a SIM information string and a
 * password, both encoded as IA5String. The class only stores the two strings. Their length limits
 * sit in annotations for the coder, and nothing here checks them.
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

/**
 * 修改密码
 *
 */
@ASN1PreparedElement
@ASN1Sequence(name = "UpdatePasswordReq", isSet = false)
public class UpdatePasswordReq implements IASN1PreparedElement {

    /**
     * One metadata object per class, built at load time and returned to the coder for every
     * request.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(UpdatePasswordReq.class);

    // stringType 22 is the ASN.1 universal tag for IA5String
    @ASN1Element(name = "simInfo", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1Order(value = 0)
    @ASN1SizeConstraint(max = 19)
    private String simInfo = null;

    /**
     * Required like simInfo. Both values are plain Java strings held as given, with no trimming or
     * character checks in this class.
     */
    @ASN1Element(name = "password", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1Order(value = 1)
    @ASN1ValueRangeConstraint(min = 6, max = 30)
    private String password = null;

    /**
     * Gets the value of the simInfo property.
     * 
     */
    public String getSimInfo() {
        return simInfo;
    }

    /**
     * Sets the value of the simInfo property.
     * 
     */
    public void setSimInfo(String value) {
        this.simInfo = value;
    }

    /**
     * Gets the value of the password property.
     * 
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     */
    public void setPassword(String value) {
        // Stores the string as given. Passing null leaves the required field unset.
        this.password = value;
    }

    /**
     * There are no defaults to apply.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
