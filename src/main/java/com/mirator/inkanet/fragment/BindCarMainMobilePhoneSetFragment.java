/*
 * Collects a new mobile number and a verification code, keeps the two buttons tied to the input
 * lengths, and runs a chain of background tasks whose results come back through afterBLExecuted.
 * Requesting a code runs VerificationAsyncTask, and result 0 starts a 100-second countdown on the
 * request button. Confirming runs VerificationCheckAsyncTask, and result 1 starts
 * UpdateMobileAsyncTask with the same number. Result 2, like the skip action in the title bar,
 * opens PinSetActitivty.
 */
package com.mirator.inkanet.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mirator.inkanet.BaseFragment;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.InkanetApplication;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.PinSetActitivty;
import com.mirator.inkanet.asynctask.UpdateMobileAsyncTask;
import com.mirator.inkanet.asynctask.VerificationAsyncTask;
import com.mirator.inkanet.asynctask.VerificationCheckAsyncTask;
import com.mirator.inkanet.custom.ClearEditText;
import com.mirator.inkanet.custom.ITitleWidget;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.UrlUtil;
import com.mirator.inkanet.util.Validation;

public class BindCarMainMobilePhoneSetFragment extends BaseFragment implements IBaseUI {

	private View mainView;
	private ClearEditText new_mobile_number;
	private ClearEditText et_identifying_code;
	private Button get_identifying_code;
	private Button ok;
	private TitleWidget titleWidget;

	private String phoneNumber;
	/**
	 * Snapshots of the two inputs, refreshed by getValue; both text watchers call getValue too, so
	 * these always hold the latest typed text.
	 */
	private String mainPhoneNumber;
	private String identifyingCode;
	/**
	 * Required code length, used both by the enable rule and by the truncation in the code
	 * watcher.
	 */
	private int codeLength = 6;
	/**
	 * Set in setCompleteState to UrlUtil.PHONE_MAX_LENGTH, the same limit the number field's
	 * LengthFilter enforces, so equality means the field is full.
	 */
	private int mobielLength;
	private TextView lable;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.bind_car_main_mobile_phone_set,
				container, false);
		// initView must run before initListener and setCompleteState, because those attach
		// listeners to the views it looks up.
		initData();
		initView();
		initListener();
		setCompleteState();
		return mainView;
	}

	private void initData() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			phoneNumber = bundle.getString("phoneNumber");
		}
	}

	@SuppressLint("NewApi")
	private void initListener() {
		// The title widget comes from the host activity, so these calls change a bar that sits
		// outside this fragment's own layout.
		titleWidget.setOnRightClickListner(onRightClickListner);
		titleWidget.setOnLeftClickListner(onLeftClickListner);
		titleWidget.setLeftBackgroundResource(0);
		titleWidget.setText(R.string.main_mobile_phone_set);
		get_identifying_code.setOnClickListener(this);
		ok.setOnClickListener(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		new_mobile_number.setFocusable(true);
		popSoftKeyBoard(getActivity(), new_mobile_number);
		// Set on every resume rather than once, since the right-hand title text lives on the host
		// activity's widget.
		titleWidget.setRightText(R.string.skip);
	}

	private void setCompleteState() {
		mobielLength = UrlUtil.PHONE_MAX_LENGTH;
		new_mobile_number.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The request button follows the number length alone; ok is switched on here only
				// when the code is already complete, and it is switched off only in the code
				// watcher.
				getValue();
				if (new_mobile_number.getText().toString().length() == mobielLength) {
					get_identifying_code.setEnabled(true);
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
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// When text grows past six characters the last character is cut: typing a 7th
				// digit into "123456" gives "1234567", which is reset to "123456" with the cursor
				// at 6. That setText replaces 7 characters with 6, so before < count is false and
				// the watcher does not cut again.
				if (before < count) {
					if (s.length() > codeLength) {
						et_identifying_code.setText(s.subSequence(0,
								s.length() - 1));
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
				if (new_mobile_number.getText().toString().length() == mobielLength
						&& et_identifying_code.getText().toString().length() == codeLength) {
					ok.setEnabled(true);
				} else {
					ok.setEnabled(false);
				}
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cancelling stops onTick and onFinish from touching the button after the fragment is
		// destroyed.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
	}

	View.OnClickListener onRightClickListner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Log.d("", "跳过");
			jumpPinSetAcitivity();
		}
	};
	View.OnClickListener onLeftClickListner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};

	/**
	 * Reached from both the skip action and result 2. The extra carries this class's simple name
	 * under the key class_name.
	 */
	void jumpPinSetAcitivity() {
		Intent intent = new Intent(getActivity(), PinSetActitivty.class);
		intent.putExtra("class_name",
				BindCarMainMobilePhoneSetFragment.class.getSimpleName());
		startActivity(intent);
	}

	private void initView() {
		// The host activity must implement ITitleWidget, or this cast throws.
		titleWidget = ((ITitleWidget) getActivity()).getTitleWidget();
		new_mobile_number = (ClearEditText) mainView
				.findViewById(R.id.new_mobile_number);
		new_mobile_number.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				UrlUtil.PHONE_MAX_LENGTH) });
		et_identifying_code = (ClearEditText) mainView
				.findViewById(R.id.et_identifying_code);
		get_identifying_code = (Button) mainView
				.findViewById(R.id.get_identifying_code);
		ok = (Button) mainView.findViewById(R.id.ok);
		lable = (TextView) mainView.findViewById(R.id.lable);
		String mobileString = InkanetApplication.instance().getLoginInfoEntity()
				.getUserInfoEntity().getMobile();
		// The label is filled only when the account has a stored mobile number; substring drops
		// the first PHONE_PREFFIX.length() characters before it is shown.
		if (mobileString != null) {
			lable.setText(getString(R.string.bind_car_main_mobile_phone_set_lable,mobileString.substring(UrlUtil.PHONE_PREFFIX.length())));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_identifying_code:
			getIdentifyingCode();
			break;
		case R.id.ok:
			getValue();
			// Because of &&, the code is checked only after the phone number passes.
			if (Validation.verifyPhone(getActivity(), mainPhoneNumber)
					&& Validation.verifyIdentifyingCode(getActivity(),
							identifyingCode)) {
				// The task receives the number, the constant "5" and the code, in that order.
				new VerificationCheckAsyncTask(this).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new String[] { mainPhoneNumber, "5",identifyingCode });
			}
			break;
		default:
			break;
		}
	}

	void getValue() {
		// Appending "" turns each Editable into a plain String snapshot.
		mainPhoneNumber = new_mobile_number.getText() + "";
		identifyingCode = et_identifying_code.getText() + "";
	}

	CountDownTimer mCountDownTimer;

	void getIdentifyingCode() {
		getValue();

		// No request is sent unless the number passes validation.
		if (Validation.verifyPhone(getActivity(), mainPhoneNumber)) {
			new VerificationAsyncTask(this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new String[] {
							mainPhoneNumber, "5" });
		}
	}

	@Override
	public void afterBLExecuted(int rId, Bundle bundle) {
		switch (rId) {
		case 0:
			// The timer runs 100 s with 1 s ticks. At millisUntilFinished = 99500 the label shows
			// 99, because integer division drops the remainder.
			mCountDownTimer = new CountDownTimer(100000, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
					get_identifying_code.setText(getString(R.string.reciprocal,
							(millisUntilFinished / 1000) + ""));
					// The button stays disabled on each tick even if the number watcher enables it
					// in between. onFinish turns it back on and changes its text so the user can
					// request again.
					get_identifying_code.setClickable(false);
					get_identifying_code.setEnabled(false);
				}

				@Override
				public void onFinish() {
					get_identifying_code
							.setText(R.string.again_get_identifying_code);
					get_identifying_code.setClickable(true);
					get_identifying_code.setEnabled(true);
				}
			}.start();
			break;
		case 1:
			Log.d("", "验证通过");
			// mainPhoneNumber is read when the check result arrives, so it holds whatever the
			// number field contains at that moment.
			new UpdateMobileAsyncTask(this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new String[] { mainPhoneNumber });
			break;
		case 2:
			jumpPinSetAcitivity();
			break;
		default:
			break;
		}
	}
}
