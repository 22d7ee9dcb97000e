/*
 * Wraps an ASN.1 ENUMERATED value for the org.bn coder, with the abnormal-alarm categories listed
 * as the nested enum. An instance holds the chosen constant and, separately, an integer form. Each
 * setter stores its own field and neither updates the other. MP_AlarmInfo uses this type for its
 * optional abnormalAlarmType element.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Enum(name="MP_AbnormalAlarmType")
@ASN1PreparedElement
public class MP_AbnormalAlarmType implements IASN1PreparedElement
{
    private static IASN1PreparedElementData	preparedData = CoderFactory.getInstance().newPreparedElementData(MP_AbnormalAlarmType.class);

    /**
     * Both fields start null and nothing in this class links them, so code reading integerForm
     * cannot assume it matches value.
     */
    private EnumType value;
    private Integer integerForm;

    public EnumType getValue() {
        return value;
    }
    public void setValue(EnumType value) {
        this.value = value;
    }

    public Integer getIntegerForm() {
        return integerForm;
    }
    public void setIntegerForm(Integer value) {
        this.integerForm = value;
    }

    @Override
    public void initWithDefaults()
    {
    }

    @Override
    public IASN1PreparedElementData getPreparedData()
    {
        return preparedData;
    }

    /**
     * Tags start at 1, so each tag is one more than the Java ordinal. For example, gSensor has
     * ordinal 1 but tag 2, so ordinal() does not give the declared tag.
     */
    public enum EnumType
    {
        @ASN1EnumItem(hasTag=true, tag=1, name="can")
        can,
        @ASN1EnumItem(hasTag=true, tag=2, name="gSensor")
        gSensor,
        @ASN1EnumItem(hasTag=true, tag=3, name="tbox")
        tbox,
        @ASN1EnumItem(hasTag=true, tag=4, name="battery")
        battery
    }
}
