/*
 * Asks the server for the latest app version, stores the download link, the version and the
 * introduction text in VersionUtil statics, and shows UpgradeDialog when the server's version is
 * newer. The installed version comes in as params[0] and is compared in compareToServerVersion.
 * openApp chooses between a silent check and a manual one. A silent check skips the base class
 * hooks and the "no upgrade" and network toasts, and it honours the "is_not_warn_update"
 * preference. Every path through onPostExecute that finishes the try block, or catches an
 * AdapterException, ends with afterBLExecuted(0) on the host.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.InkaNetUpgradeInfoResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.UpgradeDialog;
import com.mirator.inkanet.http.request.UpgradeHttpRequest;
import com.mirator.inkanet.util.SharedPreferencesUtil;
import com.mirator.inkanet.util.VersionUtil;

import java.io.UnsupportedEncodingException;

public class UpgradeAsyncTask extends BaseAsyncTask {
	protected static final String TAG = UpgradeAsyncTask.class.getSimpleName();
	private InkaNetUpgradeInfoResp inkaNetUpgradeInfoResp;
	private String currentVersion;
	private String serverVersion;
	private String link;
	private OTARequest otaRequest;
	private UpgradeHttpRequest upgradeHttp;
	/**
	 * When true, the check runs silently: the base pre-execute, background and post-execute hooks
	 * are skipped, and so are the "no upgrade" and network toasts.
	 */
	boolean openApp;
	private IBaseUI base;
	public UpgradeAsyncTask(Activity activity, boolean openApp) {
		super();
		// The host activity must implement IBaseUI, or construction throws ClassCastException.
		base = (IBaseUI) activity;
		this.activity = activity;
		this.openApp = openApp;
		upgradeHttp = new UpgradeHttpRequest(activity);
	}

	protected void onPreExecute() {
		if (!openApp) {
			super.onPreExecute();
		}
	}

	protected String doInBackground(String... params) {
		try {
			currentVersion = params[0];
			Log.v("currentVersion", currentVersion);
			otaRequest = upgradeHttp.upgrade();
		} catch (Exception e) {
			Log.e(TAG, "Exception", e);
			return null;
		}
		if (!openApp) {
			super.doInBackground(params);
		}
		return "success";
	}

	@Override
	protected void onPostExecute(String msg) {
		if (!openApp) {
			super.onPostExecute(msg);
		}

		try {
			if (otaRequest != null) {
				if (otaRequest.getDispatcherBody().getResult() == 0) {
					inkaNetUpgradeInfoResp = upgradeHttp.decoder(otaRequest);
					
					serverVersion = inkaNetUpgradeInfoResp.getAppVersion();
					// The introduction is decoded as UTF-8; if decoding fails, VersionUtil.msg
					// keeps its earlier value.
					VersionUtil.link = inkaNetUpgradeInfoResp.getDownloadLink();
					VersionUtil.serverVersion = inkaNetUpgradeInfoResp.getAppVersion();
					
					try {
						VersionUtil.msg = new String(inkaNetUpgradeInfoResp.getIntroduction(),"utf-8");
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
					VersionUtil.isUpdate = compareToServerVersion(currentVersion,VersionUtil.serverVersion);
					// A manual check always shows the dialog, while a silent check shows it only
					// when "is_not_warn_update" is false.
					if(VersionUtil.isUpdate){
						SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(activity);
						// on app start, the user may have turned off update reminders
						if(!openApp || !sharedPreferencesUtil.getBooleanValue("is_not_warn_update")){
							UpgradeDialog dialog = new UpgradeDialog(activity);
							dialog.show();
						}
					}else{
						if (!openApp) {
							Toast.makeText(activity,
									activity.getString(R.string.no_upgrade),
									Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					// On a server error, serverVersion falls back to the installed version and the
					// toast shows the error message (empty if none) followed by the result code in
					// parentheses, for example "message(3)", even when openApp is true.
					VersionUtil.serverVersion = VersionUtil.getVersion(activity);
					Toast.makeText(
							activity,
							(otaRequest.getDispatcherBody().getErrorMessage() == null ? ""
									: new String(otaRequest.getDispatcherBody().getErrorMessage()))
									+ "("
									+ otaRequest.getDispatcherBody().getResult()
									+ ")", Toast.LENGTH_SHORT).show();
				}
			} else {
				if (!openApp) {
					Toast.makeText(activity,
							activity.getString(R.string.network_exception),
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (AdapterException e) {
			Log.e(TAG, "AdapterException", e);
		}
		// Reached after success, server error, a null reply and a caught AdapterException alike.
		base.afterBLExecuted(0, null);
	}

	/**
	 * Returns true when version2 is newer, comparing dot-separated segments as integers from left
	 * to right, and the first difference decides. For example, "1.2.10" against "1.2.9" gives 9 <
	 * 10, so false, and "1.2" against "1.10" gives 10 > 2, so true. A non-numeric segment throws
	 * NumberFormatException.
	 */
	public static boolean compareToServerVersion(String version,String version2) {
		boolean update = false;
		if(!version.equals(version2)){
			String[] split1 = version.split("\\.");
			String[] split2 = version2.split("\\.");
			int index = split1.length<split2.length?split1.length:split2.length;
			for(int i=0;i<index;i++){
				if(Integer.parseInt(split2[i]) > Integer.parseInt(split1[i])){
					return true;
				}else if(Integer.parseInt(split2[i])<Integer.parseInt(split1[i])){
					return update;
				}
			}
			// Reached when the strings differ but the shared segments are equal, such as "1.2"
			// against "1.2.1", which gives true.
			return true;
		}else{
			return update;
		}
	}


	

}
