package com.mirator.inkanet.util;

/**
 * 车系判断
 */
public interface distinguish {

	/**
	 * Whether the series belongs to this car family.
	 */
	public boolean contain(String series);
}
