/*
 * Carries an alarm response as an ASN.1 SEQUENCE whose single mandatory element is a nested
 * MP_AlarmInfo. Encoding this class therefore also encodes the alarm type, time, vehicle status
 * and any abnormal-alarm type inside it.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Sequence(isSet=false, name="MP_AlarmResp")
@ASN1PreparedElement
public class MP_AlarmResp implements IASN1PreparedElement
{
    private static IASN1PreparedElementData	preparedData = CoderFactory.getInstance().newPreparedElementData(MP_AlarmResp.class);

    /**
     * Mandatory with no presence method, so a caller sets a populated MP_AlarmInfo here before
     * encoding.
     */
    @ASN1Element(name="alarmInfo", isOptional=false,hasTag=false, hasDefaultValue=false)
    @ASN1Order(value=0)
    private MP_AlarmInfo alarmInfo = null;


    public MP_AlarmInfo getAlarmInfo() {
        return alarmInfo;
    }
    public void setAlarmInfo(MP_AlarmInfo alarmInfo) {
        this.alarmInfo = alarmInfo;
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

}
