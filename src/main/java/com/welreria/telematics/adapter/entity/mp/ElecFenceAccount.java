/*
 * Holds one ASN.1 SEQUENCE of a byte-string account name followed by a numeric id, which
 * BinaryNotes encodes or decodes by reading the field annotations. A coder gets the class's coding
 * metadata from getPreparedData, and callers fill the fields through setters before encoding or
 * read them through getters after decoding.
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

@ASN1Sequence(name = "ElecFenceAccount", isSet = false)
@ASN1PreparedElement
@SuppressWarnings("all")
public class ElecFenceAccount implements IASN1PreparedElement {
  
  /**
   * Built once when the class loads and shared by every instance, so the reflected coding metadata
   * is not rebuilt for each message.
   */
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(ElecFenceAccount.class);
  
  /**
   * Mandatory, and its length must be 1 to 144 bytes, so an empty array falls outside the declared
   * range; the setter stores the caller's array reference as is.
   */
  @ASN1Element(name = "accountName", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
  @ASN1OctetString(name = "" )
  @ASN1ValueRangeConstraint(min = 1, max = 144  )
  @ASN1Order(0)
  private byte[] accountName = null;
  
  /**
   * The upper bound 281474976710655 equals 2^48 − 1, so an id can need 48 bits; that exceeds an
   * Integer's range, so the field is a Long.
   */
  @ASN1Element(name = "id", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
  @ASN1Integer(name = "" )
  @ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L  )
  @ASN1Order(1)
  private Long id = null;
  
  public byte[] getAccountName() {
    return this.accountName;
  }
  
  public void setAccountName(final byte[] value) {
    this.accountName = value;
  }
  
  public Long getId() {
    return this.id;
  }
  
  public void setId(final Long value) {
    this.id = value;
  }
  
  @Override
  public void initWithDefaults() {
  }
  
  @Override
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
}
