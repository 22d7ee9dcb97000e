/*
 * Second step of changing the mobile number: the user enters a new number, which must differ from
 * the "PHONE" extra, and verifies it with a code. The code request and the code check both use
 * type "5". A watcher on the number field enables the code button only for a full-length number
 * that differs from the original. A watcher on the code field also requires exactly 6 code
 * characters before enabling OK. When afterBLExecuted receives rId 0, it starts a 100-second
 * countdown. When it receives rId 1, it starts UpdateMobileAsyncTask with the cached phoneNumber.
 */
package com.mirator.inkanet.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.UpdateMobileAsyncTask;
import com.mirator.inkanet.asynctask.VerificationAsyncTask;
import com.mirator.inkanet.asynctask.VerificationCheckAsyncTask;
import com.mirator.inkanet.custom.ClearEditText;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.UrlUtil;
import com.mirator.inkanet.util.Validation;

public class SetMobileFinishedActivity extends BaseActivity implements View.OnClickListener, IBaseUI{

	private ClearEditText et_identifying_code;
	private Button get_identifying_code, ok;
	private String identifyingCode;
	private String phoneNumber;
	private TitleWidget titleWidget;
	private myCount count;
	private ClearEditText new_mobile_number;
	private Bundle bundle;
	private String content;
	private int mobielLength = 11;
	private int codeLength = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setmobilefinished);

		initViews();
		init(getIntent());
		setListeners();
	}

	private void initViews() {

		if (count == null) {
			// 100000 ms total in 1000 ms ticks, as on the first step. The timer is created once
			// and started only on rId 0.
			count = new myCount(100000, 1000);
		}
		titleWidget = (TitleWidget) findViewById(R.id.profile_mobilesetting);
		new_mobile_number = (ClearEditText) findViewById(R.id.new_mobile_number);
		et_identifying_code = (ClearEditText) findViewById(R.id.et_identifying_code);
		get_identifying_code = (Button) findViewById(R.id.get_identifying_code);
		ok = (Button) findViewById(R.id.ok);
		// Replaces the default of 11, so both watchers compare against UrlUtil.PHONE_MAX_LENGTH.
		mobielLength = UrlUtil.PHONE_MAX_LENGTH;
	}
	
	private void setListeners() {
		ok.setOnClickListener(this);
		get_identifying_code.setOnClickListener(this);
		titleWidget.setOnLeftClickListner(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetMobileFinishedActivity.this.finish();
			}
		});
		new_mobile_number.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Growth beyond mobielLength removes the last character. For example, typing one
				// more digit onto a full-length number restores the previous text, with the cursor
				// at its end.
				if (before < count) {
					if (s.length() > mobielLength) {
						new_mobile_number.setText(s.subSequence(0, s.length() - 1));
						new_mobile_number.setSelection(s.length() - 1);
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				getValue();
				// For the code button to be enabled, the number must have exactly mobielLength
				// characters and must not equal the original.
				if (new_mobile_number.getText().toString().length() == mobielLength
						&& !new_mobile_number.getText().toString().equals(content)) {
						get_identifying_code.setEnabled(true);
						// This branch can only enable OK; when the number becomes invalid, only
						// the code button is disabled here, and OK keeps its state until the code
						// field changes.
						if (et_identifying_code.getText().toString().length() == codeLength) {
							ok.setEnabled(true);
						}
				} else {
					get_identifying_code.setEnabled(false);
				}
			}
		});
		et_identifying_code.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (before < count) {
					if (s.length() > codeLength) {
						et_identifying_code.setText(s.subSequence(0, s.length() - 1));
						et_identifying_code.setSelection(s.length() - 1);
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				getValue();
				// All three conditions are needed. For example, entering the original number with
				// a 6-digit code still leaves OK disabled.
				if (new_mobile_number.getText().toString().length() == mobielLength && et_identifying_code.getText().toString().length() == codeLength
							&& !new_mobile_number.getText().toString().equals(content)) {
						ok.setEnabled(true);
				} else {
					ok.setEnabled(false);
				}
			}
		});
		
	}

	private void init(Intent intent) {
		if (intent != null) {
			bundle = intent.getExtras();
			if (bundle != null && bundle.getString("PHONE") != null) {
				content = bundle.getString("PHONE");
				// Listeners are attached after init, so this prefill runs no watcher and both
				// buttons keep their layout state. The selection places the cursor at the end.
				new_mobile_number.setText(content);
				new_mobile_number.setSelection(content.length());
			}
		}
	}
	

	/**
	 * 请求向新手机号发送验证码
	 */
	public void getIdentifyingCode(int id) {
		Log.d("", "getIdentifyingCode()");
		// The type value "5" must match the value given to VerificationCheckAsyncTask in onClick.
		new VerificationAsyncTask(SetMobileFinishedActivity.this)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, phoneNumber, "5");
	}
	
	private void getValue() {
		phoneNumber = new_mobile_number.getText().toString().trim();
		identifyingCode = et_identifying_code.getText().toString().trim();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_identifying_code:
			// Refreshes the cached values before validation so the request uses the number
			// currently shown.
			getValue();
			if (Validation.verifyPhone(this, phoneNumber)) {
				getIdentifyingCode(v.getId());
			}

			break;
		case R.id.ok:
			getValue();
			if (Validation.verifyPhone(this, phoneNumber)
					&& Validation.verifyIdentifyingCode(this, identifyingCode)) {
				getValue();
				new VerificationCheckAsyncTask(SetMobileFinishedActivity.this)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, phoneNumber, "5", identifyingCode);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 计时器
	 */
	class myCount extends CountDownTimer {
		public myCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			get_identifying_code
					.setText(getString(R.string.reget_verification_code));
			get_identifying_code.setClickable(true);
			get_identifying_code.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			get_identifying_code.setText(getString(R.string.countdown,
					millisUntilFinished / 1000));
			get_identifying_code.setClickable(false);
			get_identifying_code.setEnabled(false);

		}
	}

	@Override
	public void afterBLExecuted(int rId, Bundle bundle) {
		// For rId 1, the update sends phoneNumber as it stands when the result arrives. Both
		// watchers refresh that field, so edits made after tapping OK change what is sent.
		switch (rId) {
		case 0:
			count.start();
			break;
		case 1:
			new UpdateMobileAsyncTask(SetMobileFinishedActivity.this)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, phoneNumber);
			break;
		default:
			break;
		}
	}

}
