/*
 * Returns true when series contains any ConstanceUtil.carAPSeries entry as a substring; a null or
 * empty series gives false.
 */
package com.mirator.inkanet.util;

import android.text.TextUtils;

public class CarAPSeriesDistinguishUtil implements distinguish {

	@Override
	public boolean contain(String series) {
		boolean isContain = false;
		if(!TextUtils.isEmpty(series)){
			for(String str:ConstanceUtil.carAPSeries){
				if(series.contains(str)){
					isContain=true;
					break;
				}
			}
		}
		return isContain;
	}

}
