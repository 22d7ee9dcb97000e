/*
 * Gets a Switch from the factory by the enum's description and delegates to it; an unregistered
 * description throws NullPointerException.
 */
package com.mirator.inkanet.switchlan;

import java.util.Locale;

public class SwitchManager {
	private Switch  sw;

	public Locale switchToLan(LanTypeEnum typeEnum) {
		sw=SwitchFactory.getInstance().create(typeEnum.description());
		return sw.switchToLan();
	}
	
	public  Locale switchFromLan(LanTypeEnum typeEnum){
		sw=SwitchFactory.getInstance().create(typeEnum.description());
		return sw.switchFromLan();
	}
}
