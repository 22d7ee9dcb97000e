/*
 * Wraps an ASN.1 ENUMERATED value for the org.bn coder, with the alarm-setting kinds listed as the
 * nested enum. It holds the chosen constant and a separate integer form, each with its own setter
 * and no code keeping them in step. It has the same shape as MP_AbnormalAlarmType but a different
 * list of constants.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Enum(name="MP_AlarmSettingType")
@ASN1PreparedElement
public class MP_AlarmSettingType implements IASN1PreparedElement
{
    private static IASN1PreparedElementData	preparedData = CoderFactory.getInstance().newPreparedElementData(MP_AlarmSettingType.class);

    /**
     * Both fields start null, and setting one leaves the other unchanged.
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
     * Tags start at 0 and rise by one, so each tag equals the ordinal; for example, region is
     * ordinal 2 and tag 2. Unlike MP_AbnormalAlarmType, this list includes an abnormal constant as
     * tag 0.
     */
    public enum EnumType
    {
        @ASN1EnumItem(hasTag=true, tag=0, name="abnormal")
        abnormal,
        @ASN1EnumItem(hasTag=true, tag=1, name="moving")
        moving,
        @ASN1EnumItem(hasTag=true, tag=2, name="region")
        region,
        @ASN1EnumItem(hasTag=true, tag=3, name="engineStart")
        engineStart,
        @ASN1EnumItem(hasTag=true, tag=4, name="startVehicleStatus")
        startVehicleStatus
    }
}
