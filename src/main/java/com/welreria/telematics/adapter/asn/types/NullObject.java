package com.welreria.telematics.adapter.asn.types;

/**
 *
 * This class object will be used for setting NULL value for decoded or encoded ASN.1 elements.
 * In detail, the decoder and encoder must have exactly the same type of NULL object to be processed successfully 
 * 
 *
 */
public class NullObject {

	@Override
	public boolean equals(Object gObject) {
		// Any NullObject equals any other, so separate instances compare equal; null compares
		// unequal.
		return ((gObject instanceof NullObject) && (gObject != null));
	}
	
}
