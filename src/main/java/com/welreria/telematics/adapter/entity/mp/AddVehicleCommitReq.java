package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
*
* ASN.1 Sequence, strong type class
* 
*/
@ASN1PreparedElement
@ASN1Sequence(
	name = "AddVehicleCommitReq",
	isSet = false
)
public class AddVehicleCommitReq implements IASN1PreparedElement
{
	/**
	* Contains ASN.1"s Sequence or Set values
	*/
	
	@ASN1Order(
		value = 0
	)
	@ASN1Integer(
		name = ""
	)
	@ASN1ValueRangeConstraint(
		min = 0,
		max = 281474976710655l
	)
	@ASN1Element(
		name = "modelId",
		hasTag = false,
		hasDefaultValue = false,
		isOptional = false
	)
	private Long modelId = null;
	
	/**
	 * Comes after modelId in field order. Its limit is given by a value-range annotation of 0 to
	 * 20 rather than a size annotation.
	 */
	@ASN1Order(
		value = 1
	)
	@ASN1String(
		name = "",
		stringType = 22,
		isUCS = false
	)
	@ASN1ValueRangeConstraint(
		min = 0,
		max = 20l
	)
	@ASN1Element(
		name = "engineNo",
		hasTag = false,
		hasDefaultValue = false,
		isOptional = false
	)
	private String engineNo = null;

	//Private data
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AddVehicleCommitReq.class);
	

	//Constructors ======================

	public AddVehicleCommitReq()
	{
	}

	//Getters and Setters ======================
	
	/**
	* Get modelId value
	* @return Long object
	*/
	public Long getModelId()
	{
		return this.modelId;
	}
	
	/**
	* Set modelId value
	* @param gValue Long object
	*/
	public void setModelId( Long gValue )
	{
		// The value is stored as given; the 0 to 281474976710655 range is not checked here.
		this.modelId = gValue;
	}
	
	/**
	* Get engineNo value
	* @return String object
	*/
	public String getEngineNo()
	{
		return this.engineNo;
	}
	
	/**
	* Set engineNo value
	* @param gValue String object
	*/
	public void setEngineNo( String gValue )
	{
		// The string is stored as given, with no length check against the 0 to 20 limit.
		this.engineNo = gValue;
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
		return preparedData;
	}
}
