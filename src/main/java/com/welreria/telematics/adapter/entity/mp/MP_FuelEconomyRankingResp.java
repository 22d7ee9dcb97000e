/*
 * Carries the reply to a fuel-economy ranking request as an ASN.1 SEQUENCE. It has one mandatory
 * total count, followed by seven optional elements: the caller's own ranking entry, other users'
 * entries, average, maximum and minimum consumption, and a begin and an end time. An optional
 * element is absent while null, and each has an is...Present method that only tests for null, so a
 * reader checks presence before using a getter's value. The BinaryNotes coder reads the field
 * annotations through the static prepared data. The ASN1Order indices 0 to 7 follow the order in
 * which the fields are declared.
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

@ASN1Sequence(name = "MP_FuelEconomyRankingResp", isSet = false)
@ASN1PreparedElement
public class MP_FuelEconomyRankingResp implements IASN1PreparedElement
{
    /**
     * The upper bound 281474976710655 is 2^48 − 1, above Integer's 2147483647, so the field is a
     * Long. It is the only element this reply cannot omit.
     */
    @ASN1Element(name = "totalNumber", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L)
    @ASN1Integer(name = "")
    private Long totalNumber = null;

    @ASN1Element(name = "userRankingInfo", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(1)
    private UserRankingInfo userRankingInfo = null;

    /**
     * Holds between 1 and 256 entries under its range constraint, so an empty collection falls
     * outside it. Omit the element by leaving it null.
     */
    @ASN1Element(name = "otherUsersRankingInfo", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(2)
    @ASN1ValueRangeConstraint(min = 1L, max = 256L)
    @ASN1SequenceOf(name = "otherUsersRankingInfo", isSetOf = false)
    private Collection<UserRankingInfo> otherUsersRankingInfo = null;

    /**
     * The three consumption figures share the 0..65535 range, and each can be sent or left out
     * independently of the others.
     */
    @ASN1Element(name = "averageFuelConsumption", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(3)
    @ASN1ValueRangeConstraint(min = 0L, max = 65535L)
    @ASN1Integer(name = "")
    private Integer averageFuelConsumption = null;

    @ASN1Element(name = "maxFuelConsumption", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(4)
    @ASN1ValueRangeConstraint(min = 0L, max = 65535L)
    @ASN1Integer(name = "")
    private Integer maxFuelConsumption = null;

    @ASN1Element(name = "minFuelConsumption", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(5)
    @ASN1ValueRangeConstraint(min = 0L, max = 65535L)
    @ASN1Integer(name = "")
    private Integer minFuelConsumption = null;

    @ASN1Element(name = "beginDate", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(6)
    private Timestamp beginDate = null;

    @ASN1Element(name = "endDate", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(7)
    private Timestamp endDate = null;


    public Long getTotalNumber() {
        return this.totalNumber;
    }

    public void setTotalNumber(Long value) {
        this.totalNumber = value;
    }

    public UserRankingInfo getUserRankingInfo() {
        return this.userRankingInfo;
    }

    public boolean isUserRankingInfoPresent() {
        return this.userRankingInfo != null;
    }

    public void setUserRankingInfo(UserRankingInfo value) {
        this.userRankingInfo = value;
    }

    /**
     * Returns the stored collection itself, so changes a caller makes to it change this reply.
     */
    public Collection<UserRankingInfo> getOtherUsersRankingInfo() {
        return this.otherUsersRankingInfo;
    }

    public boolean isOtherUsersRankingInfoPresent() {
        return this.otherUsersRankingInfo != null;
    }

    /**
     * Keeps the given collection by reference; passing null marks the element absent.
     */
    public void setOtherUsersRankingInfo(Collection<UserRankingInfo> value) {
        this.otherUsersRankingInfo = value;
    }

    public Integer getAverageFuelConsumption() {
        return this.averageFuelConsumption;
    }

    public boolean isAverageFuelConsumptionPresent() {
        return this.averageFuelConsumption != null;
    }

    public void setAverageFuelConsumption(Integer value) {
        this.averageFuelConsumption = value;
    }

    public Integer getMaxFuelConsumption() {
        return this.maxFuelConsumption;
    }

    public boolean isMaxFuelConsumptionPresent() {
        return this.maxFuelConsumption != null;
    }

    public void setMaxFuelConsumption(Integer value) {
        this.maxFuelConsumption = value;
    }

    public Integer getMinFuelConsumption() {
        return this.minFuelConsumption;
    }

    public boolean isMinFuelConsumptionPresent() {
        return this.minFuelConsumption != null;
    }

    public void setMinFuelConsumption(Integer value) {
        this.minFuelConsumption = value;
    }

    public Timestamp getBeginDate() {
        return this.beginDate;
    }

    public boolean isBeginDatePresent() {
        return this.beginDate != null;
    }

    public void setBeginDate(Timestamp value) {
        this.beginDate = value;
    }

    public Timestamp getEndDate() {
        return this.endDate;
    }

    public boolean isEndDatePresent() {
        return this.endDate != null;
    }

    public void setEndDate(Timestamp value) {
        this.endDate = value;
    }


    /**
     * Empty since no element declares a default value.
     */
    public void initWithDefaults() {
    }

    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_FuelEconomyRankingResp.class);
}
