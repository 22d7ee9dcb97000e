/*
 * First step of changing the mobile number: the user proves ownership of the current number
 * (prefilled from the "PHONE" extra) with a verification code. The code button validates the
 * number and starts VerificationAsyncTask with the number and type "0". OK validates both fields
 * and starts VerificationCheckAsyncTask with the number, "0" and the code. Results arrive through
 * afterBLExecuted. rId 0 starts a 100-second countdown that locks the code button, and rId 1 opens
 * SetMobileFinishedActivity. The static sa field is reassigned on every onCreate.
 */
package com.mirator.inkanet.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.VerificationAsyncTask;
import com.mirator.inkanet.asynctask.VerificationCheckAsyncTask;
import com.mirator.inkanet.custom.ClearEditText;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.UrlUtil;
import com.mirator.inkanet.util.Validation;

public class SetMobileActivity extends BaseActivity implements View.OnClickListener, IBaseUI{

	/**
	 * Holds the most recently created instance; it keeps that reference until another onCreate
	 * replaces it.
	 */
	public static SetMobileActivity sa;

	private ClearEditText et_identifying_code;
	private Button get_identifying_code, ok;
	private String identifyingCode;
	private String phoneNumber;
	private TitleWidget titleWidget;
	private myCount count;
	private EditText new_mobile_number;
	private Bundle bundle;
	private String content;
	/**
	 * The initial 11 is overwritten in initViews by UrlUtil.PHONE_MAX_LENGTH, and OK needs the
	 * phone length to equal this exactly.
	 */
	private int mobielLength = 11;
	private int codeLength = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setmobile);
		sa = this;

		initViews();
		init(getIntent());
		setListeners();
	}

	private void initViews() {

		if (count == null) {
			// 100000 ms with 1000 ms ticks gives roughly 100 one-second ticks. The timer is
			// created once and only started when afterBLExecuted receives rId 0.
			count = new myCount(100000, 1000);
		}
		titleWidget = (TitleWidget) findViewById(R.id.profile_mobilesetting);
		new_mobile_number = (EditText) findViewById(R.id.now_mobile_number);
		// The length filter caps typed input in this field at 10 characters.
		new_mobile_number.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10)});
		et_identifying_code = (ClearEditText) findViewById(R.id.et_identifying_code);
		
		get_identifying_code = (Button) findViewById(R.id.get_identifying_code);
		ok = (Button) findViewById(R.id.ok);
		get_identifying_code.setEnabled(true);
		mobielLength = UrlUtil.PHONE_MAX_LENGTH;
	}
	
	private void init(Intent intent) {
		if (intent != null) {
			bundle = intent.getExtras();
			if (bundle != null && bundle.getString("PHONE") != null) {
				content = bundle.getString("PHONE");
				new_mobile_number.setText(content);
			}
		}
	}

	private void setListeners() {
		ok.setOnClickListener(this);
		get_identifying_code.setOnClickListener(this);
		titleWidget.setOnLeftClickListner(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetMobileActivity.this.finish();
			}
		});
		et_identifying_code.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// When the code grows past 6 characters, the last character of the whole string is
				// dropped. For example, typing a seventh digit after "123456" yields length 7, so
				// the field becomes "123456" with the cursor at 6.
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
				// Only edits to the code field reach this check, so changing the phone field does
				// not re-evaluate OK. OK needs an exact phone length and exactly 6 code
				// characters.
				getValue();
				if (new_mobile_number.getText().toString().length() == mobielLength && et_identifying_code.getText().toString().length() == codeLength) {
					ok.setEnabled(true);
				} else {
					ok.setEnabled(false);
				}
			}
		});
	}

	public void getIdentifyingCode(int id) {
		Log.d("", "getIdentifyingCode()");
		// The type value "0" must match the value passed to VerificationCheckAsyncTask in onClick.
		new VerificationAsyncTask(SetMobileActivity.this)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, phoneNumber, "0");
	}
	
	/*
	 * 得到用户的输入内容
	 */
	private void getValue() {
		phoneNumber = new_mobile_number.getText().toString().trim();
		identifyingCode = et_identifying_code.getText().toString().trim();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_identifying_code:
			// Refreshes the cached fields first, since phoneNumber otherwise holds the value from
			// the last code-field edit.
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
				new VerificationCheckAsyncTask(SetMobileActivity.this)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, phoneNumber, "0", identifyingCode);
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
		switch (rId) {
		case 0:
			count.start();
			break;
		case 1:
			startActivity(new Intent(SetMobileActivity.this,
					SetMobileFinishedActivity.class));
			break;
		default:
			break;
		}
	}

}
