/*
 * Opens the system dialer with the number filled in; ACTION_DIAL leaves placing the call to the
 * user.
 */
package com.mirator.inkanet.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PhoneCallUtil {

	/**
	 * Hands the number to the dialer.
	 */
	public static void call(Activity activity, String number) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		activity.startActivity(intent);
	}
}
