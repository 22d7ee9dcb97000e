/*
 * Carries a list of UserFuelConsumptionInfo entries as an ASN.1 SEQUENCE that BinaryNotes encodes
 * or decodes through the field annotation and shared prepared metadata. The list is mandatory, so
 * unlike an optional list there is no presence check.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

import java.util.Collection;

@ASN1Sequence(name = "FuelEconomyRankingResp", isSet = false)
@ASN1PreparedElement
@SuppressWarnings("all")
public class FuelEconomyRankingResp implements IASN1PreparedElement {
  
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(FuelEconomyRankingResp.class);
  
  /**
   * Mandatory SEQUENCE OF with 1 to 256 entries, so both null and an empty collection fall outside
   * what is declared.
   */
  @ASN1Element(name = "UserFuelConsumptionInfoList", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
  @ASN1SequenceOf(name = "userFuelConsumptionInfoList", isSetOf = false )
  @ASN1ValueRangeConstraint(min = 1, max = 256  )
  @ASN1Order(0)
  private Collection<UserFuelConsumptionInfo> userFuelConsumptionInfoList = null;

  public Collection<UserFuelConsumptionInfo> getUserFuelConsumptionInfoList() {
    return userFuelConsumptionInfoList;
  }

  /**
   * Stores the caller's collection reference rather than a copy, so entries added or removed later
   * are what gets encoded.
   */
  public void setUserFuelConsumptionInfoList(Collection<UserFuelConsumptionInfo> userFuelConsumptionInfoList) {
    this.userFuelConsumptionInfoList = userFuelConsumptionInfoList;
  }

  @Override
  public void initWithDefaults() {
  }
  
  @Override
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
}
