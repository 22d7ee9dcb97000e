/*
 * Stores bitmaps as PNG files in one folder, one file per key. After each successful put it
 * deletes the oldest-modified files until the folder's total size is within the limit. Keys become
 * file names by URL-encoding, so get, put and containsKey always resolve the same key to the same
 * file. Nothing is held in memory; every call goes to the file system.
 */
package com.mirator.inkanet.imagebitmap_chachehelper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 本地图片缓存：每张图片一个PNG文件，总大小超过上限时删除最久未写入的文件
 */
public class DiskLruCache {

	private static final String TAG = "DiskLruCache";
	private static final String CACHE_FILENAME_PREFIX = "cache_";

	private final File cacheDir;
	private final long maxCacheByteSize;

	private DiskLruCache(File cacheDir, long maxByteSize) {
		this.cacheDir = cacheDir;
		this.maxCacheByteSize = maxByteSize;
	}

	/**
	 * The folder must exist; the cache is returned even when it cannot be written, and then
	 * simply stays empty.
	 */
	public static DiskLruCache openCache(File cacheDir, long maxByteSize) {
		return new DiskLruCache(cacheDir, maxByteSize);
	}

	public boolean containsKey(String key) {
		return createFile(key).exists();
	}

	public void put(String key, Bitmap bitmap) {
		File file = createFile(key);
		// If the write fails, the partial file is deleted and the method returns without trimming.
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			Log.e(TAG, "put " + key, e);
			file.delete();
			return;
		}
		trimToSize();
	}

	/**
	 * The cached bitmap, or null if there is none.
	 */
	public Bitmap get(String key) {
		File file = createFile(key);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	/**
	 * Sums the size of every file in the folder, then deletes files in order of lastModified,
	 * oldest first, until the sum is at most the limit. Example: with a limit of 100 and files of
	 * 60 (oldest), 30 and 50, the total is 140; deleting the 60 leaves 80, and the loop stops.
	 */
	private void trimToSize() {
		File[] files = cacheDir.listFiles();
		if (files == null) {
			return;
		}
		long size = 0;
		for (File f : files) {
			size += f.length();
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File lhs, File rhs) {
				return Long.valueOf(lhs.lastModified()).compareTo(rhs.lastModified());
			}
		});
		for (int i = 0; i < files.length && size > maxCacheByteSize; i++) {
			size -= files[i].length();
			files[i].delete();
		}
	}

	/**
	 * URL-encoding turns any key, including one with slashes, into a single flat file name. UTF-8
	 * is a charset every Java platform must support, so the exception branch is not expected to
	 * run.
	 */
	private File createFile(String key) {
		try {
			return new File(cacheDir, CACHE_FILENAME_PREFIX + URLEncoder.encode(key, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
