/*
 * Holds one ASN.1 SEQUENCE of a byte-string content and a numeric id, which BinaryNotes encodes or
 * decodes by reading the field annotations and the shared prepared metadata. Callers fill it
 * through setters before encoding and read it through getters after decoding.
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

@ASN1Sequence(name = "ElecFenceContent", isSet = false)
@ASN1PreparedElement
@SuppressWarnings("all")
public class ElecFenceContent implements IASN1PreparedElement {
  
  /**
   * Created once per class and handed to every coder through getPreparedData, so the reflection
   * work happens only once.
   */
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(ElecFenceContent.class);
  
  /**
   * Mandatory content of 1 to 150 bytes; a zero-length array falls below the minimum.
   */
  @ASN1Element(name = "content", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
  @ASN1OctetString(name = "" )
  @ASN1ValueRangeConstraint(min = 1, max = 150  )
  @ASN1Order(0)
  private byte[] content = null;
  
  /**
   * Ranges over 0 to 2^48 − 1, which is wider than an Integer holds, so a Long carries it.
   */
  @ASN1Element(name = "id", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
  @ASN1Integer(name = "" )
  @ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L  )
  @ASN1Order(1)
  private Long id = null;
  
  public byte[] getContent() {
    return this.content;
  }
  
  public void setContent(final byte[] value) {
    this.content = value;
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
