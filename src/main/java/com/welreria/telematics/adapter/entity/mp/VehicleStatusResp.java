/*
 * Wraps a single VehicleStatus as the only required field of the VehicleStatusResp ASN.1 SEQUENCE.
 * The field starts null and initWithDefaults sets nothing, so setVehicleStatus must be called
 * before encoding. getPreparedData hands the coders the per-class metadata held in preparedData.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * VehicleStatusResp
 *
 */

@ASN1PreparedElement
@ASN1Sequence(			name = "VehicleStatusResp", 
			isSet = false
	)

public class VehicleStatusResp implements IASN1PreparedElement {

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(VehicleStatusResp.class);
	
	@ASN1Element(			name = "vehicleStatus", 
			isOptional =  false , 
			hasTag =  false , 
			hasDefaultValue =  false 
	)
	@ASN1Order( 
				value = 0 
	)
	
	private VehicleStatus  vehicleStatus = null;
	
	
	public VehicleStatus getVehicleStatus() {
		return vehicleStatus;
	}
	

	public void setVehicleStatus(VehicleStatus value) {	
		this.vehicleStatus = value;
	}
	

    public void initWithDefaults() {
    }
	
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
