/*
 * Carries a list of PoiSendId entries as a one-field ASN.1 SEQUENCE named DeletePoiSendReq for the
 * BinaryNotes coders. Its layout matches DeleteFavoritePOIReq except for the element type.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

import java.util.Collection;

@ASN1PreparedElement
@ASN1Sequence(
        name = "DeletePoiSendReq",
        isSet = false
)
public class DeletePoiSendReq implements IASN1PreparedElement
{

    /**
     * Declared bounds 1 to 65536, with no default and no optional flag. The field is null until
     * setPoiSendIdList is called.
     */
    @ASN1SequenceOf(
            name = "poiSendIdList",
            isSetOf = false
    )
    @ASN1Element(
            name = "poiSendIdList",
            isOptional = false,
            hasTag = false,
            hasDefaultValue = false
    )
    @ASN1ValueRangeConstraint(
            min = 1l,
            max = 65536l
    )
    @ASN1Order(
            value = 0
    )
    private Collection<PoiSendId> poiSendIdList = null;

    public Collection<PoiSendId> getPoiSendIdList() {
        return poiSendIdList;
    }

    /**
     * Stores the given collection itself, so later changes by the caller alter this request's
     * list.
     */
    public void setPoiSendIdList(Collection<PoiSendId> value) {
        this.poiSendIdList = value;
    }


    @Override
    public void initWithDefaults() {

    }

    /**
     * Static, so it is built once when the class loads and getPreparedData returns it to every
     * instance.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(DeletePoiSendReq.class);
    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
