/*
 * Keeps one process-wide list of open activities, reached through the lazily created singleton, so
 * any screen can finish others by instance, by class or all together. Activities are kept in the
 * order addActivity received them. Every bulk finish walks a copy of that list and calls
 * finishActivity, which takes each entry out before finishing it.
 */
package com.mirator.inkanet;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity栈管理：BaseActivity创建时入栈，销毁时出栈
 */
public class InkanetActManager {

	private static InkanetActManager instance;

	private Stack<Activity> activityStack = new Stack<Activity>();

	private InkanetActManager() {
	}

	public static synchronized InkanetActManager getActManager() {
		if (instance == null) {
			instance = new InkanetActManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * Takes the activity off the stack and finishes it if it is not finishing yet.
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			// Removes only the first matching entry, so an activity added twice stays listed once
			// more.
			activityStack.remove(activity);
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * Finishes every open activity of the class.
	 */
	public void finishActivity(Class<?> cls) {
		for (Activity activity : snapshot()) {
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}

	/**
	 * Finishes every open activity except those of the class.
	 */
	public void finishAllBut(Class<?> cls) {
		for (Activity activity : snapshot()) {
			if (!activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}

	/**
	 * Finishes all activities; unless the app is only sent to the background, the process ends too.
	 */
	public void AppExit(Context context, Boolean isBackground) {
		for (Activity activity : snapshot()) {
			finishActivity(activity);
		}
		if (!isBackground) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/**
	 * The copy is needed because finishActivity removes from activityStack, and looping over the
	 * stack itself while it changes would throw ConcurrentModificationException.
	 */
	private List<Activity> snapshot() {
		return new ArrayList<Activity>(activityStack);
	}
}
