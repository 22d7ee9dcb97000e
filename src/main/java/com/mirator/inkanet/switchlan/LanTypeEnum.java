/*
 * Each constant pairs a fixed language code with a fixed label; both are set at declaration and
 * never change.
 */
package com.mirator.inkanet.switchlan;

/**
 * 应用可选语言。value()为Locale的语言代码，description()为显示名称及SwitchFactory的键
 */
public enum LanTypeEnum {
	LAN_EN("en", "English"),
	LAN_TH("th", "ภาษาไทย"),
	LAN_ZH("zh", "中文");

	private String value;
	private String description;

	private LanTypeEnum(String value, String description) {
		this.value = value;
		this.description = description;
	}

	public String value() {
		return value;
	}

	public String description() {
		return description;
	}
}
