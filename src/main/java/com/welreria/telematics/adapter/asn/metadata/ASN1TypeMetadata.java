package com.welreria.telematics.adapter.asn.metadata;

/**
 *
 * ASN.1 class type based on metadata
 * 
 *
 */
public abstract class ASN1TypeMetadata extends ASN1Metadata {

    /**
     * Class constructor
     * @param gName type name
     */
    public ASN1TypeMetadata(String gName) {
        // Every type must be given a name, because there is no no-argument constructor.
        super( gName );
    }
    
}
