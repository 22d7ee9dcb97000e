/*
 * Shows the user's profile fields and opens an editor screen for each editable one. A
 * UserInfoAsyncTask is started in onCreate and again on return when the shared preference flag
 * "isUpdate" is true; the flag is cleared after each reload. The five public setters fill the
 * rows, and address and emergency contact are cut to fit. Tapping a row puts the current value
 * into a Bundle and starts the matching editor activity with FLAG_ACTIVITY_REORDER_TO_FRONT. That
 * flag brings an existing instance of the editor forward instead of stacking a new one.
 */
package com.mirator.inkanet.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.UserInfoAsyncTask;
import com.mirator.inkanet.custom.SwitchWidget;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.SharedPreferencesUtil;

public class MyProfileActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Rebuilt on every navigation; nothing reads these fields afterwards.
	 */
	private Intent intent;
	private Bundle bundle;

	private TitleWidget titleWidget;
	private SwitchWidget name;
	private SwitchWidget mobile;
	private SwitchWidget address;
	private SwitchWidget emergencycontact;
	private SwitchWidget emergencyphone;
	private SharedPreferencesUtil sp;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myprofile_info);
		initViews();
		// Loads profile data off the UI thread on the shared thread pool, and passes no arguments.
		new UserInfoAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
		setListener();
		// Created after the first load starts, so the task must not depend on this field at that
		// moment; onRestart and onResume rely on it being set here.
		sp = new SharedPreferencesUtil(this);
	}

	private void initViews() {
		titleWidget = (TitleWidget) findViewById(R.id.profile_my_profile);
		name = (SwitchWidget) findViewById(R.id.profile_my_profile_name);
		mobile = (SwitchWidget) findViewById(R.id.profile_my_profile_mobile);
		address = (SwitchWidget) findViewById(R.id.profile_my_profile_address);
		emergencycontact = (SwitchWidget) findViewById(R.id.profile_my_profile_emecontact);
		emergencyphone = (SwitchWidget) findViewById(R.id.profile_my_profile_ememobile);
	}

	private void setListener() {
		// The name row gets no listener, so the name cannot be edited from here.
		mobile.setOnClickListener(this);
		address.setOnClickListener(this);
		emergencycontact.setOnClickListener(this);
		emergencyphone.setOnClickListener(this);
		titleWidget.setOnLeftClickListner(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyProfileActivity.this.finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.profile_my_profile_mobile:
			// Opens the mobile editor only when a number is already shown; an empty row ignores
			// the tap.
			if(!"".equals(mobile.getContent2Text().toString())){
				gotoChangeMobile();
			}
			break;
		case R.id.profile_my_profile_address:
			gotoChangeAddress();
			break;
		case R.id.profile_my_profile_emecontact:
			gotoChangeEmeName();
			break;
		case R.id.profile_my_profile_ememobile:
			gotoChangeEmePhone();
			break;
		default:
			break;
		}
	}

	private void gotoChangeMobile() {
		bundle = new Bundle();
		if (mobile.getContent2Text() == null) {
			mobile.setContent2Text("");
		}
		bundle.putString("PHONE",
				mobile.getContent2Text().toString());
		intent = new Intent(this, SetMobileFinishedActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void gotoChangeAddress() {
		bundle = new Bundle();
		if (address.getContent2Text() == null) {
			address.setContent2Text("");
		}
		// Sends the full stored address from preferences, not the row text, which setAddress may
		// have cut to 15 characters plus "...".
		bundle.putString("ADDRESS", sp.getStringValue("USER_ADDRESS"));
		intent = new Intent(this, SetAddressActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	private void gotoChangeEmeName() {
		bundle = new Bundle();
		if (emergencycontact.getContent2Text() == null) {
			emergencycontact.setContent2Text("");
		}
		// Like the address, the emergency name comes from preferences because the row may hold a
		// cut version.
		bundle.putString("EME_NAME",sp.getStringValue("USER_EME_NAME"));
		// The emergency name and phone editors both open SetUserInfoActivity. They differ only by
		// the extra key, "EME_NAME" or "EME_PHONE".
		intent = new Intent(this, SetUserInfoActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	private void gotoChangeEmePhone() {
		bundle = new Bundle();
		if (emergencyphone.getContent2Text() == null) {
			emergencyphone.setContent2Text("");
		}
		bundle.putString("EME_PHONE",emergencyphone.getContent2Text().toString());
		intent = new Intent(this, SetUserInfoActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	public void setUserName(String userName){
		name.setContent2Text(userName);
	}
	
	public void setMobile(String mobile){
		this.mobile.setContent2Text(mobile);
	}
	
	public void setAddress(String address){
		// Length is checked after trimming, but the cut uses the untrimmed text. A 20-character
		// address shows its first 15 characters plus "...". A 17-character one ending in three
		// spaces has a trimmed length of 14 and is shown whole.
		if(address.trim().length() <= 15){
			this.address.setContent2Text(address);
		}else{
			String addrs = address.substring(0, 15);
			this.address.setContent2Text(addrs+"...");
		}
		
	}
	
	public void setEmeContact(String emeContact){
		if(emeContact.trim().length() <= 15){
			emergencycontact.setContent2Text(emeContact);
		}else{
			String emeName = emeContact.substring(0, 15);
			emergencycontact.setContent2Text(emeName+"...");
		}
	}
	
	public void setEmeMobile(String emeMobile){
		emergencyphone.setContent2Text(emeMobile);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.finish();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs before onResume on return. It clears the flag here, so onResume does not
		// start a second reload for the same update.
		if(sp.getBooleanValue("isUpdate")){
			new UserInfoAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
			sp.putValue("isUpdate", false);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Also runs right after onCreate, so a pending "isUpdate" flag can cause a second load at
		// first start.
		if(sp.getBooleanValue("isUpdate")){
			new UserInfoAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
			sp.putValue("isUpdate", false);
		}
	}
}
