/*
 * Looks up bitmaps by key through three tiers: an LRU memory cache sized in bytes, a
 * soft-reference map fed by memory evictions, and a disk cache under the cache directory.
 * getBitmap answers directly from memory or the soft map. On a miss it records the caller's
 * callback under the key and queues a MyThreadPoolTask on a LIFO pool of two threads. That task
 * reports back through mTaskCallback, which drains the pending callbacks, stores the bitmap on
 * disk and in memory, then notifies each callback that is still reachable.
 */
package com.mirator.inkanet.imagebitmap_chachehelper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.util.LruCache;
import android.util.Log;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 类描述：集合了内存缓存,SD+flash本地缓存，，网络加载，图片缓存管理
 */
public class BitmapCacheManager {

	private String TAG = "BitmapCacheManager";

	private LruCache<String, Bitmap> mMemoryCache = null; //内存缓存(含软引用缓存)
	private DiskLruCache mDiskCacke = null; //本地（flash+sd）缓存

	private Context context;
	private ThreadPoolManager poolManager;
	private static final int MEM_MAX_SIZE = 1024 * 1024 * 4;
	private static final long DISK_MAX_SIZE = 1024 * 1024 * 5;

	/**
	 * Pending callbacks per key. A key present here means a load is already queued, so later
	 * requests only join its list; the entry is removed when the task reports back.
	 */
	private HashMap<String, ArrayList<SoftReference<BitmapCallback>>> mCallbacks = new HashMap<String, ArrayList<SoftReference<BitmapCallback>>>();//回调部分，一个key可能有多个回调，用于获取图片后,把图片传给每一个回调

	/**
	 * 功能：构造函数，建立内存缓存，本地缓存，开启线程池
	 * @param context
	 */
	public BitmapCacheManager(Context context) {
		this.context = context;

		poolManager = new ThreadPoolManager(ThreadPoolManager.TYPE_LIFO, 2);

		// The memory budget is one eighth of the maximum heap in bytes, e.g. a 64 MB heap gives an
		// 8 MB cache.
		int mem_size = (int) Runtime.getRuntime().maxMemory() / 8;

		mMemoryCache = new LruCache<String, Bitmap>(mem_size) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Counts size in bytes to match that budget, e.g. a 100x100 ARGB_8888 bitmap
				// counts 400 row bytes times 100 rows, which is 40000.
				return value.getRowBytes() * value.getHeight();
			}

		@Override
			protected void entryRemoved(boolean evicted, String key,
					Bitmap oldValue, Bitmap newValue) {
				// Runs on eviction and also on removal or replacement, so every bitmap that leaves
				// memory moves into the soft map; mSoftCache is assigned below, before any put can
				// reach this.
				super.entryRemoved(evicted, key, oldValue, newValue);
				if (oldValue != null) {
					mSoftCache.put(key, new SoftReference<Bitmap>(oldValue));//内存中最老的图片会放入软引用
				}
			}
		};
		//软引用缓存
		mSoftCache = new LinkedHashMap<String, SoftReference<Bitmap>>(SOFT_CACHE_COUNT, 0.75f, true) {
			private static final long serialVersionUID = 6040103833179403725L;

			// Access order plus this check keep at most SOFT_CACHE_COUNT entries, dropping the
			// least recently used reference when the sixteenth is added.
			@Override
			protected boolean removeEldestEntry(
					java.util.Map.Entry<String, SoftReference<Bitmap>> eldest) {
				//当软引用里的图片超过SOFT_CACHE_COUNT时，会清除最老的软引用，这样gc就可以清除它！
				return size() > SOFT_CACHE_COUNT;
			}
		};

		File cacheDir = getDiskCacheDir("thumb");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}

		if (mDiskCacke == null) {
			mDiskCacke = DiskLruCache.openCache(cacheDir, DISK_MAX_SIZE);
		}
	}
	 /**
	  * 
	  * 功能：SD卡路径
	  * @param uniqueName
	  * @return
	  */
	public File getDiskCacheDir(String uniqueName) {
		String cachePath;
		// Uses the external cache dir when storage is mounted or not removable and the context
		// returns one, otherwise the internal cache dir, e.g. "thumb" becomes <cache>/thumb.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())
				|| !Environment.isExternalStorageRemovable()) {
			if (context.getExternalCacheDir() != null) {
				cachePath = context.getExternalCacheDir().getPath();
			} else {
				cachePath = context.getCacheDir().getPath();
			}
		} else {
			cachePath = context.getCacheDir().getPath();
		}
		return new File(cachePath + File.separator + uniqueName);
	}

	public int getAppVersion(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			return info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Falls back to 1 when the package cannot be found.
		return 1;

	}
	/**
	 * 
	 * 功能：关闭线程池
	 */
	public void stop() {
		if (poolManager != null) {
			poolManager.stop();
		}
	}

	/**
	 * 软引用的缓存大小
	 */
	private static final int SOFT_CACHE_COUNT = 15;

	private static LinkedHashMap<String, SoftReference<Bitmap>> mSoftCache;//软引用缓存

	/**
	 * 接口, 获取图片 从内存,软引用,本地(flash+sd),网络 获取图片
	 * 同时更新内存,软引用,本地(flash+sd)
	 * @param key
	 * @param callback
	 * @return
	 */
	public Bitmap getBitmap(String key, BitmapCallback callback) {
		if (key == null)
			return null;

		Bitmap bitmap;
		synchronized (mMemoryCache) {
			bitmap = mMemoryCache.get(key);
			// A recycled bitmap in memory counts as a miss and falls through to the soft map.
			if (bitmap != null && !bitmap.isRecycled()) {
				Log.i(TAG, "get bitmap from mem: key = " + key);
				return bitmap;
			}
		}

		synchronized (mSoftCache) {
			//访问软引用
			SoftReference<Bitmap> bitmapReference = mSoftCache.get(key);
			if (bitmapReference != null) {
				bitmap = bitmapReference.get();
				// A live soft hit is promoted back into memory and dropped from the soft map; a
				// cleared reference is only removed.
				if (bitmap != null) {
					//放回内存缓存并移出软引用缓存
					mMemoryCache.put(key, bitmap);
					mSoftCache.remove(key);

					return bitmap;
				} else {
					mSoftCache.remove(key);
				}
			}
		}

		// Without a callback nothing is queued and null is returned, so a miss with no callback
		// never starts a load.
		if (callback != null) {
			synchronized (mCallbacks) {
				ArrayList<SoftReference<BitmapCallback>> callbacks = mCallbacks
						.get(key);

				if (callbacks != null) {
					boolean registered = false;
					for (SoftReference<BitmapCallback> reference : callbacks) {
						// This is an identity comparison, so the same callback object passed twice
						// is notified once.
						if (reference.get() == callback) {
							registered = true;
							break;
						}
					}
					if (!registered)
						callbacks.add(new SoftReference<BitmapCallback>(
								callback));
					// A load for this key is already queued, so no task is started and the caller
					// waits for onReady.
					return null;
				}

				callbacks = new ArrayList<SoftReference<BitmapCallback>>();
				callbacks.add(new SoftReference<BitmapCallback>(callback));
				mCallbacks.put(key, callbacks);
			}

			poolManager.start();
			poolManager.addAsyncTask(new MyThreadPoolTask(context, key,
					mDiskCacke, mTaskCallback));
		}
		return null;
	}

	public void addBitmap(String key, Bitmap bitmap) {
		if (bitmap == null)
			return;

		// Disk is written only when the key is absent, and memory only when it is empty or holds a
		// recycled bitmap, so an existing entry is never replaced.
		synchronized (mDiskCacke) {
			if (!mDiskCacke.containsKey(key)) {
				Log.i(TAG, "put bitmap to SD key = " + key);
				mDiskCacke.put(key, bitmap);
			}
		}

		synchronized (mMemoryCache) {
			Bitmap tbitmap = mMemoryCache.get(key);
			if (tbitmap == null || tbitmap.isRecycled()) {
				mMemoryCache.put(key, bitmap);
			}
		}
	}

	private BitmapCallback mTaskCallback = new BitmapCallback() {

		@Override
		public void onReady(String key, Bitmap bitmap) {
			Log.i(TAG, "task done callback key = " + key);
			ArrayList<SoftReference<BitmapCallback>> callbacks = null;

			// The pending list is taken and removed under the lock first, so requests after this
			// point start a fresh load rather than joining a list that will not be notified.
			synchronized (mCallbacks) {
				callbacks = mCallbacks
						.get(key);
				if (callbacks != null) {
					mCallbacks.remove(key);
				}
			}

			if (bitmap != null) {
				synchronized (mDiskCacke) {
					if (!mDiskCacke.containsKey(key)) {
						Log.i(TAG, "put bitmap to SD key = " + key);
						mDiskCacke.put(key, bitmap);
					}
				}

				synchronized (mMemoryCache) {
					Bitmap tbitmap = mMemoryCache.get(key);
					if (tbitmap == null || tbitmap.isRecycled()) {
						mMemoryCache.put(key, bitmap);
					}
				}

			}

			// Callbacks run outside the lock and cleared ones are skipped; a null bitmap is still
			// passed on to them.
			if (callbacks != null) {
				for (int i = 0; i < callbacks.size(); i++) {
					SoftReference<BitmapCallback> reference = callbacks.get(i);
					BitmapCallback cal = reference.get();
					if (cal != null)
						cal.onReady(key, bitmap);
				}
			}

		}
	};
}
