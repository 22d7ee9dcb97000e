/*
 * Collects free-text feedback and submits it with the user's stored name and phone. The submit
 * button in the title bar starts disabled and grey. A text watcher enables it and shows a clear
 * icon whenever the trimmed text is non-empty, and updates a character counter. Submitting trims
 * the text again and starts an OpinionsAsyncTask with username, content and phone, in that order.
 * Empty input only shows a toast.
 */
package com.mirator.inkanet.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.OpinionsAsyncTask;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.SharedPreferencesUtil;
import com.mirator.inkanet.util.ToastUtil;

public class OpinionsActivity extends BaseActivity {

	/**
	 * Text of the feedback typed by the user; its trimmed length drives the counter and the button
	 * state.
	 */
	private EditText profile_opinion_content;
	private TextView profile_opinion_num;
	private ImageView iv_del;
	
	private TitleWidget titleWidget;
	
	private String opinion_content;//意见内容
	private String username;//用户的姓名
	private String phone;//用户电话
	/**
	 * Used only in initViews to read the name and phone once when the screen opens.
	 */
	private SharedPreferencesUtil sp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opinions);
		initViews();
		initListener();
	}
	private void initListener() {
		//删除
		iv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the keyboard first and then clears the field. The clear triggers
				// afterTextChanged, which disables submit, hides this icon and resets the counter
				// to 0.
				hideSoftKeyBoard(OpinionsActivity.this, profile_opinion_content);
				profile_opinion_content.setText("");
			}
		});
		
		profile_opinion_content.addTextChangedListener(new TextWatcher() {
			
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
				// Counts trimmed text, so input of only spaces counts as 0 and keeps submit
				// disabled.
				String content = s.toString().trim();
				int len = content.length();
				if(len == 0){
					// The right button is looked up inside the title widget by id so it can be
					// enabled or disabled directly.
					titleWidget.findViewById(R.id.lv_right).setEnabled(false);
					titleWidget.setRightTextColor(getResources().getColor(R.color.color_gray_text));
					iv_del.setVisibility(View.GONE);
					iv_del.setEnabled(false);
				}else{
					titleWidget.findViewById(R.id.lv_right).setEnabled(true);
					titleWidget.setRightTextColor(getResources().getColor(R.color.color_white_text));
					iv_del.setVisibility(View.VISIBLE);
					iv_del.setEnabled(true);
					// past 200 characters the counter is no longer updated
					if(len > 200){
						return;
					}
				}
				profile_opinion_num.setText(String.valueOf(len)+getString(R.string.profile_opinion_nums));
			}
		});
		//返回
		titleWidget.setOnLeftClickListner(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OpinionsActivity.this.finish();
			}
		});
		//提交
		titleWidget.setOnRightClickListner(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The text is trimmed again at submit time, and the trimmed value is what gets
				// sent.
				opinion_content = profile_opinion_content.getText().toString().trim();
				if(!TextUtils.isEmpty(opinion_content)){
					// Argument order is username, content, phone; the task receives them as a
					// varargs String array in that order.
					new OpinionsAsyncTask(OpinionsActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, username,opinion_content,phone);
				}else{
					ToastUtil.show(OpinionsActivity.this, getString(R.string.profile_opinion_title));
				}
			}
		});
	}
	private void initViews() {
		titleWidget = (TitleWidget) findViewById(R.id.profile_opinion);
		profile_opinion_content = (EditText) findViewById(R.id.profile_opinion_content);
		profile_opinion_num = (TextView) findViewById(R.id.profile_opinion_num);
		iv_del = (ImageView) findViewById(R.id.iv_del);
		sp = new SharedPreferencesUtil(this);
		// Read once here; changes to these preferences while the screen is open are not picked up.
		username = sp.getStringValue("username");
		phone = sp.getStringValue("phone");
		// Submit starts disabled because the field is empty until the watcher sees text.
		titleWidget.findViewById(R.id.lv_right).setEnabled(false);
		titleWidget.setRightTextColor(getResources().getColor(R.color.color_gray_text));
	}

}
