/*
 * Final sign-up screen: it reads the new user name, phone and password from its intent, finishes
 * at once if the name or phone is empty, and starts LoginAsyncTask with the phone and password.
 * Either the bind-car button or the right title action stores the phone and password in shared
 * preferences, then closes the set-password and login screens through their static mc references;
 * the bind-car path also opens BindCarActitivty.
 */
package com.mirator.inkanet.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.LoginAsyncTask;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.SharedPreferencesUtil;

public class RegisterFinishActivity extends BaseActivity implements View.OnClickListener {
	private TitleWidget register_finish_title;

	private Button btn_bindCar;

	private TextView tvResult;

	/**
	 * Extra key that RegisterSetPassActivity uses when starting this screen with the user name.
	 */
	public static final String INTENT_KEY_NEW_USER_NAME = "intent_newUserName";

	private String newUserName, phone, pwd;

	private SharedPreferencesUtil sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIntentData();

		setContentView(R.layout.activity_register_finish);

		initView();
		initData();

		// Runs during creation, with the phone and password taken from the intent.
		new LoginAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, phone, pwd);
	}

	private void getIntentData() {
		Intent intent = getIntent();
		newUserName = intent.getStringExtra(INTENT_KEY_NEW_USER_NAME);
		phone = intent.getStringExtra(RegisterSetPassActivity.INTENT_PHONE);
		pwd = intent.getStringExtra(RegisterSetPassActivity.INTENT_PWD);
		if (TextUtils.isEmpty(newUserName) || TextUtils.isEmpty(phone)) {
			finish();
		}
	}

	private void initView() {
		readWidget();
		initListener();
	}

	private void readWidget() {
		register_finish_title = (TitleWidget) findViewById(R.id.register_finish_title);
		btn_bindCar = (Button) findViewById(R.id.btn_bindcar);
		tvResult = (TextView) findViewById(R.id.register_finish_tv_result);
	}

	private void initListener() {
		btn_bindCar.setOnClickListener(this);
		register_finish_title.setOnRightClickListner(this);
	}

	private void initData() {
		sp = new SharedPreferencesUtil(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_bindcar:
			// The phone is stored under the "username" key, next to the password.
			sp.putValue("username", phone);
			sp.putValue("password", pwd);

			RegisterSetPassActivity.mc.finish();
			closeLoginAct();
			gotoBindCarActitivty();
			finish();
			break;
		case R.id.lv_right:
			sp.putValue("username", phone);
			sp.putValue("password", pwd);


			RegisterSetPassActivity.mc.finish();
			closeLoginAct();
			finish();
			break;
		default:
			break;
		}
	}

	void gotoBindCarActitivty() {
		// The className extra tells BindCarActitivty which screen opened it.
		startActivity(new Intent(this, BindCarActitivty.class).putExtra("className",
				RegisterFinishActivity.class.getSimpleName()));
	}

	private void closeLoginAct() {
		// Only finished when a login screen instance has been recorded.
		if(LoginActivity.mc != null) {
			LoginActivity.mc.finish();
		}
	}
}
