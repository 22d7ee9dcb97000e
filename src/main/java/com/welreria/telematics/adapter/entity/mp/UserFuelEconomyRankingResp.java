/*
 * Carries a ranking response as an ASN.1 SEQUENCE made of a required totalNumber and an optional
 * list of UserRankingInfo entries, laid out for the BinaryNotes coder by the annotations. The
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
    name = "UserFuelEconomyRankingResp",
    isSet = false
)
public class UserFuelEconomyRankingResp implements IASN1PreparedElement {
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(UserFuelEconomyRankingResp.class);

  /**
   * The upper bound 281474976710655 is 2^48 − 1, which is past Integer.MAX_VALUE (2147483647), so
   * the field is a Long.
   */
  @ASN1Element(
      name = "totalNumber",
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
    max = 281474976710655L
  )
  private Long totalNumber = null;

  /**
   * Optional list of 1 to 256 entries, where null means absent. An empty collection still reports
   * as present through isUserRankingInfoPresent, yet it has fewer entries than the minimum of one.
   */
  @ASN1Element(
      name = "userRankingInfo",
      isOptional =  true,
      hasTag = false,
      hasDefaultValue = false
  )
  @ASN1Order(
      value = 1
  )
  @ASN1SequenceOf(
      name = "userRankingInfo",
      isSetOf = false
  )
  @ASN1ValueRangeConstraint(
    min = 1L,
    max = 256L
  )
  private Collection<UserRankingInfo> userRankingInfo = null;

  public Long getTotalNumber() {
    return this.totalNumber;
  }

  public void setTotalNumber(Long value) {
    this.totalNumber = value;
  }

  public Collection<UserRankingInfo> getUserRankingInfo() {
    return this.userRankingInfo;
  }

  public boolean isUserRankingInfoPresent() {
    return this.userRankingInfo != null;
  }

  /**
   * Keeps the caller's collection itself rather than a copy, so later additions to it change this
   * response.
   */
  public void setUserRankingInfo(Collection<UserRankingInfo> value) {
    this.userRankingInfo = value;
  }

  @Override
  public void initWithDefaults() {
  }

  @Override
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
}
