/*
 * Wraps one required list of PoiFavorite entries as an ASN.1 SEQUENCE, and that list is the
 * message's only member. The getter and setter pass the collection through without copying or
 * checking it, and the coder takes its layout from the field annotations through the shared
 * prepared data.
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
@ASN1Sequence(name = "SyncFavoritePOIReq", isSet = false)
public class SyncFavoritePOIReq implements IASN1PreparedElement {

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SyncFavoritePOIReq.class);

    /**
     * Marked required with bounds of 0 to 256, so an empty list is a valid value and is distinct
     * from leaving the field null.
     */
    @ASN1Element(name = "poiFavoriteList", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(value = 0)
    @ASN1SequenceOf(name = "poiFavoriteList", isSetOf = false)
    @ASN1ValueRangeConstraint(min = 0, max = 256)
    private Collection<PoiFavorite> poiFavoriteList = null;

    /**
     * 同步收藏列表
     * 
     * @return
     *     possible object is
     *     {@link Collection }
     *     
     */
    public Collection<PoiFavorite> getPoiFavoriteList() {
        return poiFavoriteList;
    }

    /**
     * Sets the value of the poiFavoriteList property.
     * 
     * @param value
     *     allowed object is
     *     {@link Collection }
     *     
     */
    public void setPoiFavoriteList(Collection<PoiFavorite> value) {
        // Stores the reference as given, so the caller and this object share one collection.
        this.poiFavoriteList = value;
    }

    @Override
    public void initWithDefaults() {
    }

    /**
     * Hands the coder the class-wide metadata built in the static field.
     */
    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
