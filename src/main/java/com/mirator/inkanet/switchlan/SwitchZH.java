/*
 * Sets the process-wide default Locale from LAN_ZH's value and returns it, while switchFromLan
 * always returns null.
 */
package com.mirator.inkanet.switchlan;

import java.util.Locale;

public class SwitchZH implements Switch {

	@Override
	public Locale switchToLan() {
		Locale locale = new Locale(LanTypeEnum.LAN_ZH.value());
		Locale.setDefault(locale);
		return locale;
	}

	@Override
	public Locale switchFromLan() {
		return null;
	}

}
