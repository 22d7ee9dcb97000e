/*
 * Second sign-up step: takes the phone from its intent, lets the user type a password twice, and
 * enables the right title action only while both fields are non-empty. Submitting checks the same
 * password rule as RegisterActivity and that both entries match, then runs
 * RegisterSetPassAsyncTask with the phone and password. Its success hands back a user name, and
 * goToFinish() opens RegisterFinishActivity with that name, the phone and the password. The
 * instance is published in the static mc so RegisterFinishActivity can close it later.
 */
package com.mirator.inkanet.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.IOnTaskFinishListener;
import com.mirator.inkanet.asynctask.RegisterSetPassAsyncTask;
import com.mirator.inkanet.custom.TitleWidget;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterSetPassActivity extends BaseActivity implements View.OnClickListener, IOnTaskFinishListener {
	/**
	 * Last created instance, set at the end of onCreate; RegisterFinishActivity and the left title
	 * action call finish() on it.
	 */
	public static RegisterSetPassActivity mc;
	private TitleWidget title;
	private EditText etFirstPass, etSecondPass;
	private String phone;
	public static final String INTENT_PHONE = "intent_phone";
	public static final String INTENT_VERIFICATION_CODE = "intent_verification_code";
	public static final String INTENT_PWD = "intent_pwd";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getIntentData();

		setContentView(R.layout.activity_register_set_pass);
		initView();
		mc = this;
	}

	private void getIntentData() {
		Intent intent = getIntent();
		phone = intent.getStringExtra(INTENT_PHONE);
	}

	private void initView() {
		readWidget();
		initListener();
	}

	private void readWidget() {
		title = (TitleWidget) findViewById(R.id.register_setpass_title);
		etFirstPass = (EditText) findViewById(R.id.register_setpass_et_first_pass);
		etSecondPass = (EditText) findViewById(R.id.register_setpass_et_second_pass);

		title.setRightTextColor(getResources().getColor(R.color.color_gray_text));
		// The right action starts greyed and disabled; the watchers below switch it on once both
		// fields hold text.
		title.findViewById(R.id.lv_right).setEnabled(false);

		etFirstPass.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Checks this field's new text and the other field, so the action follows
				// whichever field changed last; clearing either one disables it again.
				if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(etSecondPass.getText())) {
					title.setRightTextColor(getResources().getColor(R.color.color_white_text));
					title.findViewById(R.id.lv_right).setEnabled(true);
				} else {
					title.setRightTextColor(getResources().getColor(R.color.color_gray_text));
					title.findViewById(R.id.lv_right).setEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		etSecondPass.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(etFirstPass.getText())) {
					title.setRightTextColor(getResources().getColor(R.color.color_white_text));
					title.findViewById(R.id.lv_right).setEnabled(true);
				} else {
					title.setRightTextColor(getResources().getColor(R.color.color_gray_text));
					title.findViewById(R.id.lv_right).setEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	private void initListener() {
		title.setOnLeftClickListner(this);
		title.setOnRightClickListner(this);
	}

	private void goToFinish(String userName) {
		Intent intent = new Intent(this, RegisterFinishActivity.class);
		intent.putExtra(RegisterFinishActivity.INTENT_KEY_NEW_USER_NAME, userName);
		intent.putExtra(INTENT_PHONE, phone);
		// The second entry is sent as the password; submitData() has already required it to equal
		// the first.
		intent.putExtra(INTENT_PWD, etSecondPass.getText().toString());
		startActivity(intent);
	}

	private void submitData() {
		hideSoftKeyBoard(this, etFirstPass);
		String firstPass = etFirstPass.getText().toString();
		String secondPass = etSecondPass.getText().toString();

		// Empty fields get their own message before any rule check.
		if (!firstPass.equals("") && !secondPass.equals("")) {
			// 8 to 12 letters or digits with at least one digit, one upper-case and one lower-case
			// letter; Abcdefg1 passes, ABCDEFG1 fails for lack of a lower-case letter.
			String regex = "^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])[0-9A-Za-z]{8,12}$";

			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(firstPass);
			boolean result = matcher.find();

			if (!result) {
				Toast.makeText(this, getResources().getString(R.string.register_regulation), Toast.LENGTH_SHORT).show();
			} else if (!firstPass.equals(secondPass)) {
				Toast.makeText(this, getResources().getString(R.string.register_password_diffrent), Toast.LENGTH_SHORT).show();
			} else {
				new RegisterSetPassAsyncTask(this, this).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, phone, etFirstPass.getText().toString());
			}
		} else {
			Toast.makeText(this, getResources().getString(R.string.register_input_password), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lv_left:
			// Finishes the instance held in mc, which is this one unless a later instance was
			// created.
			mc.finish();
			break;
		case R.id.lv_right:
			submitData();
			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess(String userName, AsyncTask<?, ?, ?> asyncTask) {
		goToFinish(userName);
	}

	@Override
	public void onFailure(String response, Throwable error, AsyncTask<?, ?, ?> task, int errorCode) {

	}
}
