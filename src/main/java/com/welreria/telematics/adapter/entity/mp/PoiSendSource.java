/*
 * Six-valued ASN.1 ENUMERATED type whose EnumType constant and integerForm are set independently,
 * so a caller must keep them consistent itself. Class-wide prepared metadata comes from
 * getPreparedData.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Enum;
import org.bn.annotations.ASN1EnumItem;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1Enum(name = "PoiSendSource")
@ASN1PreparedElement
public class PoiSendSource implements IASN1PreparedElement {
	private static IASN1PreparedElementData	preparedData	= CoderFactory.getInstance().newPreparedElementData(PoiSendSource.class);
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
	 * Tags run 0 to 5 in declaration order, and PoiSend's poiSendSource stores the same span as a
	 * bare Integer; for example, b2c has tag 2, so an entry with that source holds 2 there.
	 */
	public static enum EnumType {
		@ASN1EnumItem(name = "def", tag = 0, hasTag = true)
		def,
		@ASN1EnumItem(name = "mp", tag = 1, hasTag = true)
		mp,
		@ASN1EnumItem(name = "b2c", tag = 2, hasTag = true)
		b2c,
		@ASN1EnumItem(name = "baidu", tag = 3, hasTag = true)
		baidu,
		@ASN1EnumItem(name = "weixin", tag = 4, hasTag = true)
		weixin,
		@ASN1EnumItem(name = "gaode", tag = 5, hasTag = true)
		gaode
	};
	
	public void initWithDefaults() {
	}
	
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
	
}
