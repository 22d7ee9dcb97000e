/*
 * Lets the user edit a contact address that arrives in the launching Intent's "ADDRESS" extra,
 * then submit it. onCreate finds the views, reads the extras, registers click handlers and then
 * attaches the text watcher. The watcher reads the stored bundle, so init has to run before
 * setCompleteState. The confirm button is enabled only while the trimmed text is non-empty and
 * differs from the passed-in address. Pressing it hides the keyboard and starts
 * UpdateUserInfoOthersAsyncTask with the key "ADDRESS" on the thread-pool executor.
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
import android.widget.EditText;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.UpdateUserInfoOthersAsyncTask;
import com.mirator.inkanet.custom.TitleWidget;

/**
 * 修改联系地址的页面
 */
public class SetAddressActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText et_String;
	private TitleWidget titleWidget;
	private Button btn_confirm;
	private Bundle bundle;
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setaddress);
		initViews();
		init(getIntent());
		setListeners();
		setCompleteState();
	}

	private void initViews() {
		et_String = (EditText) findViewById(R.id.et_address);
		titleWidget = (TitleWidget) findViewById(R.id.profile_set_address);
		// The right-hand view inside the title widget starts disabled, and onClick has no case for
		// its id.
		titleWidget.findViewById(R.id.lv_right).setEnabled(false);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
	}

	private void setListeners() {
		et_String.setOnClickListener(this);
		titleWidget.setOnLeftClickListner(this);
		titleWidget.setOnRightClickListner(this);
		btn_confirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lv_left:
			hideSoftKeyBoard(SetAddressActivity.this, et_String);
			finish();
			break;
		case R.id.btn_confirm:
			// 更新数据
			hideSoftKeyBoard(SetAddressActivity.this, et_String);
			update();
			break;
		default:
			break;
		}
	}

	private void setCompleteState() {
		et_String.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 当有内容可编辑且内容改变时，确认按钮可点击
				if (!TextUtils.isEmpty(et_String.getText().toString().trim())
						&& !et_String.getText().toString().trim()
								.equals(bundle.getString("ADDRESS"))) {
					// The comparison uses trimmed text, so a text that differs only in outer
					// spaces counts as unchanged. For example, if the original is "No. 5 Road",
					// typing " No. 5 Road " leaves the button disabled.
					btn_confirm.setEnabled(true);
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

	/**
	 * Submits only when the activity was opened with an address extra; otherwise pressing confirm
	 * just hides the keyboard. The trimmed text is passed as the task's single argument.
	 */
	private void update() {
		if (bundle != null
				&& bundle.getString("ADDRESS") != null) {
			new UpdateUserInfoOthersAsyncTask(SetAddressActivity.this,
					"ADDRESS")
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
							et_String.getText().toString().trim());
		}
	}

	/**
	 * 输入框字符统计，中文和全角符字符计为2
	 */
	public static int getWordCountRegex(String s) {
		// Each character outside the range 0x00–0xFF is replaced by two asterisks before the
		// length is taken, so it counts as two. For example, "ab中" becomes "ab**", giving 4.
		int l = s.replaceAll("[^\\x00-\\xff]", "**").length();
		return l;
	}

	/**
	 * The title text and the prefilled field change only when "ADDRESS" is present. The text is
	 * set before the watcher is attached, so prefilling does not run the enable check.
	 */
	private void init(Intent intent) {
		if (intent != null) {
			bundle = intent.getExtras();
			if (bundle != null && bundle.getString("ADDRESS") != null) {
				content = bundle.getString("ADDRESS");
				titleWidget.setText(R.string.update_address);
				et_String.setText(content);
			}
		}
	}

}
