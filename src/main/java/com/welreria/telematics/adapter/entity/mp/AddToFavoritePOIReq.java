package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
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
	name = "AddToFavoritePOIReq",
	isSet = false
)
public class AddToFavoritePOIReq implements IASN1PreparedElement
{
	/**
	* Contains ASN.1"s Sequence or Set values
	*/
	
	@ASN1Order(
		value = 0
	)
	@ASN1Element(
		name = "poiFavorite",
		hasTag = false,
		hasDefaultValue = false,
		isOptional = false
	)
	private PoiFavorite poiFavorite = null;

	//Private data
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AddToFavoritePOIReq.class);
	

	//Constructors ======================

	public AddToFavoritePOIReq()
	{
	}

	//Getters and Setters ======================
	
	/**
	* Get poiFavorite value
	* @return PoiFavorite object
	*/
	public PoiFavorite getPoiFavorite()
	{
		// This is the only field, and it is declared mandatory, yet it stays null until set.
		return this.poiFavorite;
	}
	
	/**
	* Set poiFavorite value
	* @param gValue PoiFavorite object
	*/
	public void setPoiFavorite( PoiFavorite gValue )
	{
		// The object is stored as given, with no null check.
		this.poiFavorite = gValue;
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
