/*
 * Wraps one mandatory RankingType in an ASN.1 SEQUENCE so BinaryNotes can encode or decode it as a
 * request body.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Sequence(name = "FuelEconomyRankingReq", isSet = false)
@ASN1PreparedElement
@SuppressWarnings("all")
public class FuelEconomyRankingReq implements IASN1PreparedElement {
  
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(FuelEconomyRankingReq.class);
  
  /**
   * No type annotation here, so the encoding comes from RankingType's own annotations; it must be
   * non-null because isOptional is false.
   */
  @ASN1Element(name = "rankingType", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
  @ASN1Order(0)
  private RankingType rankingType = null;
  
  public RankingType getRankingType() {
    return this.rankingType;
  }
  
  public void setRankingType(final RankingType value) {
    this.rankingType = value;
  }
  
  @Override
  public void initWithDefaults() {
  }
  
  @Override
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
}
