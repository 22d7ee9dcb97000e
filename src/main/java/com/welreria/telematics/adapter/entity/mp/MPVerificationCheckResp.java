/*
 * Carries the outcome of a verification check as an ASN.1 SEQUENCE with one mandatory boolean
 * element, encoded and decoded by the org.bn coder through the shared prepared metadata.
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

@ASN1Sequence(isSet=false, name="MPVerificationCheckResp")
@ASN1PreparedElement
public class MPVerificationCheckResp implements IASN1PreparedElement
{
    private static IASN1PreparedElementData	preparedData = CoderFactory.getInstance().newPreparedElementData(MPVerificationCheckResp.class);

    /**
     * A Boolean object rather than a primitive, so null stands for not yet set and is distinct
     * from false.
     */
    @ASN1Boolean(name="")
    @ASN1Element(name="verificationFlag", isOptional=false,hasTag=false, hasDefaultValue=false)
    @ASN1Order(value=0)
    private Boolean verificationFlag = null;


    public Boolean getVerificationFlag()
    {
        return verificationFlag;
    }
    public void setVerificationFlag(Boolean value)
    {
        verificationFlag = value;
    }

    /**
     * No defaults to apply, so verificationFlag stays null until it is set.
     */
    @Override
    public void initWithDefaults()
    {
    }

    @Override
    public IASN1PreparedElementData getPreparedData()
    {
        return preparedData;
    }

}
