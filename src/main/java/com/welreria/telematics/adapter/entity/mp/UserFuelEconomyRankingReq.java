/*
 * Describes a ranking request as an ASN.1 SEQUENCE of a ranking type, an optional nikname byte
 * string and a StartEndNumber element, with the layout read by the BinaryNotes coder from the
 * annotations. The two nested types are defined elsewhere in the package and are held as plain
 * references. Only nikname is optional, so it is the only field with a presence check; the other
 * two start as null and must be set before encoding.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(
    name = "UserFuelEconomyRankingReq",
    isSet = false
)
public class UserFuelEconomyRankingReq implements IASN1PreparedElement {
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(UserFuelEconomyRankingReq.class);

  @ASN1Element(
      name = "rankingType",
      isOptional =  false,
      hasTag = false,
      hasDefaultValue = false
  )
  @ASN1Order(
      value = 0
  )
  private RankingType rankingType = null;

  /**
   * Optional, and null means absent. An empty array still counts as present through
   * isNiknamePresent, yet it falls below the declared minimum length of 1.
   */
  @ASN1Element(
      name = "nikname",
      isOptional =  true,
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

  @ASN1Element(
      name = "startEndNumber",
      isOptional =  false,
      hasTag = false,
      hasDefaultValue = false
  )
  @ASN1Order(
      value = 2
  )
  private StartEndNumber startEndNumber = null;

  public RankingType getRankingType() {
    return this.rankingType;
  }

  public void setRankingType(RankingType value) {
    this.rankingType = value;
  }

  public byte[] getNikname() {
    return this.nikname;
  }

  public boolean isNiknamePresent() {
    return this.nikname != null;
  }

  /**
   * Stores the caller's array itself, so later changes to that array show up in this object.
   */
  public void setNikname(byte[] value) {
    this.nikname = value;
  }

  public StartEndNumber getStartEndNumber() {
    return this.startEndNumber;
  }

  public void setStartEndNumber(StartEndNumber value) {
    this.startEndNumber = value;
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
