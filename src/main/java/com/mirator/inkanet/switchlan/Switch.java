/*
 * Strategy contract: each language switcher returns a Locale for switching to or from.
 */
package com.mirator.inkanet.switchlan;

import java.util.Locale;

public interface Switch {
	public Locale switchToLan();
	public Locale switchFromLan();
}
