/*
 * Holds one record of four unsigned integers, named year, month, week and fuelConsumption, as an
 * ASN.1 SEQUENCE that the BinaryNotes coder lays out from the annotations on the fields. The coder
 * metadata is built once per class in the static field and handed out by getPreparedData. The
 * getters and setters only read and write the plain fields and do no checking. All four elements
 * are required and start as null, so a caller sets each of them before the object is encoded.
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

@ASN1PreparedElement
@ASN1Sequence(
    name = "UserFuelConsumptionInfo",
    isSet = false
)
public class UserFuelConsumptionInfo implements IASN1PreparedElement {
  /**
   * Built once, when the class loads, from this class's own annotations, and shared by every
   * instance.
   */
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(UserFuelConsumptionInfo.class);

  /**
   * Each of the four fields is limited to 0..65535, the range of 16 unsigned bits, so an Integer
   * holds it; 70000 fits an Integer but lies outside the declared range. The ASN1Order values 0 to
   * 3 follow the order in which the fields are declared.
   */
  @ASN1Element(
      name = "year",
      isOptional =  false,
      hasTag = false,
      hasDefaultValue = false
  )
  @ASN1Integer(
      name = ""
  )
  @ASN1Order(
      value = 0
  )
  @ASN1ValueRangeConstraint(
    min = 0L,
    max = 65535L
  )
  private Integer year = null;

  @ASN1Element(
      name = "month",
      isOptional =  false,
      hasTag = false,
      hasDefaultValue = false
  )
  @ASN1Integer(
      name = ""
  )
  @ASN1Order(
      value = 1
  )
  @ASN1ValueRangeConstraint(
    min = 0L,
    max = 65535L
  )
  private Integer month = null;

  @ASN1Element(
      name = "week",
      isOptional =  false,
      hasTag = false,
      hasDefaultValue = false
  )
  @ASN1Integer(
      name = ""
  )
  @ASN1Order(
      value = 2
  )
  @ASN1ValueRangeConstraint(
    min = 0L,
    max = 65535L
  )
  private Integer week = null;

  @ASN1Element(
      name = "fuelConsumption",
      isOptional =  false,
      hasTag = false,
      hasDefaultValue = false
  )
  @ASN1Integer(
      name = ""
  )
  @ASN1Order(
      value = 3
  )
  @ASN1ValueRangeConstraint(
    min = 0L,
    max = 65535L
  )
  private Integer fuelConsumption = null;

  public Integer getYear() {
    return this.year;
  }

  public void setYear(Integer year) {
    this.year = year;
  }

  public Integer getMonth() {
    return this.month;
  }

  public void setMonth(Integer month) {
    this.month = month;
  }

  public Integer getWeek() {
    return this.week;
  }

  public void setWeek(Integer week) {
    this.week = week;
  }

  public Integer getFuelConsumption() {
    return this.fuelConsumption;
  }

  public void setFuelConsumption(Integer value) {
    this.fuelConsumption = value;
  }

  /**
   * No element declares a default value, so there is nothing to fill in here.
   */
  @Override
  public void initWithDefaults() {
  }

  @Override
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
}
