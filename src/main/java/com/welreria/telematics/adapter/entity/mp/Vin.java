/*
 * Describes one vehicle as the Vin ASN.1 SEQUENCE, numbered 0 to 6 by ASN1Order: identifier,
 * optional name, series, brand, model, optional photo string and a pin flag. Name, brand and model
 * are raw octet strings, so their character encoding is left to the caller. Optional fields count
 * as absent exactly when null, which isNamePresent and isVehiclePhotoPresent report. Required
 * fields have no defaults and must be set before encoding.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1SizeConstraint;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * Vin
 *
 */

@ASN1PreparedElement
@ASN1Sequence(			name = "Vin", 
			isSet = false
	)

public class Vin implements IASN1PreparedElement {

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(Vin.class);
	
	/**
	 * Only an upper size of 17 is declared, with no minimum.
	 */
	@ASN1Element(			name = "vin", 
			isOptional =  false , 
			hasTag =  false , 
			hasDefaultValue =  false 
	)
	@ASN1Order( 
				value = 0 
	)
	@ASN1String( 	name="",
				isUCS = false,
				stringType = 22
	)
		@ASN1SizeConstraint( max = 17 )
	
	private String  vin = null;
	
	
	/**
	 * Optional: leave it null to omit it. The declared range is 1 to 128.
	 */
	@ASN1Element(			name = "name", 
			isOptional =  true , 
			hasTag =  false , 
			hasDefaultValue =  false 
	)
	@ASN1OctetString(
			name = ""
	)
	@ASN1Order( 
				value = 1 
	)
		@ASN1ValueRangeConstraint( 	max = 128 , min = 1 )
	
	private byte[]  name = null;
	
	
	@ASN1Element(			name = "series", 
			isOptional =  false , 
			hasTag =  false , 
			hasDefaultValue =  false 
	)
	@ASN1Order( 
				value = 2 
	)
	@ASN1String( 	name="",
				isUCS = false,
				stringType = 22
	)
		@ASN1ValueRangeConstraint( 	max = 10 , min = 1 )
	
	private String  series = null;
	
	
	/**
	 * The declared range is 1 to 24. Like every setter here, setBrandName stores the value without
	 * checking it.
	 */
	@ASN1Element(			name = "brandName", 
			isOptional =  false , 
			hasTag =  false , 
			hasDefaultValue =  false 
	)
	@ASN1OctetString(
			name = ""
	)
	@ASN1Order( 
				value = 3 
	)
		@ASN1ValueRangeConstraint( 	max = 24 , min = 1 )
	
	private byte[]  brandName = null;
	
	
	@ASN1Element(			name = "modelName", 
			isOptional =  false , 
			hasTag =  false , 
			hasDefaultValue =  false 
	)
	@ASN1OctetString(
			name = ""
	)
	@ASN1Order( 
				value = 4 
	)
		@ASN1ValueRangeConstraint( 	max = 100 , min = 1 )
	
	private byte[]  modelName = null;
	
	
	@ASN1Element(			name = "vehiclePhoto", 
			isOptional =  true , 
			hasTag =  false , 
			hasDefaultValue =  false 
	)
	@ASN1Order( 
				value = 5 
	)
	@ASN1String( 	name="",
				isUCS = false,
				stringType = 22
	)
		@ASN1ValueRangeConstraint( 	max = 128 , min = 1 )
	
	private String  vehiclePhoto = null;
	
	
	/**
	 * This is a boxed Boolean, so it starts as null. Because the field is required, setPin must be
	 * called before encoding, and getPin returns null until then.
	 */
	@ASN1Boolean( 	name = ""
	)
	@ASN1Element(			name = "pin", 
			isOptional =  false , 
			hasTag =  false , 
			hasDefaultValue =  false 
	)
	@ASN1Order( 
				value = 6 
	)
	
	private Boolean  pin = null;
	
	
	public String getVin() {
		return vin;
	}
	

	public void setVin(String value) {	
			
		this.vin = value;
	}
	

	public byte[] getName() {
		return name;
	}
	

	/**
	 * Presence is only a null check, so an empty array still counts as present.
	 */
	public boolean isNamePresent(){
		return name != null ? true : false;
	}
	

	public void setName(byte[] value) {	
			
		this.name = value;
	}
	

	public String getSeries() {
		return series;
	}
	

	public void setSeries(String value) {	
			
		this.series = value;
	}
	

	public byte[] getBrandName() {
		return brandName;
	}
	

	public void setBrandName(byte[] value) {	
			
		this.brandName = value;
	}
	

	public byte[] getModelName() {
		return modelName;
	}
	

	public void setModelName(byte[] value) {	
			
		this.modelName = value;
	}
	

	public String getVehiclePhoto() {
		return vehiclePhoto;
	}
	

	/**
	 * Uses the same null test as isNamePresent, so an empty string reports present.
	 */
	public boolean isVehiclePhotoPresent(){
		return vehiclePhoto != null ? true : false;
	}
	

	public void setVehiclePhoto(String value) {	
			
		this.vehiclePhoto = value;
	}
	

	public Boolean getPin() {
		return pin;
	}
	

	public void setPin(Boolean pin) {
		this.pin = pin;
	}
	

    public void initWithDefaults() {
    }
	
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
