package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * POI置顶、取消置顶
 */
@ASN1PreparedElement
@ASN1Sequence(name = "UpdatePOIStickReq", isSet = false)
public class UpdatePOIStickReq implements IASN1PreparedElement {

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(UpdatePOIStickReq.class);

    /**
     * The only mandatory field. Its 48-bit range 0 to 281474976710655 (2^48 - 1) needs a Long.
     */
    @ASN1Element(name = "poiFavoriteID", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(value = 0)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long poiFavoriteID = null;

    /**
     * Optional, and null means absent. Passing Boolean.FALSE sends an explicit false rather than
     * omitting the field.
     */
    @ASN1Boolean(name = "")
    @ASN1Element(name = "isStick", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(value = 1)
    private Boolean isStick = null;

    /**
     * Optional and limited to 0 to 3. Null omits it from the encoding.
     */
    @ASN1Element(name = "poiType", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(value = 2)
    @ASN1ValueRangeConstraint(min = 0, max = 3)
    private Integer poiType = null;

    /**
     * Gets the value of the poiFavoriteID property.
     * 
     */
    public Long getPoiFavoriteID() {
        return poiFavoriteID;
    }

    /**
     * Sets the value of the poiFavoriteID property.
     * 
     */
    public void setPoiFavoriteID(Long value) {
        this.poiFavoriteID = value;
    }

    /**
     * Gets the value of the isStick property.
     * 
     */
    public Boolean getIsStick() {
        return isStick;
    }

    /**
     * Gets the presence of the isStick property.
     * 
     */
    public boolean isIsStickPresent() {
        // Presence is judged only by non-null, so clearing the field means setting it back to
        // null.
        return this.isStick != null;
    }

    /**
     * Sets the value of the isStick property.
     * 
     */
    public void setIsStick(Boolean value) {
        this.isStick = value;
    }

    /**
     * Gets the value of the poiType property.
     * 
     */
    public Integer getPoiType() {
        return poiType;
    }

    /**
     * Gets the presence of the poiType property.
     * 
     */
    public boolean isPoiTypePresent() {
        return this.poiType != null;
    }

    /**
     * Sets the value of the poiType property.
     * 
     */
    public void setPoiType(Integer value) {
        this.poiType = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
