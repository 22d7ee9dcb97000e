/*
 * Carries a verification-code check request as an ASN.1 SEQUENCE for the org.bn coder, holding the
 * code, the SIM information and an operation type. All three elements are mandatory and none has a
 * default, so a caller sets every field before encoding; the class has no presence methods. It
 * repeats the simInfo and operationType elements of MPVerificationReq with the same constraints
 * and adds the code ahead of them as the first element.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1SizeConstraint;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Sequence(isSet=false, name="MPVerificationCheckReq")
@ASN1PreparedElement
public class MPVerificationCheckReq implements IASN1PreparedElement
{
    private static IASN1PreparedElementData	preparedData = CoderFactory.getInstance().newPreparedElementData(MPVerificationCheckReq.class);

    /**
     * The size constraint caps the code at 6 characters, for example "123456". The annotation sets
     * no lower bound.
     */
    @ASN1SizeConstraint(max=6)
    @ASN1String(name="", isUCS=false, stringType=22)
    @ASN1Element(name="verificationCode", isOptional=false,hasTag=false, hasDefaultValue=false)
    @ASN1Order(value=0)
    private String verificationCode = null;

    @ASN1SizeConstraint(max=19)
    @ASN1String(name="", isUCS=false, stringType=22)
    @ASN1Element(name="simInfo", isOptional=false,hasTag=false, hasDefaultValue=false)
    @ASN1Order(value=1)
    private String simInfo = null;

    /**
     * Held as an Integer so that an unset value is null. The declared range is 0 to 9, a single
     * digit.
     */
    @ASN1ValueRangeConstraint(min=0,max=9)
    @ASN1Integer(name="")
    @ASN1Element(name="operationType", isOptional=false,hasTag=false, hasDefaultValue=false)
    @ASN1Order(value=2)
    private Integer operationType = null;


    public String getVerificationCode()
    {
        return verificationCode;
    }
    public void setVerificationCode(String value)
    {
        verificationCode = value;
    }

    public String getSimInfo()
    {
        return simInfo;
    }
    public void setSimInfo(String value)
    {
        simInfo = value;
    }

    public Integer getOperationType()
    {
        return operationType;
    }
    public void setOperationType(Integer value)
    {
        operationType = value;
    }

    /**
     * Empty, since no element declares a default, so the fields stay null until set.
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
