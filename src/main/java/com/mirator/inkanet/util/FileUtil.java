/*
 * Provides file helpers. getSdCacheDir builds and returns a two-level folder on external storage.
 * The write and read pair keep text in the app's private internal files with .txt appended to the
 * given name, so both must be given the same base name. Failures are logged rather than thrown.
 */
package com.mirator.inkanet.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.mirator.inkanet.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件相关的操作类
 * 
 * 
 * 
 */
public class FileUtil {

	/**
	 * 获取SD卡缓存路径
	 * 
	 * @return
	 */
	public static String getSdCacheDir(Context context) {
		// 判断sdcard是否存在
		boolean sdcardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		// Returns null when storage is not mounted, so callers must check before appending a file
		// name.
		if (sdcardExist) {
			File sdDir = Environment.getExternalStorageDirectory(); // 获取跟目录
			File file = new File(sdDir, "Company");

			if (!file.exists()) {
				// mkdir creates one level only, which is why the outer folder is made before the
				// inner one.
				file.mkdir();
			}
			File file1 = new File(file, "Name");
			if (!file1.exists()) {
				file1.mkdir();
			}
			// The trailing slash lets callers append a bare file name.
			return file1.toString() + "/";
		}

		return null;
	}

	/**
	 * 保存文件
	 * 
	 * @param write_str
	 * @param fileName
	 */
	public static void writeFileSdcardFile(Context context,String write_str,String fileName) {
		FileOutputStream fout = null;
		try {
			// MODE_PRIVATE replaces any existing file of that name rather than appending to it.
			fout = context.openFileOutput(fileName+".txt", Context.MODE_PRIVATE);
			byte[] bytes = write_str.getBytes();
			fout.write(bytes);
		} catch (IOException e) {
			Log.e("IOException", context.getString(R.string.fail_writefile));
		} finally {
			if (fout != null) {
				try {
					fout.close();
				} catch (IOException e) {
					Log.e("IOException", context.getString(R.string.fail_writefile));
				}
			}
		}
	}

	/**
	 * 获取文件
	 * 
	 * @param fileName
	 * @return
	 */
	public static String readFileSdcardFile(Context context, String fileName) {
		FileInputStream fin = null;
		int length;
		try {
			boolean result = false;
			// Checks fileList first, so a missing file returns an empty string instead of raising
			// FileNotFoundException.
			String[] list = context.fileList();
			if (list != null && list.length > 0) {
				for (String name : list) {
					if (name.equals(fileName + ".txt")) {
						result = true;
					}
				}
			}

			if (result) {
				fin = context.openFileInput(fileName + ".txt");
				// Reads the whole file in one call, into a buffer sized by available().
				length = fin.available();
				byte[] buffer = new byte[length];
				fin.read(buffer);
				return new String(buffer, "UTF-8");
			} else {
				return "";
			}
		} catch (IOException e) {
			Log.e("IOException", context.getString(R.string.fail_readfile));
		} finally {
			if (fin != null) {
				try {
					fin.close();
				} catch (IOException e) {
					Log.e("IOException", context.getString(R.string.fail_readfile));
				}
			}
		}
		// Reached only after an IOException, so a read error also yields an empty string and looks
		// the same as a missing file.
		return "";

	}

}
