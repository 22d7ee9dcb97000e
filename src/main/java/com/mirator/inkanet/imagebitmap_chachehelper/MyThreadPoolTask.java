/*
 * Runs on a pool thread. It reads the key's bitmap from the disk cache, falls back to loading it
 * from the network, and posts the result, which may be null, to the main thread for the callback.
 */
package com.mirator.inkanet.imagebitmap_chachehelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * 图片加载任务：先读本地缓存，没有再从网络下载，结果在主线程交给callback（null表示失败）
 */
public class MyThreadPoolTask extends ThreadPoolTask {

	private Context context;
	private DiskLruCache diskCache;
	private BitmapCallback callback;

	public MyThreadPoolTask(Context context, String key, DiskLruCache diskCache,
			BitmapCallback callback) {
		super(key);
		this.context = context;
		this.diskCache = diskCache;
		this.callback = callback;
	}

	@Override
	public void run() {
		Bitmap bitmap;
		// Locks on the cache object, so tasks that share one cache read from it one at a time.
		synchronized (diskCache) {
			bitmap = diskCache.get(key);
		}
		if (bitmap == null) {
			try {
				bitmap = new ImageHelper(context).loadBitmapFromNet(key);
			} catch (RuntimeException e) {
				// e.g. an AdapterException from an answer that does not decode
				Log.e("MyThreadPoolTask", "load " + key, e);
			}
		}
		final Bitmap result = bitmap;
		// Posting to the main looper means onReady always runs on the UI thread, where the
		// callback may touch views.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onReady(key, result);
			}
		});
	}
}
