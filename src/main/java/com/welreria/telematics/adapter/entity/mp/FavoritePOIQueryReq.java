/*
 * Wraps a single mandatory StartEndNumber in an ASN.1 SEQUENCE so BinaryNotes can encode or decode
 * it as a request body.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Sequence(name = "FavoritePOIQueryReq", isSet = false)
@ASN1PreparedElement
@SuppressWarnings("all")
public class FavoritePOIQueryReq implements IASN1PreparedElement {
  
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(FavoritePOIQueryReq.class);
  
  /**
   * Carries no type annotation of its own, so how it is encoded comes from StartEndNumber's own
   * annotations; isOptional is false, so it must be set before encoding.
   */
  @ASN1Element(name = "startEndNumber", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
  @ASN1Order(0)
  private StartEndNumber startEndNumber = null;
  
  public StartEndNumber getStartEndNumber() {
    return this.startEndNumber;
  }
  
  public void setStartEndNumber(final StartEndNumber value) {
    this.startEndNumber = value;
  }
  
  @Override
  public void initWithDefaults() {
  }
  
  @Override
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
}
