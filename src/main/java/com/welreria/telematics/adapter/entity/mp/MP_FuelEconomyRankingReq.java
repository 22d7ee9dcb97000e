/*
 * Holds a fuel-economy ranking request as an ASN.1 SEQUENCE mapped through BinaryNotes
 * annotations: five mandatory elements, a ranking type, a start/end number value, and a year,
 * month and week, each exposed through plain getters and setters. A coder reads these annotations
 * through the shared prepared data, which is built once when the class is initialised. Callers
 * fill every field and pass the instance to the encoder, or receive it already filled from the
 * decoder.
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

@ASN1Sequence(name = "MP_FuelEconomyRankingReq", isSet = false)
@ASN1PreparedElement
public class MP_FuelEconomyRankingReq implements IASN1PreparedElement
{
    /**
     * Mandatory element that starts null until a caller sets it. No field here has an is...Present
     * check because none of them is optional.
     */
    @ASN1Element(name = "rankingType", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    private RankingType rankingType = null;

    @ASN1Element(name = "startEndNumber", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(1)
    private StartEndNumber startEndNumber = null;

    /**
     * Bound to 0..65535, the unsigned 16-bit range, which is why an Integer is enough. Month and
     * week below share the same bound.
     */
    @ASN1Element(name = "year", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(2)
    @ASN1ValueRangeConstraint(min = 0L, max = 65535L)
    @ASN1Integer(name = "")
    private Integer year = null;

    @ASN1Element(name = "month", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(3)
    @ASN1ValueRangeConstraint(min = 0L, max = 65535L)
    @ASN1Integer(name = "")
    private Integer month = null;

    @ASN1Element(name = "week", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(4)
    @ASN1ValueRangeConstraint(min = 0L, max = 65535L)
    @ASN1Integer(name = "")
    private Integer week = null;


    public Integer getYear() {
        return this.year;
    }

    public void setYear(Integer value) {
        this.year = value;
    }

    public Integer getMonth() {
        return this.month;
    }

    public void setMonth(Integer value) {
        this.month = value;
    }

    public Integer getWeek() {
        return this.week;
    }

    public void setWeek(Integer value) {
        this.week = value;
    }


    public RankingType getRankingType() {
        return this.rankingType;
    }

    public void setRankingType(RankingType value) {
        this.rankingType = value;
    }

    public StartEndNumber getStartEndNumber() {
        return this.startEndNumber;
    }

    public void setStartEndNumber(StartEndNumber value) {
        this.startEndNumber = value;
    }


    /**
     * Empty because no field declares a default value, so there is nothing to fill in.
     */
    public void initWithDefaults() {
    }

    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    /**
     * Built once per class from its annotations and shared by every instance through
     * getPreparedData.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_FuelEconomyRankingReq.class);
}
