/*
 * Carries an alarm request identified by one mandatory integer id, as an ASN.1 SEQUENCE for the
 * org.bn coder.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Sequence(isSet=false, name="MP_AlarmReq")
@ASN1PreparedElement
public class MP_AlarmReq implements IASN1PreparedElement
{
    private static IASN1PreparedElementData	preparedData = CoderFactory.getInstance().newPreparedElementData(MP_AlarmReq.class);

    /**
     * The upper bound 281474976710655 is larger than Integer.MAX_VALUE (2147483647), so the field
     * needs a Long rather than an Integer. The lower bound of 0 excludes negative ids.
     */
    @ASN1ValueRangeConstraint(min=0,max=281474976710655L)
    @ASN1Integer(name="")
    @ASN1Element(name="id", isOptional=false,hasTag=false, hasDefaultValue=false)
    @ASN1Order(value=0)
    private Long id = null;

    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }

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
