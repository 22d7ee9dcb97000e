/*
 * Runs the About screen: a version label, a new-version badge, and rows that check for an upgrade,
 * open help, open the website in a browser, confirm and place a call-center call, or show the
 * agreement screen. The upgrade check runs as an async task given this activity, and
 * afterBLExecuted, the IBaseUI callback, reruns setUpdate so the badge and version label are
 * refreshed.
 */
package com.mirator.inkanet.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.UpgradeAsyncTask;
import com.mirator.inkanet.custom.CustomAlertDialog;
import com.mirator.inkanet.custom.SwitchWidget;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.PhoneCallUtil;
import com.mirator.inkanet.util.VersionUtil;

public class AboutActivity extends BaseActivity implements View.OnClickListener ,IBaseUI{

	private TitleWidget titleWidget;
	private SwitchWidget updateWidget, newfeatureWidget, websiteWidget, 
	servicecallWidget, servicenumberWidget,profile_about_termsofuser,profile_about_privacyofuser;

	private TextView profile_about_logo;

	 private LinearLayout ll_two;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		initViews();
		setUpdate();
	}

	private void setUpdate() {
		// VersionUtil.isUpdate is a static flag, so the badge reflects the latest check made
		// anywhere in the app; the badge is only ever added here, never removed.
		if (VersionUtil.isUpdate) {
			updateWidget.getContent2().setBackgroundResource(R.drawable.icon_new);
		}

		// The current version is substituted into the logo format string.
		profile_about_logo.setText(getString(R.string.profile_about_logo,
				new Object[] { VersionUtil.getVersion(this) }));
	}

	private void initViews() {
		titleWidget = (TitleWidget) findViewById(R.id.profile_about);
		updateWidget = (SwitchWidget) findViewById(R.id.profile_about_update);
		newfeatureWidget = (SwitchWidget) findViewById(R.id.profile_about_newfeature);
		websiteWidget = (SwitchWidget) findViewById(R.id.profile_about_website);
		servicecallWidget = (SwitchWidget) findViewById(R.id.profile_about_servicecall);

		profile_about_logo = (TextView) findViewById(R.id.profile_about_logo);
		profile_about_termsofuser=(SwitchWidget) findViewById(R.id.profile_about_termsofuser);
		profile_about_privacyofuser=(SwitchWidget) findViewById(R.id.profile_about_privacyofuser);

		ll_two = (LinearLayout) findViewById(R.id.ll_two);
		
		ll_two.setOnClickListener(this);
		updateWidget.setOnClickListener(this);
		newfeatureWidget.setOnClickListener(this);
		websiteWidget.setOnClickListener(this);
		servicecallWidget.setOnClickListener(this);
		profile_about_termsofuser.setOnClickListener(this);
		profile_about_privacyofuser.setOnClickListener(this);

		titleWidget.setOnLeftClickListner(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the new-feature row uses this shared intent; the other rows build their own.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.profile_about_update:
			// Passes the installed version as the task parameter so the check can compare against
			// it.
			new UpgradeAsyncTask(this, false)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
							VersionUtil.getVersion(this));
			break;
		case R.id.profile_about_newfeature:
			intent.setClass(this, HelperActivity.class);
			startActivity(intent);
			break;
		case R.id.profile_about_website:// 网址
			Uri uri = Uri.parse("http://www.carmaker.example");
			Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent1);
			break;

		case R.id.profile_about_servicecall:
			// Confirm dialog: the positive button calls the number from the string resource and
			// dismisses; the negative button only dismisses.
			final CustomAlertDialog dialog = new CustomAlertDialog(this);
			dialog.setTitleText(getString(R.string.call_center_num));
			dialog.setOkText(getResources().getString(R.string.calling));
			dialog.setOnPositiveListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					PhoneCallUtil.call(AboutActivity.this, getString(R.string.call_center_num));
					dialog.dismiss();
				}
			});
			dialog.setOnNegativeListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});
			dialog.show();
			break;
            //使用条款
			case R.id.profile_about_termsofuser:
			// The terms and privacy rows both start AgreementActivity with no extras.
			startActivity(new Intent(this,AgreementActivity.class));
			break;
			//隐私条款
			case R.id.profile_about_privacyofuser:
			startActivity(new Intent(this,AgreementActivity.class));
			break;
		default:
			break;
		}
	}

	private void showShareDialog() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.setText(getString(R.string.app_name));
		oks.setSite(getString(R.string.app_name));

		// 启动分享GUI
		oks.setSilent(false);
		oks.show(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.finish();
	}

	/**
	 * Reruns setUpdate so a finished upgrade check updates the badge and version label.
	 */
	@Override
	public void afterBLExecuted(int requestCode, Bundle bun) {
		setUpdate();
	}

}
