/*
 * Holds a pair of uplink and downlink counters as a two-element ASN.1 SEQUENCE for the BinaryNotes
 * coder. Both are mandatory and both are read through plain getters and setters.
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

@ASN1Sequence(name = "MessageCounter", isSet = false)
@ASN1PreparedElement
public class MessageCounter implements IASN1PreparedElement
{
    /**
     * Limited to 0..255, the range of one unsigned byte, so a value of 256 lies outside the
     * constraint. Nothing here wraps or checks the value, so callers must keep it in range.
     */
    @ASN1Element(name = "uplinkCounter", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0L, max = 255L)
    @ASN1Integer(name = "")
    private Integer uplinkCounter = null;

    /**
     * Same 0..255 range as the uplink counter, and set independently of it.
     */
    @ASN1Element(name = "downlinkCounter", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(1)
    @ASN1ValueRangeConstraint(min = 0L, max = 255L)
    @ASN1Integer(name = "")
    private Integer downlinkCounter = null;


    public Integer getUplinkCounter() {
        return this.uplinkCounter;
    }

    public void setUplinkCounter(Integer value) {
        this.uplinkCounter = value;
    }

    public Integer getDownlinkCounter() {
        return this.downlinkCounter;
    }

    public void setDownlinkCounter(Integer value) {
        this.downlinkCounter = value;
    }


    /**
     * Empty because neither counter declares a default, so both remain null until set.
     */
    public void initWithDefaults() {
    }

    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MessageCounter.class);
}
