/*
 * Sets the process-wide default Locale from LAN_TH's value and returns it, while switchFromLan
 * always returns null.
 */
package com.mirator.inkanet.switchlan;

import java.util.Locale;

public class SwitchThai implements Switch {

	@Override
	public Locale switchToLan() {
		Locale locale = new Locale(LanTypeEnum.LAN_TH.value());
		Locale.setDefault(locale);
		return locale;
	}

	@Override
	public Locale switchFromLan() {
		return null;
	}

}
