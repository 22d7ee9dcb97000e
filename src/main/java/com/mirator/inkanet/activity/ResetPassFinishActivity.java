/*
 * Runs the second step of a password reset. The user types a new password twice, and
 * ResetPassAsyncTask sends it with the phone number received under INTENT_PHONE. Watchers on both
 * fields delete any character that breaks the letters-and-digits rule or goes past twelve
 * characters. They enable Done once both fields hold at least eight trimmed characters. On Done,
 * submitData applies the full rule (8 to 12 characters with a digit, an uppercase and a lowercase
 * letter) and checks that both entries match before starting the task. The task's callback returns
 * to MainActivity with "TAG" set to "GOTOLOGIN" and closes this screen.
 */
package com.mirator.inkanet.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.IOnTaskFinishListener;
import com.mirator.inkanet.asynctask.ResetPassAsyncTask;
import com.mirator.inkanet.custom.ClearEditText;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPassFinishActivity extends BaseActivity implements View.OnClickListener,IOnTaskFinishListener
{
	/**
	 * Extra key under which ResetPassActivity passes the phone number and goToFinish passes it on.
	 */
	public static final String INTENT_PHONE = "NEW_NUM";
	private String phone,verificationCode;
	private Button btn_Done;
	private TitleWidget title;
	private ClearEditText etFirstPass,etSecondPass;
	private TextView tv_show;
	private CheckBox cb_show;
	/**
	 * PASS_MIN gates the Done button in isPassOk and PASS_MAX caps typing in the watchers; they
	 * match the {8,12} bounds in submitData.
	 */
	private static final int PASS_MIN = 8;
	private static final int PASS_MAX = 12;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the extras before the layout is set; only the phone number is taken from the
		// intent.
		getIntentData(getIntent());
		setContentView(R.layout.activity_setpass_two);
		initView();
	}

	private void getIntentData(Intent intent) {
		phone = intent.getStringExtra(INTENT_PHONE);
		if(!TextUtils.isEmpty(phone)) {

		}

		if(!TextUtils.isEmpty(verificationCode)){

		}
	}

	private void initView() {
		readWidget();
		initListener();
	}

	private void readWidget() {
		title = (TitleWidget) findViewById(R.id.reset_psd);
		etFirstPass = (ClearEditText)findViewById(R.id.et_psd);
		// Only the first field is masked here; the second keeps the input type from the layout.
		// setInputType with a password variation switches a field to a monospace face, so the
		// default face is set again after each change.
		etFirstPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		etFirstPass.setTypeface(Typeface.DEFAULT);
		etSecondPass = (ClearEditText)findViewById(R.id.et_psd_comfirm);
		etSecondPass.setTypeface(Typeface.DEFAULT);
		cb_show = (CheckBox) findViewById(R.id.cb_show);
		cb_show.setChecked(false);
		tv_show = (TextView) findViewById(R.id.tv_show);
		btn_Done = (Button) findViewById(R.id.btn_Done);
		title.setRightTextColor(getResources().getColor(R.color.color_gray_text));
		title.findViewById(R.id.lv_right).setEnabled(false);
		title.setRightText("");
	}

	private void initListener() {
		title.setOnLeftClickListner(this);
		title.setOnRightClickListner(this);
		btn_Done.setOnClickListener(this);
		cb_show.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checked shows both passwords as plain text; unchecked masks both again, each
				// time restoring the default typeface.
				if (cb_show.isChecked()) {
					etFirstPass.setInputType(
							InputType.TYPE_CLASS_TEXT);
					etSecondPass.setInputType(
							InputType.TYPE_CLASS_TEXT);
					etFirstPass.setTypeface(Typeface.DEFAULT);
					etSecondPass.setTypeface(Typeface.DEFAULT);
				} else {
					etFirstPass.setInputType(
							InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

					etSecondPass.setInputType(
							InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					etFirstPass.setTypeface(Typeface.DEFAULT);
					etSecondPass.setTypeface(Typeface.DEFAULT);
				}
			}
		});
		etFirstPass.addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The pattern matches only if every character is a letter or digit. If not, the
				// character just before the cursor is removed: typing "ab#" with the cursor at 3
				// deletes range 2 to 3, leaving "ab". The deletion calls this watcher again with
				// the shorter text.
				String regex = "^[0-9A-Za-z]*$";
				Pattern pattern = Pattern.compile(regex);
				Matcher matcher = pattern.matcher(s);
				boolean isOk = matcher.find();
				int startLcaltion = 0;
				startLcaltion = etFirstPass.getSelectionStart();
				if(!isOk){
					Editable edit = etFirstPass.getText();
					edit.delete(startLcaltion-1, startLcaltion);
				}else{
					// When input grew past twelve characters, the character before the cursor is
					// deleted to bring it back to twelve.
					if(before<count){
						if(s.length() > PASS_MAX){
							Editable edit = etFirstPass.getText();
							edit.delete(startLcaltion-1, startLcaltion);
						}
					}
					// Done is re-evaluated only on the accepted branch, using both fields'
					// lengths.
					if(isPassOk()){
						btn_Done.setEnabled(true);
					}else{
						btn_Done.setEnabled(false);
					}
				}
			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		etSecondPass.addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Same filtering and length cap as the first field, applied to the confirmation
				// field.
				String regex = "^[0-9A-Za-z]*$";
				Pattern pattern = Pattern.compile(regex);
				Matcher matcher = pattern.matcher(s);
				boolean isOk = matcher.find();
				int startLcaltion = 0;
				startLcaltion = etSecondPass.getSelectionStart();
				if(!isOk){
					Editable edit = etSecondPass.getText();
					edit.delete(startLcaltion-1, startLcaltion);
				}else{
					if(before<count){
						if(s.length() > PASS_MAX){
							Editable edit = etSecondPass.getText();
							edit.delete(startLcaltion-1, startLcaltion);
						}
					}
					if(isPassOk()){
						btn_Done.setEnabled(true);
					}else{
						btn_Done.setEnabled(false);
					}
				}
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Reached from onSuccess. Opens RegisterFinishActivity with the task response as the new user
	 * name, plus the phone number.
	 */
	private void goToFinish(String userName) {
		Intent intent = new Intent(ResetPassFinishActivity.this, RegisterFinishActivity.class);
		intent.putExtra("intent_newUserName", userName);
		intent.putExtra(INTENT_PHONE, phone);
		startActivity(intent);
	}

	private void submitData(){
		String firstPass = etFirstPass.getText().toString();
		String secondPass = etSecondPass.getText().toString();
		// Either field empty only shows the "input password" toast.
		if(!firstPass.equals("") && !secondPass.equals("")){
			// The lookaheads require at least one digit, one uppercase and one lowercase letter,
			// and the body allows only 8 to 12 letters or digits. "abcd1234" fails (no uppercase);
			// "Abcd1234" passes.
			String regex=  "^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])[0-9A-Za-z]{8,12}$";
			Pattern pattern = Pattern.compile(regex);//编译正则  编译后的模式是可以重用的
			Matcher matcher = pattern.matcher(firstPass);  //对输入的字符串跟正则进行匹配
			boolean isOk = matcher.find();
			if(!isOk){
				Toast.makeText(this, getResources().getString(R.string.reset_psd_setpass_error_words_range), Toast.LENGTH_SHORT).show();
			}else{
				// Equality is checked only after the first password passes the format rule, so a
				// mismatch is reported only for a well-formed password.
				if(!firstPass.equals(secondPass)){
					ToastUtil.show(this, getString(R.string.register_password_diffrent));
				}else {
					hideSoftKeyBoard(this, etFirstPass);
					// The outcome goes to the IResetPass callback, not to this activity's
					// onSuccess.
					new ResetPassAsyncTask(this, new ResetPassAsyncTask.IResetPass() {
						@Override
						public void onSuccess() {
							Intent intent = new Intent(ResetPassFinishActivity.this, MainActivity.class);
							// CLEAR_TOP removes activities stacked above an existing MainActivity,
							// and finish drops this screen as well.
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("TAG", "GOTOLOGIN");
							startActivity(intent);
							finish();
						}
					}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,phone, etFirstPass.getText().toString());
				}
			}
		}else{
			Toast.makeText(this, getResources().getString(R.string.register_input_password), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lv_left:
				this.finish();
				break;
			case R.id.btn_Done:
				submitData();
				break;
			default:
				break;
		}
	}

	private boolean isPassOk (){
		// Only a minimum length after trimming; the full format rule is checked in submitData.
		return etFirstPass.getText().toString().trim().length() >= PASS_MIN
				&& etSecondPass.getText().toString().trim().length() >= PASS_MIN;
	}

	@Override
	public void onFailure(String response, Throwable error , AsyncTask<?,?,?> task, int statusCode) {

	}

	@Override
	public void onSuccess(String response , AsyncTask<?,?,?> task) {
		// The response string is used as the user name shown by the next screen.
		goToFinish(response);
	}
}
