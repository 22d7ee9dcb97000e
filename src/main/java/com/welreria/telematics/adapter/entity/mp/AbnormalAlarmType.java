package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
*
* ASN.1 Enumeration, strong type class
* 
*/
@ASN1Enum(
	name = "AbnormalAlarmType"
)
@ASN1PreparedElement
public class AbnormalAlarmType implements IASN1PreparedElement, java.io.Serializable
{
	/**
	* Contains ASN.1"s Enum values and encoding/decoding preparation data
	*/
	public enum EnumType
	{
		/**
		 * Each item's tag equals its order, and they run 0 to 4 in declaration order.
		 */
		@ASN1EnumItem(
			name = "noAlarm",
			tag = 0,
			hasTag = true
		)
		@ASN1Order(
			value = 0
		)
		noAlarm,
		@ASN1EnumItem(
			name = "can",
			tag = 1,
			hasTag = true
		)
		@ASN1Order(
			value = 1
		)
		can,
		@ASN1EnumItem(
			name = "GSensor",
			tag = 2,
			hasTag = true
		)
		@ASN1Order(
			value = 2
		)
		GSensor,
		@ASN1EnumItem(
			name = "tbox",
			tag = 3,
			hasTag = true
		)
		@ASN1Order(
			value = 3
		)
		tbox,
		@ASN1EnumItem(
			name = "Battery",
			tag = 4,
			hasTag = true
		)
		@ASN1Order(
			value = 4
		)
		Battery
	}
	
	//Dynamic enumeration values "by value" initialization data
	private EnumType value;
	//Dynamic enumeration values "by int" initialization data
	private Integer integerForm;
	
	//Private data
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AbnormalAlarmType.class);
	
	//Constructors ======================
	public AbnormalAlarmType()
	{
	}

	//Getters and Setters ======================
	
	/**
	* Get enumeration value
	* @return enum item
	*/
	public EnumType getValue()
	{
		return this.value;
	}
	
	/**
	* Set enumeration value
	* @param gValue enum item
	*/
	public void setValue( EnumType gValue )
	{
		// value and integerForm are stored separately; setting one leaves the other unchanged.
		this.value = gValue;
	}
	
	/**
	* Get int value of enumeration 
	* @return enum int value item
	*/
	public Integer getIntegerForm()
	{
		return this.integerForm;
	}
	
	/**
	* Set int value of enumeration 
	* @param gValue enum int value item
	*/
	public void setIntegerForm( Integer gValue )
	{
		this.integerForm = gValue;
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
		// The prepared data is built once when the class loads and is shared by every instance.
		return preparedData;
	}
}
