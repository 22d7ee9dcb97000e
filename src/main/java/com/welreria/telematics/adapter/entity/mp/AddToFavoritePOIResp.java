package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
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
	name = "AddToFavoritePOIResp",
	isSet = false
)
public class AddToFavoritePOIResp implements IASN1PreparedElement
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
		name = "poiFavoriteID",
		hasTag = false,
		hasDefaultValue = false,
		isOptional = false
	)
	private Long poiFavoriteID = null;

	//Private data
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AddToFavoritePOIResp.class);
	

	//Constructors ======================

	public AddToFavoritePOIResp()
	{
	}

	//Getters and Setters ======================
	
	/**
	* Get poiFavoriteID value
	* @return Long object
	*/
	public Long getPoiFavoriteID()
	{
		// The range goes up to 281474976710655, which is past the int range, so the field is a
		// Long. It stays null until set.
		return this.poiFavoriteID;
	}
	
	/**
	* Set poiFavoriteID value
	* @param gValue Long object
	*/
	public void setPoiFavoriteID( Long gValue )
	{
		// No range check happens here; any Long, including null, is stored.
		this.poiFavoriteID = gValue;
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
