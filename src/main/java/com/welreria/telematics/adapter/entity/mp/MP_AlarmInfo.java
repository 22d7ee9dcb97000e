/*
 * Describes one alarm as an ASN.1 SEQUENCE of four nested elements for the org.bn coder: the alarm
 * type, an optional abnormal-alarm type, the alarm time and the vehicle status. Only
 * abnormalAlarmType is optional, so the other three fields are set before encoding. MP_AlarmResp
 * wraps one instance of this class as its single element.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Sequence(isSet=false, name="MP_AlarmInfo")
@ASN1PreparedElement
public class MP_AlarmInfo implements IASN1PreparedElement
{
    private static IASN1PreparedElementData	preparedData = CoderFactory.getInstance().newPreparedElementData(MP_AlarmInfo.class);

    /**
     * Mandatory and first in the declared order.
     */
    @ASN1Element(name="alarmType", isOptional=false,hasTag=false, hasDefaultValue=false)
    @ASN1Order(value=0)
    private MP_AlarmType alarmType = null;

    /**
     * The only optional element, treated as absent whenever the field is null.
     */
    @ASN1Element(name="abnormalAlarmType", isOptional=true,hasTag=false, hasDefaultValue=false)
    @ASN1Order(value=1)
    private MP_AbnormalAlarmType abnormalAlarmType = null;

    @ASN1Element(name="alarmTime", isOptional=false,hasTag=false, hasDefaultValue=false)
    @ASN1Order(value=2)
    private Timestamp alarmTime = null;

    @ASN1Element(name="vehicleStatus", isOptional=false,hasTag=false, hasDefaultValue=false)
    @ASN1Order(value=3)
    private VehicleStatus vehicleStatus = null;


    public MP_AlarmType getAlarmType() {
        return alarmType;
    }
    public void setAlarmType(MP_AlarmType alarmType) {
        this.alarmType = alarmType;
    }

    public MP_AbnormalAlarmType getAbnormalAlarmType() {
        return abnormalAlarmType;
    }
    public void setAbnormalAlarmType(MP_AbnormalAlarmType abnormalAlarmType) {
        this.abnormalAlarmType = abnormalAlarmType;
    }
    /**
     * Performs a null test only, so a non-null MP_AbnormalAlarmType counts as present even if its
     * own value field is still null.
     */
    public boolean isAbnormalAlarmTypePresent()
    {
        return (abnormalAlarmType != null);
    }

    public Timestamp getAlarmTime()
    {
        return alarmTime;
    }
    public void setAlarmTime(Timestamp value)
    {
        alarmTime = value;
    }

    public VehicleStatus getVehicleStatus() {
        return vehicleStatus;
    }
    public void setVehicleStatus(VehicleStatus vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    /**
     * Empty because no element declares a default, so nested objects are not created here and stay
     * null.
     */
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
