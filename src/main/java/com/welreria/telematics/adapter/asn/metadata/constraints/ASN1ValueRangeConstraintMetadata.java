package com.welreria.telematics.adapter.asn.metadata.constraints;

import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;

/**
 * 
 * The constraint on value range "INTEGER, FLOAT"
 * 
 * 
 */
public class ASN1ValueRangeConstraintMetadata implements IASN1ConstraintMetadata {
	/** Contains minimum constraint range value */
	private long minValue;

	/** Contains maximum constraint range value */
	private long maxValue;

	/**
	 * Class constructor with annotation
	 * 
	 * @param gAnnotation value range constraint annotation
	 */
	public ASN1ValueRangeConstraintMetadata(ASN1ValueRangeConstraint gAnnotation) {
		// Both bounds are copied once from the annotation when the object is built.
		minValue = gAnnotation.min();
		maxValue = gAnnotation.max();
	}

	public long getMin() {
		return minValue;
	}

	public long getMax() {
		return maxValue;
	}

	@Override
	public boolean checkValue(long gValue) throws Exception {
		// Both bounds are inclusive: with min 1 and max 256, 1 and 256 pass, while 0 and 257 fail.
		return ( (gValue <= maxValue) && (gValue >= minValue) );
	}

}
