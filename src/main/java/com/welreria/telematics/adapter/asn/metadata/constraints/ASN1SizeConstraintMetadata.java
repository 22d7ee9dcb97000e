package com.welreria.telematics.adapter.asn.metadata.constraints;

import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1SizeConstraint;

/**
 *
 * The constraint on size "SIZE" as a extension constraint on ASN.1 string or sequence of data
 *
 */
public class ASN1SizeConstraintMetadata implements IASN1ConstraintMetadata {
    
    /**
     * Contains maximum size value
     */
    private long maxValue;
    
    //  Constructors =================================================================================
    
    /**
     * Class constructor with annotation
     * @param gAnnotation size constraint annotation
     */
    public ASN1SizeConstraintMetadata(ASN1SizeConstraint gAnnotation) {
    	// The maximum is read once from the annotation when the object is built.
    	maxValue = gAnnotation.max();
    }
	
	public long getMax() {
		return maxValue;
	}
    
    /**
     * Only a value exactly equal to the maximum passes; any smaller or larger value fails.
     */
    @Override
	public boolean checkValue(long gValue) throws Exception {
		return (gValue == maxValue);
	}

}
