/*
 * Each call reopens and parses the whole asset file and then returns a single key, so reading many
 * keys repeats that work each time.
 */
package com.mirator.inkanet.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取assets/config.properties中的配置
 */
public class ReadPropertiesUtil {

	private static final String FILE_NAME = "config.properties";

	/**
	 * Returns null when the key or the file is missing.
	 */
	public static String readProperty(Context context, String key) {
		Properties properties = new Properties();
		try {
			InputStream in = context.getAssets().open(FILE_NAME);
			properties.load(in);
			in.close();
		} catch (IOException e) {
			// After a failure the Properties object stays empty, so getProperty below returns
			// null, just as it does for an absent key.
			Log.e("ReadPropertiesUtil", "IOException", e);
		}
		return properties.getProperty(key);
	}
}
