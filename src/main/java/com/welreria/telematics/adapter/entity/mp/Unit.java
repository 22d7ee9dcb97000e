package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * An enumerated type rather than a sequence. The chosen constant is held in value.
 */
@ASN1Enum(name = "Unit")
@ASN1PreparedElement
public class Unit implements IASN1PreparedElement {

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(Unit.class);

    /**
     * Kept apart from value. setIntegerForm and setValue each update only their own field, so the
     * two can disagree if only one is set.
     */
    private Integer integerForm;

    private EnumType value;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link Unit.EnumType }
     *     
     */
    public EnumType getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link Unit.EnumType }
     *     
     */
    public void setValue(EnumType value) {
        this.value = value;
    }
    
    /**
     * Gets the value of the integerForm property.
     * 
     * @return
     *     possible object is
     *     {@link Integer}
     */
    public Integer getIntegerForm() {
        return integerForm;
    }

    /**
     * Sets the value of the integerForm property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer}
     */
    public void setIntegerForm(Integer value) {
        this.integerForm = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    public static enum EnumType{

        /**
         * The tag is the encoded number for each item: hour 0, day 1, week 2, month 3. Changing a
         * tag or the order alters what is sent and what peers decode.
         */
        @ASN1EnumItem(name = "hour", tag = 0, hasTag = true)
        @ASN1Order(value = 0)
        hour,

        @ASN1EnumItem(name = "day", tag = 1, hasTag = true)
        @ASN1Order(value = 1)
        day,

        @ASN1EnumItem(name = "week", tag = 2, hasTag = true)
        @ASN1Order(value = 2)
        week,

        @ASN1EnumItem(name = "month", tag = 3, hasTag = true)
        @ASN1Order(value = 3)
        month
    }

}
