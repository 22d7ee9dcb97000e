/*
 * Reports whether the device has a connected active network, asking ConnectivityManager afresh on
 * each call and keeping no state.
 */
package com.mirator.inkanet.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

	/**
	 * True when there is an active, connected network.
	 */
	public static boolean isGoodNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null manager counts as no network, so the method returns false instead of throwing.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
