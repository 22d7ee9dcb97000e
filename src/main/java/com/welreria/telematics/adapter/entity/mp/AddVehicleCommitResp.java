package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1SizeConstraint;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

import java.util.Collection;

/**
*
* ASN.1 Sequence, strong type class
* 
*/
@ASN1PreparedElement
@ASN1Sequence(
	name = "AddVehicleCommitResp",
	isSet = false
)
public class AddVehicleCommitResp implements IASN1PreparedElement
{
	/**
	* Contains ASN.1"s Sequence or Set values
	*/
	
	@ASN1Order(
		value = 0
	)
	@ASN1String(
		name = "",
		stringType = 22,
		isUCS = false
	)
	@ASN1SizeConstraint(
		max = 19l
	)
	@ASN1Element(
		name = "simInfo",
		hasTag = false,
		hasDefaultValue = false,
		isOptional = false
	)
	private String simInfo = null;
	
	/**
	 * This is the only optional field. Its range constraint allows 1 to 256 entries, so an empty
	 * list falls outside it.
	 */
	@ASN1Order(
		value = 1
	)
	@ASN1SequenceOf(
		name = "vinList",
		isSetOf = false
	)
	@ASN1ValueRangeConstraint(
		min = 1,
		max = 256
	)
	@ASN1Element(
		name = "vinList",
		hasTag = false,
		hasDefaultValue = false,
		isOptional = true
	)
	private Collection<Vin> vinList = null;

	//Private data
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AddVehicleCommitResp.class);
	

	//Constructors ======================

	public AddVehicleCommitResp()
	{
	}

	//Getters and Setters ======================
	
	/**
	* Get simInfo value
	* @return String object
	*/
	public String getSimInfo()
	{
		return this.simInfo;
	}
	
	/**
	* Set simInfo value
	* @param gValue String object
	*/
	public void setSimInfo( String gValue )
	{
		// Stored as given; the size annotation on this field gives a maximum of 19.
		this.simInfo = gValue;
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
	
	/**
	* Get vinList collection
	* @return Collection of Vin
	*/
	public Collection<Vin> getVinList()
	{
		return this.vinList;
	}
	
	/**
	* Set vinList collection
	* @param gValue collection object
	*/
	public void setVinList( Collection<Vin> gValue )
	{
		// Keeps the caller's collection itself, so later changes to that collection show up here.
		this.vinList = gValue;
	}
}
