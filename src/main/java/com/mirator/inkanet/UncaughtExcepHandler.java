/*
 * Once init has run, it is the process-wide default handler for uncaught exceptions. It logs each
 * crash with the thread and package name, then passes it to the handler that was installed before,
 * so the usual crash behaviour still follows.
 */
package com.mirator.inkanet;

import android.content.Context;
import android.util.Log;

/**
 * 全局异常处理：记录未捕获的异常，再交给系统默认的处理器
 */
public class UncaughtExcepHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "UncaughtExcepHandler";

	private static UncaughtExcepHandler instance;

	private Thread.UncaughtExceptionHandler defaultHandler;

	private Context context;

	private UncaughtExcepHandler() {
	}

	public static synchronized UncaughtExcepHandler getInstance() {
		if (instance == null) {
			instance = new UncaughtExcepHandler();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		// The check keeps a second init from storing this handler as its own predecessor, which
		// would make uncaughtException call itself without end.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "uncaught exception in " + thread.getName() + " ("
				+ context.getPackageName() + ")", ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
