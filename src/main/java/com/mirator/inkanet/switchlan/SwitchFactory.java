/*
 * Maps each LanTypeEnum description to a shared Switch, filled with the English, Thai and Chinese
 * switchers when the class loads. create returns null for an unregistered key, and addSwitch
 * overwrites any entry under the same key in the one static map.
 */
package com.mirator.inkanet.switchlan;

import java.util.HashMap;
import java.util.Map;

public class SwitchFactory {
	private static SwitchFactory  factory=new SwitchFactory();
	private static Map<String,Switch>  switchMap=new HashMap<String,Switch>();
	static {
		switchMap.put(LanTypeEnum.LAN_EN.description(), new SwitchEn());
		switchMap.put(LanTypeEnum.LAN_TH.description(), new SwitchThai());
		switchMap.put(LanTypeEnum.LAN_ZH.description(), new SwitchZH());
	}
	//私有提供构造器，工厂模式
	private SwitchFactory(){}
	public  void addSwitch(String lan,Switch sw){
		switchMap.put(lan, sw);
	}
	public  static SwitchFactory getInstance() {
		if(factory==null){
			synchronized (SwitchFactory.class) {
				factory=new SwitchFactory();
			}
		}
		return factory;
	}
	public Switch create(String type){
		return switchMap.get(type);
	}
	
}
