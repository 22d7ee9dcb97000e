/*
 * Holds one entry of a ranking list as an ASN.1 SEQUENCE: ranking, nikname, an optional model,
 * fuelConsumption, rankingChange and rankingChangeType, in that ASN1Order. The BinaryNotes coder
 * reads the layout from the annotations, and UserFuelEconomyRankingResp carries a collection of
 * these entries. Every element but model is required and starts as null, so a caller sets each one
 * before encoding. Model alone has a presence check.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import org.bn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(
    name = "UserRankingInfo",
    isSet = false
)
public class UserRankingInfo implements IASN1PreparedElement {
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(UserRankingInfo.class);

  /**
   * ranking and rankingChange share the range 0..281474976710655 (2^48 − 1), which is past
   * Integer.MAX_VALUE, hence Long. fuelConsumption stops at 65535 and fits an Integer.
   */
  @ASN1Element(
      name = "ranking",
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
  private Long ranking = null;

  /**
   * Required here, unlike the optional nikname in UserFuelEconomyRankingReq. The range 1..256 on a
   * byte array bounds its length, so an empty array or one of 257 bytes lies outside it.
   */
  @ASN1Element(
      name = "nikname",
      isOptional =  false,
      hasTag = false,
      hasDefaultValue = false
  )
  @ASN1OctetString(
      name = ""
  )
  @ASN1Order(
      value = 1
  )
  @ASN1ValueRangeConstraint(
    min = 1L,
    max = 256L
  )
  private byte[] nikname = null;

  /**
   * Optional, and null means absent. isModelPresent checks only for null, so an empty array counts
   * as present even though it is below the minimum length of 1.
   */
  @ASN1Element(
      name = "model",
      isOptional =  true,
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
    max = 256L
  )
  private byte[] model = null;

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

  /**
   * The range starts at 0, so rankingChange allows no negative values.
   */
  @ASN1Element(
      name = "rankingChange",
      isOptional =  false,
      hasTag = false,
      hasDefaultValue = false
  )
  @ASN1Integer(
      name = ""
  )
  @ASN1Order(
      value = 4
  )
  @ASN1ValueRangeConstraint(
    min = 0L,
    max = 281474976710655L
  )
  private Long rankingChange = null;

  @ASN1Element(
      name = "rankingChangeType",
      isOptional =  false,
      hasTag = false,
      hasDefaultValue = false
  )
  @ASN1Order(
      value = 5
  )
  private RankingChangeType rankingChangeType = null;

  public Long getRanking() {
    return this.ranking;
  }

  public void setRanking(Long value) {
    this.ranking = value;
  }

  public byte[] getNikname() {
    return this.nikname;
  }

  /**
   * Stores the caller's array without copying it.
   */
  public void setNikname(byte[] value) {
    this.nikname = value;
  }

  public byte[] getModel() {
    return this.model;
  }

  public boolean isModelPresent() {
    return this.model != null;
  }

  public void setModel(byte[] value) {
    this.model = value;
  }

  public Integer getFuelConsumption() {
    return this.fuelConsumption;
  }

  public void setFuelConsumption(Integer value) {
    this.fuelConsumption = value;
  }

  public Long getRankingChange() {
    return this.rankingChange;
  }

  public void setRankingChange(Long value) {
    this.rankingChange = value;
  }

  public RankingChangeType getRankingChangeType() {
    return this.rankingChangeType;
  }

  public void setRankingChangeType(RankingChangeType value) {
    this.rankingChangeType = value;
  }

  /**
   * No element declares a default value, so nothing is set here.
   */
  @Override
  public void initWithDefaults() {
  }

  @Override
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
}
