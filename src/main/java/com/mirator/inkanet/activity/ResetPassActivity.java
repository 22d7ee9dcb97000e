/*
 * Runs the first step of a password reset. The user enters a phone number, requests a verification
 * code, types the code and moves on. Text watchers cap both fields and enable the code field, the
 * get-code button and the next button only when the phone has exactly PHONE_NUM_LENGTH characters
 * and the code exactly six. A tap on get-code starts a background countdown thread that relabels
 * the button through runOnUiThread; it shares isCountingDown and getCodeCountDown with the UI
 * thread and with onFailure, which can stop it. Task results arrive in onSuccess and onFailure,
 * told apart by the task's simple class name, and a successful RegisterAsyncTask opens
 * ResetPassFinishActivity with the phone number.
 */
package com.mirator.inkanet.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.GetVerificationCodeTask;
import com.mirator.inkanet.asynctask.IOnTaskFinishListener;
import com.mirator.inkanet.asynctask.RegisterAsyncTask;
import com.mirator.inkanet.custom.ClearEditText;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.ToastUtil;
import com.mirator.inkanet.util.UrlUtil;

public class ResetPassActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener, IOnTaskFinishListener
{
	/**
	 * Number of one-second ticks the get-code button stays locked after a request, and the value
	 * getCodeCountDown goes back to after a countdown ends or a request fails.
	 */
	private static final int GET_CODE_COUNT_DOWN = 100;
	private static final int VERIFICATION_CODE_LENGTH = 6;
	/**
	 * Not final: initWidget replaces it with UrlUtil.PHONE_MAX_LENGTH, so 10 applies only until
	 * that runs.
	 */
	private static int PHONE_NUM_LENGTH = 10;

	private TitleWidget title;
	private ClearEditText etPhone,etVerificationCode;
	private Button btnGetVerificationCode,btn_next;
	/**
	 * Written by both the countdown thread and the UI thread; while it is true, the phone watcher
	 * leaves the get-code button disabled.
	 */
	private boolean isCountingDown = false;
	private Thread countThread;
	/**
	 * Decremented on the UI thread once per tick and read by the countdown loop, so the loop sees
	 * each decrement about one sleep later.
	 */
	private int  getCodeCountDown = GET_CODE_COUNT_DOWN;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setpass_one);
		initView();
	}

	/**
	 * Order matters: readWidget must fill the view fields before initWidget and initListener use
	 * them.
	 */
	private void initView() {
		readWidget();
		initWidget();
		initListener();
	}

	private void readWidget() {
		title = (TitleWidget) findViewById(R.id.reset_psd);
		etPhone = (ClearEditText)findViewById(R.id.new_mobile_number);
		etVerificationCode = (ClearEditText)findViewById(R.id.et_identifying_code);
		btnGetVerificationCode = (Button)findViewById(R.id.get_identifying_code);
		btn_next = (Button) findViewById(R.id.btn_next);
	}

	private void initWidget() {

		// Must run before the watchers fire, since they and isPhoneNumOk all compare against this
		// length.
		PHONE_NUM_LENGTH  = UrlUtil.PHONE_MAX_LENGTH;
		// Disables the title's right-hand item and blanks its text.
		title.findViewById(R.id.lv_right).setEnabled(false);
		title.setRightText("");

		popSoftKeyBoard(this, etPhone);
	}
	/**
	 * 对用户输入的手机号进行过滤，长度控制以及判断输入的手机号与验证码都不为空则显示下一步按钮
	 */
	private void initListener() {

		title.setOnLeftClickListner(this);
		title.setOnRightClickListner(this);
		btn_next.setOnClickListener(this);
		btnGetVerificationCode.setOnClickListener(this);
		etPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
				// Only growth is trimmed (before < count means characters were added). With a
				// limit of 11, a twelfth character makes setText keep the first 11; that setText
				// calls this watcher again with before 12 and count 11, so nothing more is cut.
				if (before < count) {
					if (s.length() > PHONE_NUM_LENGTH) {
						etPhone.setText(s.subSequence(0, s.length() - 1));
						etPhone.setSelection(s.length() - 1);
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				// At the length limit the code field becomes editable and focusable, and get-code
				// is enabled unless a countdown is running. Next is enabled only if the code
				// already has six characters. A shorter number disables all three and makes the
				// code field unfocusable.
				if (s.length() >= PHONE_NUM_LENGTH) {
					if (!isCountingDown) {
						btnGetVerificationCode.setEnabled(true);
					}

					etVerificationCode.setEnabled(true);
					setVertificationCodeFocusable(true);

					if(isVerificationCodeOk()) {
						btn_next.setEnabled(true);
					}

				} else {
					btnGetVerificationCode.setEnabled(false);

					etVerificationCode.setEnabled(false);
					btn_next.setEnabled(false);
					setVertificationCodeFocusable(false);
				}
			}
		});

		etVerificationCode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
				// Same trimming as the phone field, against the six-character code length.
				if (before < count) {
					if (s.length() > VERIFICATION_CODE_LENGTH) {
						etVerificationCode.setText(s.subSequence(0, s.length() - 1));
						etVerificationCode.setSelection(s.length() - 1);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {}

			@Override
			public void afterTextChanged(Editable s) {
				// Next is enabled only when the code has six characters, the code field is enabled
				// and the phone has exactly the required length; a code of any other length
				// disables it.
				if (s.length() > 0 && isVerificationCodeOk()) {
					if (etVerificationCode.isEnabled()) {
						if (isPhoneNumOk()) {
							btn_next.setEnabled(true);
						}
					}
				} else {
					btn_next.setEnabled(false);
				}
			}
		});

		etPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returning false lets the keyboard's default action for this field run.
				return false;
			}
		});
		etVerificationCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Any editor action on a code that is not exactly six characters shows the length
				// warning; false keeps the default action.
				if(v.getText().toString().length() != VERIFICATION_CODE_LENGTH) {
					Toast.makeText(ResetPassActivity.this, getString(R.string.register_error_verification_code_limit,
							String.valueOf(VERIFICATION_CODE_LENGTH)),Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		});

		etVerificationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
	}

	/**
	 * Sets both focus flags, so the field takes or refuses focus from touch as well as from keys.
	 */
	private void setVertificationCodeFocusable(boolean focusable) {
		etVerificationCode.setFocusable(focusable);
		etVerificationCode.setFocusableInTouchMode(focusable);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.get_identifying_code:
				// Disabled at once so a second tap cannot send another request before the
				// countdown owns the button.
				btnGetVerificationCode.setEnabled(false);
				if(isPhoneNumOk()) {
					countDown();
					// The phone number and the literal "3" are handed to the task; its result
					// comes back to this activity's onSuccess or onFailure.
					new GetVerificationCodeTask(this,this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,etPhone.getText().toString(),"3");
				} else {
					btnGetVerificationCode.setEnabled(false);
				}
				break;
			case R.id.btn_next:
				hideSoftKeyBoard(this, etPhone);
				// Sends the phone number, the same "3" and the typed code. A success with a
				// two-token response moves on to the next screen.
				new RegisterAsyncTask(this,this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,etPhone.getText().toString(),"3",
						etVerificationCode.getText().toString());
				break;
			case R.id.lv_left:
				hideSoftKeyBoard(this, etPhone);
				this.finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Starting at 100, the first tick shows 100 and drops the counter to 99; one tick per second
	 * follows until it reaches 0. The final runnable then re-enables the button if the phone is
	 * still valid, clears isCountingDown, shows the "get again" label and restores 100. If
	 * isCountingDown goes false first (onFailure), the loop clears countThread and exits.
	 */
	private void countDown() {
		isCountingDown = true;
		countThread = new Thread() {
			@Override
			public void run() {
				super.run();
				while (getCodeCountDown > 0) {
					if (!isCountingDown) {
						countThread = null;
						break;
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							btnGetVerificationCode.setText(getString(
									R.string.register_countdown, getCodeCountDown--));
						}
					});
					try {
						// One second per tick. An interrupt is only printed, and the loop goes on.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// Checked after the sleep, so the zero set by the last posted decrement ends
					// the loop here with one reset runnable.
					if (getCodeCountDown <= 0) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(isPhoneNumOk()) {
									btnGetVerificationCode.setEnabled(true);
								}
								isCountingDown = false;
								btnGetVerificationCode.setText(getString(R.string.register_get_verification_code_again));
								getCodeCountDown = GET_CODE_COUNT_DOWN;
							}
						});
						break;
					}
				}
			}
		};
		countThread.start();
	}

	private boolean isPhoneNumOk() {
		// Exact equality, not a minimum, so a number one digit short or over fails.
		return etPhone.getText().toString().length() == (PHONE_NUM_LENGTH);
	}

	private boolean isVerificationCodeOk(){
		return etVerificationCode.getText().toString().length() == VERIFICATION_CODE_LENGTH;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Next is enabled only when checked and both fields have their exact lengths; otherwise it
		// is disabled.
		if (isChecked && isPhoneNumOk() && isVerificationCodeOk()) {
			btn_next.setEnabled(true);
		} else {
			btn_next.setEnabled(false);
		}
	}

	@Override
	public void onFailure(String response, Throwable error , AsyncTask<?,?,?> task, int statusCode) {
		if(task != null) {
			// Tasks are told apart by simple class name, so two task classes with the same simple
			// name would take the same branch.
			String taskName = task.getClass().getSimpleName();
			if(taskName.equals(GetVerificationCodeTask.class.getSimpleName())) {
				// Clearing isCountingDown makes a running countdown thread break on its next
				// check. The counter is restored to 100 here so the next request starts a full
				// countdown, and the button is re-enabled only if the phone is still valid.
				getCodeCountDown = 0;
				if(isPhoneNumOk()) {
					btnGetVerificationCode.setEnabled(true);
				}
				isCountingDown = false;
				getCodeCountDown = GET_CODE_COUNT_DOWN;
				btnGetVerificationCode.setText(getString(R.string.register_get_verification_code_again));

				// A status code of -1 shows the network-exception toast and uses the first-time
				// "get code" label instead of "get again".
				if (statusCode == -1) {
					ToastUtil.show(this, getString(R.string.network_exception));
					btnGetVerificationCode.setText(getString(R.string.register_get_verification_code));
				}
			} else if(taskName.equals(RegisterAsyncTask.class.getSimpleName())) {

			}
		}
	}

	@Override
	public void onSuccess(String response , AsyncTask<?,?,?> task) {
		if(task != null) {
			String taskName = task.getClass().getSimpleName();
			if(taskName.equals(GetVerificationCodeTask.class.getSimpleName())) {

			} else if(taskName.equals(RegisterAsyncTask.class.getSimpleName())) {
				// The response is split on spaces and used only when it has exactly two tokens,
				// for example "phone code"; only the first, the phone, is passed on.
				String[] str = response.split(" ");
				if(response != null && str.length == 2) {
					String phone = str[0];
					String verificationCode= str[1];
					Intent intent = new Intent(this,ResetPassFinishActivity.class);
					intent.putExtra(ResetPassFinishActivity.INTENT_PHONE, phone);
					startActivity(intent);
				}
			}
		}

	}

	/**
	 * URL span that draws the link in the paint's link color with no underline.
	 */
	private class NoUnderLineSpan extends URLSpan {

		public NoUnderLineSpan(Parcel src) {
			super(src);
		}

		public NoUnderLineSpan(String url) {
			super(url);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(ds.linkColor);
			ds.setUnderlineText(false);
		}
	}
}
