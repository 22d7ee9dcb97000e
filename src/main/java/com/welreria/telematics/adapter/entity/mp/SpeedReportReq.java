package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * 获取一段时间的速度信息
 */
@ASN1PreparedElement
@ASN1Sequence(name = "SpeedReportReq", isSet = false)
public class SpeedReportReq implements IASN1PreparedElement {

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SpeedReportReq.class);

    /**
     * All four fields are mandatory and encode in ASN1Order sequence 0 to 3. Renumbering or
     * reordering them changes the encoded layout, so both peers must agree on it.
     */
    @ASN1Element(name = "startEndNumber", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(value = 0)
    private StartEndNumber startEndNumber = null;

    /**
     * beginTime and endTime are separate Timestamp objects, each with its own seconds value. This
     * class does not check that beginTime comes before endTime.
     */
    @ASN1Element(name = "beginTime", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(value = 1)
    private Timestamp beginTime = null;

    @ASN1Element(name = "endTime", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(value = 2)
    private Timestamp endTime = null;

    /**
     * Unit is an enumerated value with the items hour, day, week and month.
     */
    @ASN1Element(name = "unit", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(value = 3)
    private Unit unit = null;

    /**
     * Gets the value of the startEndNumber property.
     * 
     * @return
     *     possible object is
     *     {@link StartEndNumber }
     *     
     */
    public StartEndNumber getStartEndNumber() {
        return startEndNumber;
    }

    /**
     * Sets the value of the startEndNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link StartEndNumber }
     *     
     */
    public void setStartEndNumber(StartEndNumber value) {
        this.startEndNumber = value;
    }

    /**
     * Gets the value of the beginTime property.
     * 
     * @return
     *     possible object is
     *     {@link Timestamp }
     *     
     */
    public Timestamp getBeginTime() {
        return beginTime;
    }

    /**
     * Sets the value of the beginTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link Timestamp }
     *     
     */
    public void setBeginTime(Timestamp value) {
        this.beginTime = value;
    }

    /**
     * Gets the value of the endTime property.
     * 
     * @return
     *     possible object is
     *     {@link Timestamp }
     *     
     */
    public Timestamp getEndTime() {
        return endTime;
    }

    /**
     * Sets the value of the endTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link Timestamp }
     *     
     */
    public void setEndTime(Timestamp value) {
        this.endTime = value;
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
     * Empty because no field has a default. Every field here is mandatory, so set all four before
     * encoding.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
