/*
 * Carries a returned list of PoiFavorite entries as a single-member ASN.1 SEQUENCE. It is shaped
 * like SyncFavoritePOIReq, except that its SEQUENCE OF annotation carries an empty name.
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

/**
 * 获取收藏点
 */
@ASN1PreparedElement
@ASN1Sequence(name = "SyncFavoritePOIResp", isSet = false)
public class SyncFavoritePOIResp implements IASN1PreparedElement {

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SyncFavoritePOIResp.class);

    /**
     * Required, and its declared bounds allow 0 to 256 entries, so an empty list is a valid reply.
     */
    @ASN1Element(name = "poiFavoriteList", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(value = 0)
    @ASN1SequenceOf(name = "", isSetOf = false)
    @ASN1ValueRangeConstraint(min = 0, max = 256)
    private Collection<PoiFavorite> poiFavoriteList = null;

    /**
     * 收藏POI列表
     * 
     */
    public Collection<PoiFavorite> getPoiFavoriteList() {
        return poiFavoriteList;
    }

    /**
     * Sets the value of the poiFavoriteList property.
     * 
     */
    public void setPoiFavoriteList(Collection<PoiFavorite> poiFavoriteList) {
        // The parameter shadows the field, so the this qualifier is what makes the assignment
        // reach the field.
        this.poiFavoriteList = poiFavoriteList;
    }

    /**
     * There are no defaults to set.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
