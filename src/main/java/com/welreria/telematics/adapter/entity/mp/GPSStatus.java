/*
 * Represents an ASN.1 ENUMERATED value with four tagged items, 0 to 3, through a nested Java enum
 * that BinaryNotes maps by its item annotations. The chosen item and its integer form sit in two
 * separate fields.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Enum(name = "GPSStatus")
@ASN1PreparedElement
@SuppressWarnings("all")
public class GPSStatus implements IASN1PreparedElement, java.io.Serializable {
  
  /**
   * Static, so Java serialization of this Serializable class skips it and only value and
   * integerForm are written.
   */
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GPSStatus.class);
  
  /**
   * Set on its own through setValue; nothing in this class keeps it matched with integerForm.
   */
  private EnumType value;
  
  /**
   * Held apart from value, and nothing here derives one from the other, so setting value to fix3D
   * does not also change this to 3.
   */
  private Integer integerForm;
  
  public static enum EnumType {
    @ASN1EnumItem(tag = 0, name = "noGpsSignal" , hasTag =  true )
    @ASN1Order(0)
    noGpsSignal,
    
    @ASN1EnumItem(tag = 1, name = "timeFix" , hasTag =  true )
    @ASN1Order(1)
    timeFix,
    
    @ASN1EnumItem(tag = 2, name = "fix2D" , hasTag =  true )
    @ASN1Order(2)
    fix2D,
    
    @ASN1EnumItem(tag = 3, name = "fix3D" , hasTag =  true )
    @ASN1Order(3)
    fix3D;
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
