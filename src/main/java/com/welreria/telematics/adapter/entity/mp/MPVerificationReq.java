/*
 * Carries a verification request for a SIM and an operation type as an ASN.1 SEQUENCE for the
 * org.bn coder. Both elements are mandatory, with no defaults and no presence methods, so both
 * fields are set before encoding. MPVerificationCheckReq uses the same two elements, with the same
 * constraints, after its verification code.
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

@ASN1Sequence(isSet=false, name="MPVerificationReq")
@ASN1PreparedElement
public class MPVerificationReq implements IASN1PreparedElement
{
    private static IASN1PreparedElementData	preparedData = CoderFactory.getInstance().newPreparedElementData(MPVerificationReq.class);

    /**
     * Capped at 19 characters by its size constraint, so a 20-character value exceeds it.
     */
    @ASN1SizeConstraint(max=19)
    @ASN1String(name="", isUCS=false, stringType=22)
    @ASN1Element(name="simInfo", isOptional=false,hasTag=false, hasDefaultValue=false)
    @ASN1Order(value=0)
    private String simInfo = null;

    /**
     * Declared range is 0 to 9, the same range as operationType in MPVerificationCheckReq.
     */
    @ASN1ValueRangeConstraint(min=0,max=9)
    @ASN1Integer(name="")
    @ASN1Element(name="operationType", isOptional=false,hasTag=false, hasDefaultValue=false)
    @ASN1Order(value=1)
    private Integer operationType = null;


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

    @Override
    public void initWithDefaults()
    {
    }

    /**
     * Returns the metadata prepared once for this class.
     */
    @Override
    public IASN1PreparedElementData getPreparedData()
    {
        return preparedData;
    }

}
