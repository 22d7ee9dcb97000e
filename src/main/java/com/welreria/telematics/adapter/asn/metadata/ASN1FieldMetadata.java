package com.welreria.telematics.adapter.asn.metadata;

/**
 *
 * Field based on metadata
 * 
 *
 */
public abstract class ASN1FieldMetadata extends ASN1Metadata {
	
	/**
	 * Class constructor
	 */
	public ASN1FieldMetadata() {
	}
	
	/**
	 * Class constructor
	 * @param gName field name
	 */
	public ASN1FieldMetadata(String gName) {
		// Only the named constructor passes a name up to ASN1Metadata.
		super(gName);
	}

}
