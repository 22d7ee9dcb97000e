/*
 * Wraps the two-item CityType ASN.1 enumeration, interest (tag 0) and all (tag 1), so BinaryNotes
 * can code it inside larger messages. The enum constant and the integer form sit in separate
 * fields that no method keeps in step.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Enum(
        name = "CityType"
)
@ASN1PreparedElement
public class CityType implements IASN1PreparedElement
{

    public enum EnumType {
        @ASN1EnumItem(name = "interest", tag = 0, hasTag = true)
        @ASN1Order(value = 0)
        interest,
        @ASN1EnumItem(name = "all", tag = 1, hasTag = true)
        @ASN1Order(value = 1)
        all
    }

    private EnumType value;

    public EnumType getValue() {
        return value;
    }

    public void setValue(EnumType value) {
        this.value = value;
    }

    /**
     * Set independently of value: setting either one leaves the other untouched, so a caller that
     * uses both must keep them consistent.
     */
    private Integer integerForm;

    public Integer getIntegerForm() {
        return integerForm;
    }

    public void setIntegerForm(Integer value) {
        this.integerForm = value;
    }

    @Override
    public void initWithDefaults() {
    }

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(CityType.class);
    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
