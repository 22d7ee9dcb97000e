/*
 * An element type with no components: it still takes part in encoding through its prepared data,
 * but an instance holds no values.
 */
package com.welreria.telematics.adapter.entity.mp;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * 城市，ProvinceInfo.cityInfoList的元素。应用不读它的内容，所以没有声明组成部分
 */
@ASN1PreparedElement
@ASN1Sequence(name = "CityInfo", isSet = false)
public class CityInfo implements IASN1PreparedElement
{
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(CityInfo.class);

	/**
	 * With no components there is nothing to set.
	 */
	@Override
	public void initWithDefaults()
	{
	}

	@Override
	public IASN1PreparedElementData getPreparedData()
	{
		return preparedData;
	}
}
