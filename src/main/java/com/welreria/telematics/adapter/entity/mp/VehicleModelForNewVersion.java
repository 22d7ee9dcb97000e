/*
 * Declares the same ASN.1 sequence as VehicleModel in a separate Java class. It uses the name
 * "VehicleModel" and has six required elements in the same ASN1Order with the same constraints.
 * Its metadata is built once from this class's own annotations, so an edit to the element layout
 * here is not picked up by VehicleModel, and the two classes are changed together to keep them
 * alike. Data moves only through the getters and setters, which do no checking.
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
public class VehicleModelForNewVersion implements IASN1PreparedElement {
  /**
   * Built from this class's annotations and kept apart from VehicleModel's metadata, even though
   * the ASN.1 names match.
   */
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(VehicleModelForNewVersion.class);

  /**
   * brand allows 1..24 bytes, so both an empty array and a 25-byte array lie outside the range.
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
   * A Long, because the range reaches 2^48 − 1 = 281474976710655, which is past Integer.MAX_VALUE.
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
   * Both list fields are Strings, bounded to 1..1000 characters here and 1..500 for modelYearList.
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
   * ASN1Order 5 places vehicleSeries last in the sequence, although its accessors come first in
   * the file.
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

  public byte[] getVehicleSeries() {
    return vehicleSeries;
  }

  public void setVehicleSeries(byte[] vehicleSeries) {
    this.vehicleSeries = vehicleSeries;
  }

  public byte[] getBrand() {
    return this.brand;
  }

  /**
   * Stores the caller's array without copying it.
   */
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
   * No element declares a default value, so nothing is filled in.
   */
  @Override
  public void initWithDefaults() {
  }

  @Override
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
}
