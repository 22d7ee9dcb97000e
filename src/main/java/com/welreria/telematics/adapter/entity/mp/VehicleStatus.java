/*
 * Holds one vehicle status report as an ASN.1 SEQUENCE for the BinaryNotes coders: a required
 * position followed by a required octet string of vehicle data. Both fields start as null and the
 * setters store whatever they are given, so both must be set before encoding.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.constraints.ASN1ValueRangeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * VehicleStatus
 *
 */

@ASN1PreparedElement
@ASN1Sequence(			name = "VehicleStatus", 
			isSet = false
	)

public class VehicleStatus implements IASN1PreparedElement {

	/**
	 * Annotation metadata built once per class and shared by every instance through
	 * getPreparedData.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(VehicleStatus.class);
	
	@ASN1Element(			name = "gpsPosition", 
			isOptional =  false , 
			hasTag =  false , 
			hasDefaultValue =  false 
	)
	@ASN1Order( 
				value = 0 
	)
	
	private RvsPoint  gpsPosition = null;
	
	
	/**
	 * Second field (ASN1Order 1). The constraint declares 1 to 65536 bytes, but setVehicleData
	 * keeps the given array reference without checking its size or null.
	 */
	@ASN1Element(			name = "vehicleData", 
			isOptional =  false , 
			hasTag =  false , 
			hasDefaultValue =  false 
	)
	@ASN1OctetString(
			name = ""
	)
	@ASN1Order( 
				value = 1 
	)
		@ASN1ValueRangeConstraint( 	max = 65536 , min = 1 )
	
	private byte[]  vehicleData = null;
	
	
	public RvsPoint getGpsPosition() {
		return gpsPosition;
	}
	

	public void setGpsPosition(RvsPoint value) {	
		this.gpsPosition = value;
	}
	

	public byte[] getVehicleData() {
		return vehicleData;
	}
	

	public void setVehicleData(byte[] value) {	
			
		this.vehicleData = value;
	}
	

    public void initWithDefaults() {
    }
	
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
