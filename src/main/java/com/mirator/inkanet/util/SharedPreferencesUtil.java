/*
 * Wraps the one private preferences file opened in the constructor; every getter falls back to a
 * fixed default and every put writes at once.
 */
package com.mirator.inkanet.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置保存：应用唯一的SharedPreferences文件
 */
public class SharedPreferencesUtil {

	private static final String FILE_NAME = "inkanet";

	private SharedPreferences sp;

	public SharedPreferencesUtil(Context context) {
		// Every instance opens the same file by name, so values written through one instance are
		// read by all the others.
		sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * An unset key gives "", never null.
	 */
	public String getStringValue(String key) {
		return sp.getString(key, "");
	}

	public int getIntValue(String key) {
		// An unset key gives 0, which cannot be told apart from a stored 0; getBooleanValue
		// likewise gives false.
		return sp.getInt(key, 0);
	}

	public boolean getBooleanValue(String key) {
		return sp.getBoolean(key, false);
	}

	/**
	 * A null value removes the key.
	 */
	public void putValue(String key, String value) {
		// commit writes synchronously on the calling thread and its success flag is dropped; each
		// put uses its own editor.
		sp.edit().putString(key, value).commit();
	}

	public void putValue(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	public void putValue(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}
}
