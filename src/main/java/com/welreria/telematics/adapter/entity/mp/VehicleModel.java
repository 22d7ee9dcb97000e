/*
 * Describes a vehicle model as an ASN.1 SEQUENCE of six required elements. Brand, modelName and
 * vehicleSeries are byte strings, brandId is an integer, and modelIdList and modelYearList are
 * character strings. The BinaryNotes coder reads the layout from the annotations, and the metadata
 * is built once per class. The getters and setters only move values in and out and do no checking,
 * so the length ranges below are the caller's to meet. VehicleModelForNewVersion declares the same
 * ASN.1 name with the same six elements.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import org.bn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(
    name = "VehicleModel",
    isSet = false
)
public class VehicleModel implements IASN1PreparedElement {
  /**
   * Built once, when the class loads, from this class's annotations, and shared by every instance.
   */
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(VehicleModel.class);

  /**
   * brand is limited to 1..24 bytes, much shorter than modelName and vehicleSeries, which allow
   * 1..100.
   */
  @ASN1Element(
      name = "brand",
      isOptional =  false,
      hasTag = false,
      hasDefaultValue = false
  )
  @ASN1OctetString(
      name = ""
  )
  @ASN1Order(
      value = 0
  )
  @ASN1ValueRangeConstraint(
    min = 1L,
    max = 24L
  )
  private byte[] brand = null;

  /**
   * The range reaches 2^48 − 1 (281474976710655), which an Integer cannot hold, so the field is a
   * Long.
   */
  @ASN1Element(
      name = "brandId",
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
    max = 281474976710655L
  )
  private Long brandId = null;

  @ASN1Element(
      name = "modelName",
      isOptional =  false,
      hasTag = false,
      hasDefaultValue = false
  )
  @ASN1OctetString(
      name = ""
  )
  @ASN1Order(
      value = 2
  )
  @ASN1ValueRangeConstraint(
    min = 1L,
    max = 100L
  )
  private byte[] modelName = null;

  /**
   * modelIdList and modelYearList are Strings with the ASN1String settings shown, bounded to
   * 1..1000 and 1..500 characters respectively.
   */
  @ASN1Element(
      name = "modelIdList",
      isOptional =  false,
      hasTag = false,
      hasDefaultValue = false
  )
  @ASN1Order(
      value = 3
  )
  @ASN1String(
      name = "",
      stringType = 22,
      isUCS = false
  )
  @ASN1ValueRangeConstraint(
    min = 1L,
    max = 1000L
  )
  private String modelIdList = null;

  @ASN1Element(
      name = "modelYearList",
      isOptional =  false,
      hasTag = false,
      hasDefaultValue = false
  )
  @ASN1Order(
      value = 4
  )
  @ASN1String(
      name = "",
      stringType = 22,
      isUCS = false
  )
  @ASN1ValueRangeConstraint(
    min = 1L,
    max = 500L
  )
  private String modelYearList = null;

  /**
   * vehicleSeries carries ASN1Order 5 and so is the last element of the sequence, even though its
   * accessors are declared ahead of the others.
   */
  @ASN1Element(
          name = "vehicleSeries",
          isOptional =  false,
          hasTag = false,
          hasDefaultValue = false
  )
  @ASN1OctetString(
          name = ""
  )
  @ASN1Order(
          value = 5
  )
  @ASN1ValueRangeConstraint(
          min = 1L,
          max = 100L
  )
  private byte[] vehicleSeries = null;

  /**
   * Returns the stored array itself, so a caller that changes it also changes this object.
   */
  public byte[] getVehicleSeries() {
    return vehicleSeries;
  }

  public void setVehicleSeries(byte[] vehicleSeries) {
    this.vehicleSeries = vehicleSeries;
  }

  public byte[] getBrand() {
    return this.brand;
  }

  public void setBrand(byte[] value) {
    this.brand = value;
  }

  public Long getBrandId() {
    return this.brandId;
  }

  public void setBrandId(Long value) {
    this.brandId = value;
  }

  public byte[] getModelName() {
    return this.modelName;
  }

  public void setModelName(byte[] value) {
    this.modelName = value;
  }

  public String getModelIdList() {
    return this.modelIdList;
  }

  public void setModelIdList(String value) {
    this.modelIdList = value;
  }

  public String getModelYearList() {
    return this.modelYearList;
  }

  public void setModelYearList(String value) {
    this.modelYearList = value;
  }

  /**
   * No element declares a default value, so there is nothing to fill in.
   */
  @Override
  public void initWithDefaults() {
  }

  @Override
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
}
