/*
 * Carries a vehicle path response as an ASN.1 SEQUENCE made of a required leftRecordNumber and an
 * optional list of Point entries, laid out for the BinaryNotes coder by the annotations. The
 * metadata is built once per class and returned from getPreparedData.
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

@ASN1PreparedElement
@ASN1Sequence(
    name = "VehiclePathResp",
    isSet = false
)
public class VehiclePathResp implements IASN1PreparedElement {
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(VehiclePathResp.class);

  /**
   * Limited to 0..255, the range of one unsigned byte, though it is stored in an Integer.
   */
  @ASN1Element(
      name = "leftRecordNumber",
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
    max = 255L
  )
  private Integer leftRecordNumber = null;

  /**
   * Optional list of 1 to 256 points, where null means absent. An empty collection still counts as
   * present through isPointListPresent, yet it has fewer entries than the minimum of one.
   */
  @ASN1Element(
      name = "pointList",
      isOptional =  true,
      hasTag = false,
      hasDefaultValue = false
  )
  @ASN1Order(
      value = 1
  )
  @ASN1SequenceOf(
      name = "pointList",
      isSetOf = false
  )
  @ASN1ValueRangeConstraint(
    min = 1L,
    max = 256L
  )
  private Collection<Point> pointList = null;

  public Integer getLeftRecordNumber() {
    return this.leftRecordNumber;
  }

  public void setLeftRecordNumber(Integer value) {
    this.leftRecordNumber = value;
  }

  public Collection<Point> getPointList() {
    return this.pointList;
  }

  public boolean isPointListPresent() {
    return this.pointList != null;
  }

  /**
   * Keeps the caller's collection itself rather than a copy.
   */
  public void setPointList(Collection<Point> value) {
    this.pointList = value;
  }

  /**
   * No element declares a default value, so there is nothing to set.
   */
  @Override
  public void initWithDefaults() {
  }

  @Override
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
}
