/*
 * Sets the process-wide default Locale from LAN_EN's value and returns it, while switchFromLan
 * always returns null.
 */
package com.mirator.inkanet.switchlan;

import java.util.Locale;

public class SwitchEn implements Switch {

	@Override
	public Locale switchToLan() {
		Locale locale = new Locale(LanTypeEnum.LAN_EN.value());
		Locale.setDefault(locale);
		return locale;
	}

	@Override
	public Locale switchFromLan() {
		return null;
	}

}
