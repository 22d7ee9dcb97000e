/*
 * Carries three mandatory fields as an ASN.1 SEQUENCE that BinaryNotes encodes or decodes by
 * reading their annotations: a short version string, a byte-string introduction and a text
 * download link. Both strings use the same character-string type, while the introduction is raw
 * bytes, so its text encoding is up to whoever builds or reads it.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Sequence(name = "InkaNetUpgradeInfoResp", isSet = false)
@ASN1PreparedElement
@SuppressWarnings("all")
public class InkaNetUpgradeInfoResp implements IASN1PreparedElement {
  
  /**
   * Built once per class and shared through getPreparedData, so each coder reuses the same
   * reflected metadata.
   */
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(InkaNetUpgradeInfoResp.class);
  
  // stringType 22 is the ASN.1 IA5String tag
  @ASN1Element(name = "appVersion", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
  @ASN1String(name = "" , isUCS =  false , stringType = 22 )
  @ASN1ValueRangeConstraint(min = 1, max = 10  )
  @ASN1Order(0)
  private String appVersion = null;
  
  /**
   * Raw octets of 1 to 65536 bytes, unlike the string fields around it; an empty array is below
   * the minimum.
   */
  @ASN1Element(name = "introduction", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
  @ASN1OctetString(name = "" )
  @ASN1ValueRangeConstraint(min = 1, max = 65536  )
  @ASN1Order(1)
  private byte[] introduction = null;
  
  /**
   * Shares appVersion's string type but allows 1 to 65536 characters rather than 10.
   */
  @ASN1Element(name = "downloadLink", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
  @ASN1String(name = "" , isUCS =  false , stringType = 22 )
  @ASN1ValueRangeConstraint(min = 1, max = 65536  )
  @ASN1Order(2)
  private String downloadLink = null;
  
  public String getAppVersion() {
    return this.appVersion;
  }
  
  public void setAppVersion(final String value) {
    this.appVersion = value;
  }
  
  public byte[] getIntroduction() {
    return this.introduction;
  }
  
  /**
   * Stores the caller's array reference, so later changes to that array show up in what is
   * encoded.
   */
  public void setIntroduction(final byte[] value) {
    this.introduction = value;
  }
  
  public String getDownloadLink() {
    return this.downloadLink;
  }
  
  public void setDownloadLink(final String value) {
    this.downloadLink = value;
  }
  
  @Override
  public void initWithDefaults() {
  }
  
  @Override
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
}
