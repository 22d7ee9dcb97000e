/*
 * Wraps a count of seconds as a one-field ASN.1 SEQUENCE, reused as the time member of SpeedInfo
 * and as the begin and end times of SpeedReportReq. Unlike its sibling classes, it also implements
 * Serializable.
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

/**
 * 时间戳
 */
@ASN1PreparedElement
@ASN1Sequence(name = "Timestamp", isSet = false)
public class Timestamp implements IASN1PreparedElement, java.io.Serializable {

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(Timestamp.class);

    /**
     * The bound 0xFFFFFFFF is the largest unsigned 32-bit value, 4294967295. That exceeds
     * Integer.MAX_VALUE of 2147483647, so the field needs a Long.
     */
    @ASN1Element(name = "seconds", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(value = 0)
    @ASN1ValueRangeConstraint(min = 0, max = 0xFFFFFFFFL)
    private Long seconds = null;

    /**
     * Gets the value of the seconds property.
     * 
     */
    public Long getSeconds() {
        return seconds;
    }

    /**
     * Sets the value of the seconds property.
     * 
     */
    public void setSeconds(Long value) {
        this.seconds = value;
    }

    @Override
    public void initWithDefaults() {
    }

    /**
     * Returns the shared metadata. Being static, that field is not part of Java serialization of a
     * Timestamp.
     */
    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
