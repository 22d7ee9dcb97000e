/*
 * Wraps one mandatory count in an ASN.1 SEQUENCE so BinaryNotes can encode or decode it through
 * the field annotation and shared prepared metadata.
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

@ASN1Sequence(name = "GetUnreadMessageCountResp", isSet = false)
@ASN1PreparedElement
@SuppressWarnings("all")
public class GetUnreadMessageCountResp implements IASN1PreparedElement {
  
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GetUnreadMessageCountResp.class);
  
  /**
   * Ranges from 0 to 2^48 − 1, or 281474976710655, which is too large for an Integer, so the field
   * is a Long; it must be non-null because isOptional is false.
   */
  @ASN1Element(name = "totalNumber", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
  @ASN1Integer(name = "" )
  @ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L  )
  @ASN1Order(0)
  private Long totalNumber = null;
  
  public Long getTotalNumber() {
    return this.totalNumber;
  }
  
  public void setTotalNumber(final Long value) {
    this.totalNumber = value;
  }
  
  @Override
  public void initWithDefaults() {
  }
  
  @Override
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
}
