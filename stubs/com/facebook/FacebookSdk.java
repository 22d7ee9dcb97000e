package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK: the app only initializes it, so sdkInitialize does nothing.
 */
public final class FacebookSdk {

	/**
	 * Facebook's own sdkInitialize reads the app ID from the manifest; this one reads nothing.
	 */
	public static void sdkInitialize(Context context) {
	}
}
