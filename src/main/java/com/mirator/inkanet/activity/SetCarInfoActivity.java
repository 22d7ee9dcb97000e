/*
 * Edits either a car's nickname or its number plate, depending on which extra the launching Intent
 * carries; "CAR_NICK_NAME" is checked before "CAR_NUM". init picks the title and hint for that
 * mode, prefills the field and keeps the original value in content. onCreate then puts the cursor
 * at the end, opens the keyboard and attaches the watcher. The watcher trims any growth beyond 30
 * characters and enables confirm only for non-empty text that differs from content. Confirm starts
 * UpdateCarInfoAsyncTask with the same key and the trimmed text.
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

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.UpdateCarInfoAsyncTask;
import com.mirator.inkanet.custom.ClearEditText;
import com.mirator.inkanet.custom.TitleWidget;

/**
 * 设置爱车昵称和车牌号码的页面
 */
public class SetCarInfoActivity extends BaseActivity implements View.OnClickListener {

	private ClearEditText et_String;
	private TitleWidget titleWidget;
	private Button btn_confirm;
	private Bundle bundle;
	private String content;
	
	/**
	 * These limits count plain characters (CharSequence length), not the weighted count from
	 * getWordCountRegex.
	 */
	private int carNameLength = 30;
	private int carNumLength = 30;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setcarinfo);
		initViews();
		init(getIntent());
		setListener();
		// Moves the cursor after the prefilled text. This must come after init, because that is
		// where the text is set.
		et_String.setSelection(et_String.getText().length());
		// 弹出键盘
		popSoftKeyBoard(SetCarInfoActivity.this, et_String);
		setCompleteState();
	}
	
	private void initViews() {
		titleWidget = (TitleWidget) findViewById(R.id.profile_mycar_name);
		et_String = (ClearEditText) findViewById(R.id.et_string);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		// Confirm starts disabled. The watcher is attached only after init's setText, so the
		// button stays disabled until the user edits the text.
		btn_confirm.setEnabled(false);
	}

	private void setListener() {
		titleWidget.setOnLeftClickListner(this);
		btn_confirm.setOnClickListener(this);
	}
	
	private void setCompleteState() {
		et_String.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (bundle.getString("CAR_NICK_NAME") != null) {
					// before < count means the edit inserted more characters than it replaced, so
					// deletions are never truncated. For example, pasting 35 characters into an
					// empty field gives length 35 > 30. The field is reset to the first 30
					// characters with the cursor at 30. That setText fires the watcher again, but
					// 30 is not > 30, so it stops.
					if (before < count) {
						if (s.length() > carNameLength) {
							et_String.setText(s.subSequence(0, carNameLength));
							et_String.setSelection(carNameLength);
						}
					}
				} else if (bundle.getString("CAR_NUM") != null) {
					if (before < count) {
						if (s.length() > carNumLength) {
							et_String.setText(s.subSequence(0, carNumLength));
							et_String.setSelection(carNumLength);
						}
					}
				}
				
				// 当有内容可编辑且内容改变时，确认按钮可点击
				if (!TextUtils.isEmpty(et_String.getText().toString().trim())
						&& !et_String.getText().toString().trim()
								.equals(content)) {
					// Compares against content, the original value, so restoring the original text
					// disables confirm again.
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
	 * If both extras are present, only the nickname is sent; if neither is present, nothing is
	 * sent.
	 */
	private void update() {
		if (bundle != null) {
			if (bundle.getString("CAR_NICK_NAME") != null) {
				new UpdateCarInfoAsyncTask(SetCarInfoActivity.this,
						"CAR_NICK_NAME")
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
								et_String.getText().toString().trim());
			} else if (bundle.getString("CAR_NUM") != null) {
				new UpdateCarInfoAsyncTask(SetCarInfoActivity.this,
						"CAR_NUM")
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
								et_String.getText().toString().trim());
			}
		}
	}

	/**
	 * 输入框字符统计，中文和全角符字符计为2
	 */
	public static int getWordCountRegex(String s) {
		// Same weighting as the address screen; for example, "车A" becomes "**A", giving 3.
		int l = s.replaceAll("[^\\x00-\\xff]", "**").length();
		return l;
	}

	/**
	 * If neither extra exists, content stays null and the title and hint keep their layout
	 * defaults. In that case any non-empty text enables confirm.
	 */
	private void init(Intent intent) {
		if (intent != null) {
			bundle = intent.getExtras();
			if (bundle != null ) {
				if (bundle.getString("CAR_NICK_NAME") != null) {
					content = bundle.getString("CAR_NICK_NAME");
					titleWidget.setText(R.string.mycar_update_nickname);
					et_String.setHint(R.string.mycar_update_nickname_hint);
					et_String.setText(content);
				} else if (bundle.getString("CAR_NUM") != null) {
					content = bundle.getString("CAR_NUM");
					titleWidget.setText(R.string.mycar_update_num);
					et_String.setHint(R.string.mycar_update_num_hint);
					et_String.setText(content);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lv_left:
			hideSoftKeyBoard(SetCarInfoActivity.this, et_String);
			finish();
			break;
		case R.id.btn_confirm:
			// 更新数据
			hideSoftKeyBoard(SetCarInfoActivity.this, et_String);
			update();
			break;
		default:
			break;
		}
	}
}
