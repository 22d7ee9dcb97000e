package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
*
* ASN.1 Sequence, strong type class
* 
*/
@ASN1PreparedElement
@ASN1Sequence(
	name = "AlarmSetting",
	isSet = false
)
public class AlarmSetting implements IASN1PreparedElement
{
	/**
	* Contains ASN.1"s Sequence or Set values
	*/
	
	@ASN1Order(
		value = 0
	)
	@ASN1Element(
		name = "alarmType",
		hasTag = false,
		hasDefaultValue = false,
		isOptional = false
	)
	private AlarmSettingType alarmType = null;
	
	/**
	 * A Boolean object is used, so an unset status stays null rather than false.
	 */
	@ASN1Boolean(
		name = ""
	)
	@ASN1Order(
		value = 1
	)
	@ASN1Element(
		name = "alarmStatus",
		hasTag = false,
		hasDefaultValue = false,
		isOptional = false
	)
	private Boolean alarmStatus = null;
	
	/**
	 * Order 2 places this field after alarmType and alarmStatus.
	 */
	@ASN1Boolean(
		name = ""
	)
	@ASN1Order(
		value = 2
	)
	@ASN1Element(
		name = "functionStatus",
		hasTag = false,
		hasDefaultValue = false,
		isOptional = false
	)
	private Boolean functionStatus = null;

	//Private data
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AlarmSetting.class);
	

	//Constructors ======================

	public AlarmSetting()
	{
	}

	//Getters and Setters ======================
	
	/**
	* Get alarmType value
	* @return AlarmSettingType object
	*/
	public AlarmSettingType getAlarmType()
	{
		return this.alarmType;
	}
	
	/**
	* Set alarmType value
	* @param gValue AlarmSettingType object
	*/
	public void setAlarmType( AlarmSettingType gValue )
	{
		// The alarm type is stored as given and stays null until set, although it is declared
		// mandatory.
		this.alarmType = gValue;
	}
	
	/**
	* Get alarmStatus value
	* @return Boolean object
	*/
	public Boolean getAlarmStatus()
	{
		return this.alarmStatus;
	}
	
	/**
	* Set alarmStatus value
	* @param gValue Boolean object
	*/
	public void setAlarmStatus( Boolean gValue )
	{
		this.alarmStatus = gValue;
	}
	
	/**
	* Get functionStatus value
	* @return Boolean object
	*/
	public Boolean getFunctionStatus()
	{
		return this.functionStatus;
	}
	
	/**
	* Set functionStatus value
	* @param gValue Boolean object
	*/
	public void setFunctionStatus( Boolean gValue )
	{
		this.functionStatus = gValue;
	}
	
	//Public methods ======================
	
	/**
	 * Init the object with default values
	 */
	public void initWithDefaults() {
	}
	
	/**
	 * Get prepared data for decoding/encoding
	 * @return prepared data
	 */
	public IASN1PreparedElementData getPreparedData() {
		// Shared static data built at class load, so every instance returns the same object.
		return preparedData;
	}
}
