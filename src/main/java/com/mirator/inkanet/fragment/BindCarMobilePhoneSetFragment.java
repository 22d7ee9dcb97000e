/*
 * Collects a mobile number and a verification code. Once the code is accepted, it replaces the
 * fl_content container with BindCarFragment and passes the number along. The request button runs
 * VerificationAsyncTask, and result 0 shows a 100-second countdown. The next button runs
 * VerificationCheckAsyncTask, and result 1 moves on. The title bar's back action hides the
 * keyboard and finishes the host activity.
 */
package com.mirator.inkanet.fragment;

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

import com.mirator.inkanet.BaseFragment;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.VerificationAsyncTask;
import com.mirator.inkanet.asynctask.VerificationCheckAsyncTask;
import com.mirator.inkanet.custom.ClearEditText;
import com.mirator.inkanet.custom.ITitleWidget;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.UrlUtil;
import com.mirator.inkanet.util.Validation;

public class BindCarMobilePhoneSetFragment extends BaseFragment implements
		IBaseUI {

	private View mainView;
	private Button get_identifying_code;
	private Button ok;
	private TitleWidget titleWidget;

	private String phoneNumber;
	private ClearEditText et_mobile_number;
	private ClearEditText et_identifying_code;
	private String identifyingCode;
	/**
	 * Length a complete code must have. The code watcher compares against it both to enable ok and
	 * to cut extra characters.
	 */
	private int codeLength = 6;
	private int mobielLength;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.bind_car_mobile_phone_set,
				container, false);
		// initView must come first, because the listener and watcher setup both use the views it
		// finds.
		initView();
		initListener();
		setCompleteState();
		return mainView;
	}

	private void initListener() {
		titleWidget.setOnRightClickListner(onRightClickListner);
		titleWidget.setOnLeftClickListner(onLeftClickListner);
		// Unlike the sibling main-phone screen, this one uses separate listener objects instead of
		// implementing onClick on the fragment.
		get_identifying_code.setOnClickListener(getIdentifyingCodeClickListener);
		ok.setOnClickListener(okOnClickListener);
	}

	View.OnClickListener onRightClickListner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};

	View.OnClickListener okOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ok();
		}
	};

	void ok() {
		Log.d("", "下一步");
		getValue();
		// The code is validated only after the phone check passes. Only then is a check request
		// sent, with the number, the constant "4" and the code.
		if (Validation.verifyPhone(getActivity(), phoneNumber)
				&& Validation.verifyIdentifyingCode(getActivity(),
						identifyingCode)) {
			new VerificationCheckAsyncTask(this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new String[] { phoneNumber,
							"4", identifyingCode });
		}
	}

	private void setCompleteState() {
		mobielLength = UrlUtil.PHONE_MAX_LENGTH;
		et_mobile_number.addTextChangedListener(new TextWatcher() {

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
				getValue();
				// Reaching PHONE_MAX_LENGTH, which the field's LengthFilter also caps, enables
				// code requests; ok is enabled here only if six code characters are already
				// present.
				if (et_mobile_number.getText().toString().length() == mobielLength) {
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
				// Only growing edits are trimmed. If "123456" becomes "1234567", the last
				// character is dropped, giving "123456". That setText shrinks the text, so the
				// check does not fire again.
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
				// ok needs both a full number and exactly six code characters; otherwise it is
				// disabled.
				if (et_mobile_number.getText().toString().length() == mobielLength
						&& et_identifying_code.getText().toString().length() == codeLength) {
					ok.setEnabled(true);
				} else {
					ok.setEnabled(false);
				}
			}
		});

	}

	View.OnClickListener onLeftClickListner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The keyboard is hidden before finishing, while the number field still exists.
			hideSoftKeyBoard(getActivity(), et_mobile_number);
			getActivity().finish();
		}
	};

	void getValue() {
		// Refreshes the snapshots that ok, the request listener and result 1 read.
		phoneNumber = et_mobile_number.getText() + "";
		identifyingCode = et_identifying_code.getText() + "";
	}

	@Override
	public void onResume() {
		super.onResume();
		et_mobile_number.setFocusable(true);
		popSoftKeyBoard(getActivity(), et_mobile_number);
		titleWidget.setRightText("");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cancelling keeps the timer from updating the request button after the fragment is
		// destroyed.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
	}

	void initView() {
		// The cast requires the host activity to implement ITitleWidget.
		titleWidget = ((ITitleWidget) getActivity()).getTitleWidget();
		get_identifying_code = (Button) mainView
				.findViewById(R.id.get_identifying_code);
		ok = (Button) mainView.findViewById(R.id.ok);
		et_mobile_number = (ClearEditText) mainView
				.findViewById(R.id.et_mobile_number);
		et_mobile_number.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				UrlUtil.PHONE_MAX_LENGTH) });
		et_identifying_code = (ClearEditText) mainView
				.findViewById(R.id.et_identifying_code);
	}

	CountDownTimer mCountDownTimer;
	View.OnClickListener getIdentifyingCodeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			getValue();
			// The number is validated before any code request is sent.
			if (Validation.verifyPhone(getActivity(), phoneNumber)) {
				getIdentifyingCode(v);
			}
		}
	};

	public void getIdentifyingCode(View v) {
		Log.d("", "getIdentifyingCode()");
		// The task receives the number and the constant "4".
		new VerificationAsyncTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new String[] { phoneNumber, "4" });
	}

	@Override
	public void afterBLExecuted(int rId, Bundle bundle) {
		switch (rId) {
		case 0:
			// 100 s with 1 s ticks. At 42300 ms left, the label shows 42 through integer division.
			// The button stays disabled until onFinish.
			mCountDownTimer = new CountDownTimer(100000, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
					get_identifying_code.setText(getString(R.string.reciprocal,
							(millisUntilFinished / 1000) + ""));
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
			Bundle bundle2 = new Bundle();
			// The number is taken from the latest snapshot and stored under the key phoneNumber.
			bundle2.putString("phoneNumber", phoneNumber);
			gotoNext(getActivity(), R.id.fl_content,
					BindCarFragment.class.getName(), bundle2);
			break;
		default:
			break;
		}
	}
}
