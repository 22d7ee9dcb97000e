/*
 * Represents an ASN.1 ENUMERATED value with three items tagged 0, 1 and 2 through a nested Java
 * enum that BinaryNotes maps by its item annotations. The chosen item and its integer form are
 * kept in separate fields.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Enum(name = "LanguageType")
@ASN1PreparedElement
@SuppressWarnings("all")
public class LanguageType implements IASN1PreparedElement {
  
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(LanguageType.class);
  
  private EnumType value;
  
  /**
   * Set on its own; nothing in this class ties it to value, so callers that use both must set
   * both.
   */
  private Integer integerForm;
  
  /**
   * Each item is mapped through its ASN1EnumItem tag; unlike the items in GPSStatus, these carry
   * no ASN1Order annotation.
   */
  public static enum EnumType {
    @ASN1EnumItem(tag = 0, name = "simplifiedChinese" , hasTag =  true )
    
    simplifiedChinese,
    
    @ASN1EnumItem(tag = 1, name = "english" , hasTag =  true )
    
    english,
    
    @ASN1EnumItem(tag = 2, name = "thai" , hasTag =  true )
    
    thai;
  }
  
  public EnumType getValue() {
    return this.value;
  }
  
  public void setValue(final EnumType value) {
    this.value = value;
  }
  
  public Integer getIntegerForm() {
    return this.integerForm;
  }
  
  public void setIntegerForm(final Integer value) {
    this.integerForm = value;
  }
  
  @Override
  public void initWithDefaults() {
  }
  
  @Override
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
}
