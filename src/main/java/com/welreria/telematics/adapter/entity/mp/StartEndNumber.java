/*
 * Carries a pair of numbers, a start and an end, as a two-field ASN.1 SEQUENCE, and SpeedReportReq
 * holds one as its first member. Both fields are marked required, and nothing in this class
 * compares them, so a start larger than the end is stored as given.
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
 * 开始、结束标识号
 */
@ASN1PreparedElement
@ASN1Sequence(name = "StartEndNumber", isSet = false)
public class StartEndNumber implements IASN1PreparedElement {

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(StartEndNumber.class);

    /**
     * Both numbers use Long because their range of 0 to 2^48 − 1 does not fit an Integer. For
     * example, 2^31 = 2147483648 is already a valid value here.
     */
    @ASN1Element(name = "startNumber", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(value = 0)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long startNumber = null;

    @ASN1Element(name = "endNumber", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(value = 1)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long endNumber = null;

    /**
     * Gets the value of the startNumber property.
     * 
     */
    public Long getStartNumber() {
        return startNumber;
    }

    /**
     * Sets the value of the startNumber property.
     * 
     */
    public void setStartNumber(Long value) {
        this.startNumber = value;
    }

    /**
     * Gets the value of the endNumber property.
     * 
     */
    public Long getEndNumber() {
        return endNumber;
    }

    /**
     * Sets the value of the endNumber property.
     * 
     */
    public void setEndNumber(Long value) {
        this.endNumber = value;
    }

    /**
     * Empty because no member has a default value to fill in.
     */
    @Override
    public void initWithDefaults() {
    }

    /**
     * Returns the static metadata shared by every StartEndNumber.
     */
    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
