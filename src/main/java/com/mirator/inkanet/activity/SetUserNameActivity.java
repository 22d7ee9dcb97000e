/*
 * Lets the user change their username. init fills the field from the USERNAME extra and keeps it
 * in content. The watcher limits the text and enables the confirm button only for a trimmed value
 * long enough and different from that extra. Confirming hides the keyboard and passes the trimmed
 * text through Validation.verifyUserName; only if that passes does it start
 * UpdateUserInfoAsyncTask with the text. The activity itself handles clicks for both the button
 * and the title's left action.
 */
package com.mirator.inkanet.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.UpdateUserInfoAsyncTask;
import com.mirator.inkanet.custom.ClearEditText;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.Validation;

public class SetUserNameActivity extends BaseActivity implements View.OnClickListener {
	private String content;
	private TitleWidget titleWidget;
	private ClearEditText et_user;
	private Bundle bundle;
	private TextView tv;
	/**
	 * Caps for the name: growth past 12 characters is cut back, and confirm needs at least 8 after
	 * trimming.
	 */
	private int userNameMaxLength = 12;
    private int userNameMinLength = 8;
	private Button btn_confirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setusername);
		initViews();
		// init runs after initViews, which it needs, and before the watcher is added, so the
		// pre-filled name does not run the enable check.
		init(getIntent());
		setListeners();
		setCompleteState();
	}

	private void initViews() {
		titleWidget = (TitleWidget) findViewById(R.id.profile_my_profile_name);
		et_user = (ClearEditText) findViewById(R.id.et_user);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		tv = (TextView) findViewById(R.id.tv);
		// Starts disabled; only the watcher turns it on.
		btn_confirm.setEnabled(false);
	}

	private void setListeners() {
		btn_confirm.setOnClickListener(this);
		titleWidget.setOnLeftClickListner(this);
	}
	
	private void setCompleteState() {
		et_user.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 如果输入，并且输入的大于最大长度，进行截取处理
				if (before < count) {
					// On growth past the cap only the final character is dropped: typing a 13th
					// character leaves the first 12.
					if (s.length() > userNameMaxLength) {
						et_user.setText(s.subSequence(0, s.length() - 1));
						et_user.setSelection(s.length() - 1);
					}
				}
				
				//userName
				if (!TextUtils.isEmpty(et_user.getText().toString()
						.trim())
						&& et_user.getText().toString().trim().length() >= userNameMinLength
                        && !et_user.getText().toString().trim().equals(bundle.getString("USERNAME"))) {
					if (!et_user.getText().toString().trim()
                            .equals(bundle.getString("USERNAME"))) {
						btn_confirm.setEnabled(true);
					} else {
						btn_confirm.setEnabled(false);
					}

				} else {
                    btn_confirm.setEnabled(false);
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

	private void update() {
        if (Validation.verifyUserName(this, et_user.getText().toString().trim())) {
            new UpdateUserInfoAsyncTask(SetUserNameActivity.this).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, et_user.getText().toString().trim());
        }
	}

	private void init(Intent intent) {
		if (intent != null) {
			bundle = intent.getExtras();

			// Without USERNAME the field stays empty and content stays null.
			if (bundle != null && bundle.getString("USERNAME") != null) {
				content = bundle.getString("USERNAME");
				titleWidget.setText(R.string.profile_update_name);
				tv.setVisibility(View.VISIBLE);
				et_user.setText(content);
				// Only the left title action gets a listener, so the right one is just shown
				// disabled and grey.
				titleWidget.findViewById(R.id.lv_right).setEnabled(false);
				titleWidget.setRightTextColor(getResources().getColor(
						R.color.color_gray_text));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Tells the click sources apart by view id; any other id is ignored.
		switch (v.getId()) {
		case R.id.lv_left:
			hideSoftKeyBoard(this, et_user);
			finish();
			break;
		case R.id.btn_confirm:
			hideSoftKeyBoard(this, et_user);
			update();
			break;
		default:
			break;
		}
	}
}
