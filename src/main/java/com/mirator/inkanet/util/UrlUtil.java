/*
 * Static settings shared across the app. Until they are filled at start-up the strings are null
 * and PHONE_MAX_LENGTH is 0, which verifyPhone depends on.
 */
package com.mirator.inkanet.util;

/**
 * 服务器地址及号码配置，由InkanetApplication.initUrlUtil从config.properties读入
 */
public class UrlUtil {

	/** OTA请求地址 */
	public static String URL;
	/** 图片资源地址前缀 */
	public static String URI;
	/** 手机号前缀 */
	public static String PHONE_PREFFIX;
	/** 手机号位数（不含前缀） */
	public static int PHONE_MAX_LENGTH;
	public static String CUSTOM_PHONE;
	public static String TEST_DRIVING_PHONE;
	/** Google web services地址 */
	public static String GOOGLE_URL;
}
