/*
 * Rounds doubles through BigDecimal.
 */
package com.mirator.inkanet.util;

import java.math.BigDecimal;

public class RoundUtil {

	/**
	 * Rounds half-up to scale decimals, e.g. round(13.7563309, 6) = 13.756331.
	 */
	public static double round(double value, int scale) {
		// Going through Double.toString keeps the short decimal form, so round(2.675, 2) gives
		// 2.68, where the exact binary value would round down to 2.67.
		return new BigDecimal(Double.toString(value)).setScale(scale,
				BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
