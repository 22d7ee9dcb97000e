/*
 * Four-valued ASN.1 ENUMERATED type that holds either an EnumType constant in value or a raw
 * number in integerForm. The two fields are set independently, and nothing here keeps them in
 * step. Prepared metadata is built once for the class and handed to coders by getPreparedData.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * <p>
 * 
 * <pre>
 * POIType ::= ENUMERATED
 * {
 *     def (0),
 *     home (1),
 *     company (2),
 *     school (3)
 * }
 * </pre>
 * 
 */
@ASN1Enum(name = "POIType")
@ASN1PreparedElement
public class POIType implements IASN1PreparedElement {
	private static IASN1PreparedElementData	preparedData	= CoderFactory.getInstance().newPreparedElementData(POIType.class);
	private EnumType						value;
	private Integer							integerForm;
	
	public EnumType getValue() {
		return this.value;
	}
	
	public void setValue(EnumType value) {
		this.value = value;
	}
	
	public Integer getIntegerForm() {
		return integerForm;
	}
	
	public void setIntegerForm(Integer value) {
		integerForm = value;
	}
	
	/**
	 * Each constant's tag is its ASN.1 enumeration value, from def 0 through school 3 in
	 * declaration order, and tags must stay unique if constants are added or reordered.
	 */
	public static enum EnumType {
		@ASN1EnumItem(name = "def", tag = 0, hasTag = true)
		def,
		@ASN1EnumItem(name = "home", tag = 1, hasTag = true)
		home,
		@ASN1EnumItem(name = "company", tag = 2, hasTag = true)
		company,
		@ASN1EnumItem(name = "school", tag = 3, hasTag = true)
		school
	};
	
	public void initWithDefaults() {
	}
	
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
	
}
