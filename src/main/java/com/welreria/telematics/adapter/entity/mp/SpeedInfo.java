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

/**
 * 速度信息
 */
@ASN1PreparedElement
@ASN1Sequence(name = "SpeedInfo", isSet = false)
public class SpeedInfo implements IASN1PreparedElement {

    /**
     * Built once when the class loads and shared by every instance, so the coder reads this
     * class's annotations a single time instead of per message.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SpeedInfo.class);

    /**
     * Mandatory. An Integer holds the full 0 to 65535 range (2^16 - 1). The ASN1Order values fix
     * the encoded field order: speed, then time, then unit.
     */
    @ASN1Element(name = "speed", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(value = 0)
    @ASN1ValueRangeConstraint(min = 0, max = 65535)
    private Integer speed = null;

    @ASN1Element(name = "time", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(value = 1)
    private Timestamp time = null;

    @ASN1Element(name = "unit", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(value = 2)
    private Unit unit = null;

    /**
     * Gets the value of the speed property.
     * 
     */
    public Integer getSpeed() {
        return speed;
    }

    /**
     * Sets the value of the speed property.
     * 
     */
    public void setSpeed(Integer value) {
        this.speed = value;
    }

    /**
     * Gets the value of the time property.
     * 
     * @return
     *     possible object is
     *     {@link Timestamp }
     *     
     */
    public Timestamp getTime() {
        return time;
    }

    /**
     * Sets the value of the time property.
     * 
     * @param value
     *     allowed object is
     *     {@link Timestamp }
     *     
     */
    public void setTime(Timestamp value) {
        this.time = value;
    }

    /**
     * Gets the value of the unit property.
     * 
     * @return
     *     possible object is
     *     {@link Unit }
     *     
     */
    public Unit getUnit() {
        return unit;
    }

    /**
     * Sets the value of the unit property.
     * 
     * @param value
     *     allowed object is
     *     {@link Unit }
     *     
     */
    public void setUnit(Unit value) {
        this.unit = value;
    }

    /**
     * Nothing to fill in. No field declares a default value, so every field stays null until its
     * setter is called.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
