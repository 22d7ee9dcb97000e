/*
 * Holds the reply to a speed report as an ASN.1 SEQUENCE for the BinaryNotes coder: a record
 * count, an average speed and an optional list of SpeedInfo samples. The coder reads the field
 * annotations through the shared prepared data, while callers fill and read the fields through the
 * getters and setters; nothing is computed or checked here.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

import java.util.Collection;

/**
 * 一段时间的速度信息
 */
@ASN1PreparedElement
@ASN1Sequence(name = "SpeedReportResp", isSet = false)
public class SpeedReportResp implements IASN1PreparedElement {

    /**
     * Created once when the class loads and returned by getPreparedData for every instance.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SpeedReportResp.class);

    /**
     * Long rather than Integer, because the upper bound of 2^48 − 1 is far beyond
     * Integer.MAX_VALUE.
     */
    @ASN1Element(name = "totalNumber", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(value = 0)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long totalNumber = null;

    @ASN1Element(name = "averageSpeed", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(value = 1)
    @ASN1ValueRangeConstraint(min = 0, max = 65535)
    private Integer averageSpeed = null;

    /**
     * This is the only optional member. Null means the list is left out, and the declared bounds
     * allow 1 to 256 entries when it is present.
     */
    @ASN1Element(name = "speedInfoList", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(value = 2)
    @ASN1SequenceOf(name = "speedInfoList", isSetOf = false)
    @ASN1ValueRangeConstraint(min = 1, max = 256)
    private Collection<SpeedInfo> speedInfoList = null;

    /**
     * Gets the value of the totalNumber property.
     * 
     */
    public Long getTotalNumber() {
        return totalNumber;
    }

    /**
     * Sets the value of the totalNumber property.
     * 
     */
    public void setTotalNumber(Long value) {
        this.totalNumber = value;
    }

    /**
     * Gets the value of the averageSpeed property.
     * 
     */
    public Integer getAverageSpeed() {
        return averageSpeed;
    }

    /**
     * Sets the value of the averageSpeed property.
     * 
     */
    public void setAverageSpeed(Integer value) {
        this.averageSpeed = value;
    }

    public Collection<SpeedInfo> getSpeedInfoList() {
        return speedInfoList;
    }

    /**
     * Presence is only a null test, so an empty collection still counts as present.
     */
    public boolean isSpeedInfoListPresent() {
        return this.speedInfoList != null;
    }

    /**
     * Keeps the caller's collection itself, so later changes to it show up in this object.
     */
    public void setSpeedInfoList(Collection<SpeedInfo> value) {
        this.speedInfoList = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
