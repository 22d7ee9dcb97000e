/*
 * Wraps a single mandatory model identifier of up to 48 bits in an ASN.1 SEQUENCE for the
 * BinaryNotes coder, with a getter, a setter and the shared prepared metadata.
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

@ASN1Sequence(name = "MP_UpdateModelYearReq", isSet = false)
@ASN1PreparedElement
public class MP_UpdateModelYearReq implements IASN1PreparedElement
{
    /**
     * The range 0..281474976710655 is 0..2^48 − 1, too wide for Integer, hence Long. The field
     * stays null until set.
     */
    @ASN1Element(name = "modelId", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L)
    @ASN1Integer(name = "")
    private Long modelId = null;


    public Long getModelId() {
        return this.modelId;
    }

    public void setModelId(Long value) {
        this.modelId = value;
    }


    /**
     * Nothing to initialise, because the only field has no default value.
     */
    public void initWithDefaults() {
    }

    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_UpdateModelYearReq.class);
}
