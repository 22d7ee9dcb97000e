/*
 * Wraps a single octet string of file bytes in an ASN.1 SEQUENCE so BinaryNotes can encode or
 * decode it through the field annotations and shared prepared metadata.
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

@ASN1Sequence(name = "FileContent", isSet = false)
@ASN1PreparedElement
@SuppressWarnings("all")
public class FileContent implements IASN1PreparedElement {
  
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(FileContent.class);
  
  /**
   * Mandatory, with a length of 1 to 10240 bytes; a larger file has to be split by the caller,
   * because this field cannot hold it in one message.
   */
  @ASN1Element(name = "fileContent", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
  @ASN1OctetString(name = "" )
  @ASN1ValueRangeConstraint(min = 1, max = 10240  )
  @ASN1Order(0)
  private byte[] fileContent = null;
  
  public byte[] getFileContent() {
    return this.fileContent;
  }
  
  /**
   * Keeps the caller's array reference, so changes made to that array after this call show up in
   * what is later encoded.
   */
  public void setFileContent(final byte[] value) {
    this.fileContent = value;
  }
  
  @Override
  public void initWithDefaults() {
  }
  
  @Override
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
}
