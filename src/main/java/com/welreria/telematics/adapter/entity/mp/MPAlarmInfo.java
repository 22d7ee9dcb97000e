/*
 * One alarm record with seven components, in order: ID, kind, optional abnormal kind, time, unread
 * flag, optional GPS position and optional vehicle data. Optional components stay null when
 * absent, and because the class is Serializable the whole record can be put into an Intent.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import org.bn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * 一条报警。随Intent传递，所以它和它所含的类型都可序列化
 */
@ASN1PreparedElement
@ASN1Sequence(name = "MPAlarmInfo", isSet = false)
public class MPAlarmInfo implements IASN1PreparedElement, java.io.Serializable
{
	/**
	 * Static, so left out of the serialized form.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MPAlarmInfo.class);

	/**
	 * Its range goes past the int limit, hence a Long; MPAlarmInfoUpdate uses the same range, so
	 * an ID taken from here fits there unchanged.
	 */
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L)
	@ASN1Element(name = "alarmInfoID", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(0)
	private Long alarmInfoID = null;

	/**
	 * Required, and it decides whether abnormalAlarmType is present.
	 */
	@ASN1Element(name = "alarmType", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(1)
	private AlarmType alarmType = null;

	/**
	 * 只在异常报警时带
	 */
	@ASN1Element(name = "abnormalAlarmType", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Order(2)
	private AbnormalAlarmType abnormalAlarmType = null;

	/**
	 * Required and null by default, so it must be set before encoding.
	 */
	@ASN1Element(name = "alarmTime", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(3)
	private Timestamp alarmTime = null;

	/**
	 * A required Boolean wrapper, so guard against null before unboxing it.
	 */
	@ASN1Boolean(name = "")
	@ASN1Element(name = "unread", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(4)
	private Boolean unread = null;

	/**
	 * Optional; null leaves the position out of the encoding.
	 */
	@ASN1Element(name = "gpsPosition", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Order(5)
	private RvsPoint gpsPosition = null;

	/**
	 * 车况JSON，与VehicleStatus的vehicleData相同
	 */
	@ASN1OctetString(name = "")
	@ASN1ValueRangeConstraint(min = 1L, max = 65536L)
	@ASN1Element(name = "vehicleData", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Order(6)
	private byte[] vehicleData = null;

	public Long getAlarmInfoID()
	{
		return this.alarmInfoID;
	}

	public void setAlarmInfoID(Long value)
	{
		this.alarmInfoID = value;
	}

	public AlarmType getAlarmType()
	{
		return this.alarmType;
	}

	public void setAlarmType(AlarmType value)
	{
		this.alarmType = value;
	}

	public AbnormalAlarmType getAbnormalAlarmType()
	{
		return this.abnormalAlarmType;
	}

	public void setAbnormalAlarmType(AbnormalAlarmType value)
	{
		this.abnormalAlarmType = value;
	}

	public Timestamp getAlarmTime()
	{
		return this.alarmTime;
	}

	public void setAlarmTime(Timestamp value)
	{
		this.alarmTime = value;
	}

	public Boolean getUnread()
	{
		return this.unread;
	}

	public void setUnread(Boolean value)
	{
		this.unread = value;
	}

	public RvsPoint getGpsPosition()
	{
		return this.gpsPosition;
	}

	public void setGpsPosition(RvsPoint value)
	{
		this.gpsPosition = value;
	}

	/**
	 * Returns the stored array itself, so changes to it change this record; setVehicleData keeps
	 * the caller's array in the same way.
	 */
	public byte[] getVehicleData()
	{
		return this.vehicleData;
	}

	/**
	 * When present the data must be 1 to 65536 bytes, so pass null rather than an empty array when
	 * there is none.
	 */
	public void setVehicleData(byte[] value)
	{
		this.vehicleData = value;
	}

	/**
	 * No defaults to fill in; the optional components simply stay null.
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
