/*
 * Edits one emergency-contact field, either the name or the phone number, chosen by which extra
 * the launching intent carries, with EME_NAME checked before EME_PHONE at every branch. init fills
 * the field with the current value and keeps it in content. The text watcher then cuts over-long
 * input and turns the confirm controls (title right action and button) on only when the text is a
 * valid change from that value. Confirming hides the keyboard and hands the trimmed text to
 * UpdateUserInfoOthersAsyncTask with the key for that field. initViews must run before init, which
 * writes into the views.
 */
package com.mirator.inkanet.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.UpdateUserInfoOthersAsyncTask;
import com.mirator.inkanet.custom.ClearEditText;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.UrlUtil;

/**
 * 修改紧急联系人信息
 */
public class SetUserInfoActivity extends BaseActivity {
	/**
	 * Value the field started with; the confirm controls stay off while the trimmed text equals
	 * it.
	 */
	private String content;
	private TitleWidget titleWidget;
	private ClearEditText et_String;
	private Bundle bundle;
	private Button btn_confirm;
	/**
	 * Character cap for the name; growth past it is cut back to this many characters.
	 */
	private int emeNameLength = 33;
	/**
	 * Overwritten with UrlUtil.PHONE_MAX_LENGTH in initViews before any use.
	 */
	private int emePhoneLength = 11;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setcarinfo);
		initViews();
		// The watcher is added only afterwards in setCompleteState, so this pre-fill does not run
		// the enable check.
		init(getIntent());
		// Puts the cursor after the pre-filled text.
		et_String.setSelection(et_String.getText().length());
		popSoftKeyBoard(this, et_String);
		setCompleteState();
	}

	private void initViews() {
		emePhoneLength = UrlUtil.PHONE_MAX_LENGTH;
		titleWidget = (TitleWidget) findViewById(R.id.profile_mycar_name);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		et_String = (ClearEditText) findViewById(R.id.et_string);
		// The title's right action starts disabled and grey until the watcher sees a change.
		titleWidget.findViewById(R.id.lv_right).setEnabled(false);
		titleWidget.setRightTextColor(getResources().getColor(
				R.color.color_gray_text));
		btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSoftKeyBoard(SetUserInfoActivity.this, et_String);
                update();
			}
		});
        // The title right action and the confirm button take the same path.
        titleWidget.setOnRightClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard(SetUserInfoActivity.this, et_String);
                update();
            }
        });

		titleWidget.setOnLeftClickListner(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSoftKeyBoard(SetUserInfoActivity.this, et_String);
				finish();
			}
		});
	}

	private void setCompleteState() {
		et_String.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (bundle.getString("EME_NAME") != null) {
					// 如果输入，并且输入的大于最大长度，进行截取处理
					if (before < count) {
						if (s.length() > emeNameLength) {
							et_String.setText(s.subSequence(0,
									emeNameLength));
							et_String.setSelection(
									emeNameLength);
						}
					}

					// emename
					if (!TextUtils.isEmpty(et_String.getText().toString()
							.trim())
							&& !et_String.getText().toString().trim()
									.equals(content)) {
						titleWidget.setRightTextColor(getResources().getColor(
								R.color.color_white_text));
						titleWidget.findViewById(R.id.lv_right).setEnabled(true);
						btn_confirm.setEnabled(true);
					} else {
						titleWidget.setRightTextColor(getResources().getColor(
								R.color.color_gray_text));
						titleWidget.findViewById(R.id.lv_right).setEnabled(false);
						btn_confirm.setEnabled(false);
					}
				}

				// emephone
				else if (bundle.getString("EME_PHONE") != null) {
					// 如果输入，并且输入的大于最大长度，进行截取处理
					if (before < count) {
						if (s.length() > emePhoneLength) {
							et_String.setText(s.subSequence(0,
									emePhoneLength));
							et_String.setSelection(
									emePhoneLength);
						}
					}
					// Phone rule: the untrimmed length has reached the cap and the trimmed text
					// differs from the original, so a number shorter than the cap keeps confirm
					// off.
					if (et_String.getText().toString().length() >= emePhoneLength
							&& !et_String.getText().toString().trim()
									.equals(content)) {
						titleWidget.setRightTextColor(getResources().getColor(
								R.color.color_white_text));
						titleWidget.findViewById(R.id.lv_right).setEnabled(true);
						btn_confirm.setEnabled(true);
					} else {
						titleWidget.setRightTextColor(getResources().getColor(
								R.color.color_gray_text));
						titleWidget.findViewById(R.id.lv_right).setEnabled(false);
						btn_confirm.setEnabled(false);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Does nothing when the intent had no extras or neither key; otherwise the key sent to the
	 * task follows the extra that set the mode.
	 */
	private void update() {
		if (bundle != null) {

			if (bundle.getString("EME_NAME") != null) {
				new UpdateUserInfoOthersAsyncTask(this, "USER_EME_NAME")
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
								et_String.getText().toString().trim());
			} else if (bundle.getString("EME_PHONE") != null) {
			    new UpdateUserInfoOthersAsyncTask(this, "USER_EME_PHONE")
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
								et_String.getText().toString().trim());
			}

		}
	}

	/**
	 * Sets bundle, which the watcher and update read later; a null intent or missing extras leave
	 * the views as laid out.
	 */
	private void init(Intent intent) {
		if (intent != null) {
			bundle = intent.getExtras();

			if (bundle != null) {
				// emeName
				if (bundle.getString("EME_NAME") != null) {
					content = bundle.getString("EME_NAME");
					titleWidget.setText(R.string.update_emename);
					et_String.setText(content);
					et_String.setHint(R.string.input_emename);
				}
				// emePhone
				else if (bundle.getString("EME_PHONE") != null) {
					// Phone mode accepts digits only; the listener is set before the current
					// number is written into the same field.
					et_String.setKeyListener(new DigitsKeyListener());
					content = bundle.getString("EME_PHONE");
					titleWidget.setText(R.string.update_emephone);
					et_String.setText(content);
					et_String.setHint(R.string.input_emephone);
				}

			}
		}
	}
}
