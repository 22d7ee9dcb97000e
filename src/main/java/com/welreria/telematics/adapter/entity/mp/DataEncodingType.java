/*
 * Wraps the three-item DataEncodingType ASN.1 enumeration for the BinaryNotes coders:
 * perUnaligned, der and ber, with tags 0, 1 and 2. This class only carries the choice as data. The
 * enum value and its integer form live in separate fields that the setters never synchronise.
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
        name = "DataEncodingType"
)
@ASN1PreparedElement
public class DataEncodingType implements IASN1PreparedElement
{

    public enum EnumType {
        @ASN1EnumItem(name = "perUnaligned", tag = 0, hasTag = true)
        @ASN1Order(value = 0)
        perUnaligned,
        @ASN1EnumItem(name = "der", tag = 1, hasTag = true)
        @ASN1Order(value = 1)
        der,
        @ASN1EnumItem(name = "ber", tag = 2, hasTag = true)
        @ASN1Order(value = 2)
        ber
    }

    private EnumType value;

    public EnumType getValue() {
        return value;
    }

    public void setValue(EnumType value) {
        this.value = value;
    }

    /**
     * Independent of value: setting value to der, for example, leaves integerForm unchanged,
     * possibly still null.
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

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(DataEncodingType.class);
    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
