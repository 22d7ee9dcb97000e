/*
 * Returns true when series contains any ConstanceUtil.carASSeries entry as a substring; a null or
 * empty series gives false.
 */
package com.mirator.inkanet.util;

import android.text.TextUtils;

public class CarASSeriesDistinguishUtil implements distinguish {

	@Override
	public boolean contain(String series) {
		boolean isContain = false;
		if(!TextUtils.isEmpty(series)){
			for(String str:ConstanceUtil.carASSeries){
				if(series.contains(str)){
					isContain=true;
					break;
				}
			}
		}
		return isContain;
	}

}
