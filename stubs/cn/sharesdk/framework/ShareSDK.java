package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK: sharing goes through Android's share sheet (see OnekeyShare), so there
 * is nothing to set up.
 */
public class ShareSDK {

	/**
	 * An empty body that sets nothing up, whereas ShareSDK's own initSDK initializes the SDK.
	 */
	public static void initSDK(Context context) {
	}
}
