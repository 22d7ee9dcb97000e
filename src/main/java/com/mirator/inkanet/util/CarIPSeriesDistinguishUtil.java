/*
 * Returns true when series contains any carIPSeries entry as a substring; the emptiness check
 * inside the loop still makes a null or empty series false.
 */
package com.mirator.inkanet.util;

import android.text.TextUtils;

public class CarIPSeriesDistinguishUtil implements distinguish {

	@Override
	public boolean contain(String series) {
		boolean isContain = false;
		for(String str:ConstanceUtil.carIPSeries){
			if(!TextUtils.isEmpty(series)){
				if(series.contains(str)){
					isContain=true;
					break;
				}
			}
		}
		return isContain;
	}

}
