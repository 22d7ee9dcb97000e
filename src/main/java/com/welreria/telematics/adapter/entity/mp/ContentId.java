/*
 * Wraps a single content identifier as a one-field ASN.1 SEQUENCE named ContentId for the
 * BinaryNotes coders, with prepared metadata built once per class.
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

@ASN1PreparedElement
@ASN1Sequence(
        name = "ContentId",
        isSet = false
)
public class ContentId implements IASN1PreparedElement
{

    /**
     * The declared range is 0 to 281474976710655, which is 2^48 - 1, an unsigned 48-bit value.
     * That exceeds the int maximum of 2147483647, hence a Long. It starts null and is not
     * optional, so it must be set before encoding.
     */
    @ASN1Integer(
            name = "" )
    @ASN1Element(
            name = "contentId",
            isOptional = false,
            hasTag = false,
            hasDefaultValue = false
    )
    @ASN1ValueRangeConstraint(
            min = 0l,
            max = 281474976710655l
    )
    @ASN1Order(
            value = 0
    )
    private Long contentId = null;

    public Long getContentId() {
        return contentId;
    }

    public void setContentId(Long value) {
        this.contentId = value;
    }


    @Override
    public void initWithDefaults() {

    }

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(ContentId.class);
    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
