/*
 * Tags each field with an index so that ASN.1 components and enumeration items keep a fixed order;
 * keep the numbers in step with the field order and with the peer's definition.
 */
package com.welreria.telematics.adapter.asn.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The position of a component or an enumeration item in its ASN.1 type, from 0, in declaration order.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ASN1Order {
	/**
	 * The index, counted from 0.
	 */
	int value();
}
