/*
 * Holds version data: getVersion reads the installed versionName, and the static fields are shared
 * state that the upgrade check fills in and other code reads.
 */
package com.mirator.inkanet.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 版本信息：本地版本号，以及UpgradeAsyncTask取得的服务器版本
 */
public class VersionUtil {

	/** 服务器上有新版本 */
	public static boolean isUpdate;
	/**
	 * The newest version on the server; null until something assigns it.
	 */
	public static String serverVersion;
	/** 下载地址 */
	public static String link;
	/** 更新说明 */
	public static String msg;

	/**
	 * The installed versionName, or null if the package cannot be read.
	 */
	public static String getVersion(Context context) {
		try {
			// Flag 0 asks for no extra package data, since versionName is all that is needed.
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("VersionUtil", "NameNotFoundException", e);
			return null;
		}
	}
}
