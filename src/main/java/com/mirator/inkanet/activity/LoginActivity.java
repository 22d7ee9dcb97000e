/*
 * Login screen that checks a username and password, then hands them to LoginAsyncTask together
 * with the remember-password choice. On open it restores saved credentials from
 * SharedPreferencesUtil. Views are bound and listeners added first; util is created next and init
 * runs last, because init reads util. The title bar leads back or to registration, the
 * forgot-password link leads to ResetPassActivity, and gotoMain opens MainActivity.
 */
package com.mirator.inkanet.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.LoginAsyncTask;
import com.mirator.inkanet.custom.ClearEditText;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.util.SharedPreferencesUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener{
	private String TAG = LoginActivity.class.getSimpleName();
	private TitleWidget TitleWidget_login;
	private LinearLayout ll_save_pwd;
	private Button btn_login ;
	private ClearEditText cedt_userName,cedt_pwd;
	private CheckBox chb_save_pwd;
	private TextView txt_forgetPwd;
	private SharedPreferencesUtil util;
	/**
	 * Public static handle to the live instance, set in onCreate and cleared in onDestroy.
	 */
	public  static LoginActivity mc;
	@Override
	protected void onCreate(Bundle saveInstanceBundle) {
		super.onCreate(saveInstanceBundle);
		setContentView(R.layout.activity_login);
		initViews();
		addListeners();
		mc = this;
		util = new SharedPreferencesUtil(this);
		init();
	}
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back key events call back(), which finishes the activity; the event is still passed on
		// to super.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) 
			back();

		return super.dispatchKeyEvent(event);
	}
	private void initViews(){
		TitleWidget_login = (TitleWidget) findViewById(R.id.TitleWidget_login);
		btn_login = (Button) findViewById(R.id.btn_login);
		txt_forgetPwd = (TextView) findViewById(R.id.txt_forgetPwd);
		cedt_userName = (ClearEditText) findViewById(R.id.cet_username);
		cedt_pwd = (ClearEditText) findViewById(R.id.cet_pwd);
		cedt_pwd.setTypeface(Typeface.DEFAULT); 
		chb_save_pwd = (CheckBox) findViewById(R.id.chb_save_pwd);
		ll_save_pwd = (LinearLayout) findViewById(R.id.ll_save_pwd);
	}
	private void init() {
		getLoginInfoEntity();
		// An already logged-in user finishes the activity, but finish does not return early, so
		// the code below still runs.
		if(LoginInfoEntity.getIsLogin())
			back();
		// Starts from an unchecked box and an empty password. The username is restored only when
		// one is stored; the password is restored and the box checked only when rememberPassword
		// is true and the stored password is non-empty.
		chb_save_pwd.setChecked(false);
		cedt_pwd.setText("");
		if(TextUtils.isEmpty(util.getStringValue("username"))) return;
			cedt_userName.setText(util.getStringValue("username"));
			// Moves the cursor to the end of the restored username.
			cedt_userName.setSelection(cedt_userName.getText().length());//得到此EditText对象内容长度，游标置到最末
			if(util.getBooleanValue("rememberPassword") == true){
				if(TextUtils.isEmpty(util.getStringValue("password"))) return;
				cedt_pwd.setText(util.getStringValue("password"));
				chb_save_pwd.setChecked(true);
		}
		
	}
	private void addListeners(){
		btn_login.setOnClickListener(this);
		txt_forgetPwd.setOnClickListener(this);
		TitleWidget_login.setOnLeftClickListner(this);
		TitleWidget_login.setOnRightClickListner(this);
		ll_save_pwd.setOnClickListener(this);
	}
	
	private void login(){
		// The trimmed username and password must each be 8 to 12 characters inclusive: 7
		// characters fails with the form message and 12 passes, while empty input gets its own
		// message.
		if (cedt_userName.getText().toString().trim().equals("")) {
			Toast.makeText(this, getString(R.string.notify_noempty_username), Toast.LENGTH_SHORT).show();
			return;
		}else if(cedt_userName.getText().toString().trim().length()<8||cedt_userName.getText().toString().trim().length()>12){
			Toast.makeText(this, getString(R.string.notify_username_form), Toast.LENGTH_SHORT).show();
			return;
		}
		if (cedt_pwd.getText().toString().trim().equals("")) {
			Toast.makeText(this, getString(R.string.notify_noempty_pwd), Toast.LENGTH_SHORT).show();
			return;
		}else if(cedt_pwd.getText().toString().trim().length()<8||cedt_pwd.getText().toString().trim().length()>12){
			Toast.makeText(this, getString(R.string.notify_pwd_form), Toast.LENGTH_SHORT).show();
			return;
		}
		hideSoftKeyBoard(this, cedt_pwd);
		// The task gets the checkbox state, then receives the trimmed username and password, in
		// that order, as its parameters.
		LoginAsyncTask task = new LoginAsyncTask(this,chb_save_pwd.isChecked());
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new String[] { cedt_userName.getText().toString().trim(), cedt_pwd.getText().toString().trim()});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_save_pwd:
			Log.i("sdsdsds ", "tv_right finish");
			// The whole row toggles the checkbox, so taps beside the box also count.
			chb_save_pwd.toggle();
			break;
		case R.id.btn_login:
			login();
			break;
		case R.id.txt_forgetPwd:
			Log.i("sdsdsds ", "sdsdsfsd");
			findPSD();
			break;
		case R.id.lv_left://回退按钮
			Log.i("sdsdsds ", "tv_left finish");
			back();
			break;
		// lv_right is the title bar's right button, registered through setOnRightClickListner; it
		// opens registration.
		case R.id.lv_right:
			Log.i("sdsdsds ", "tv_right finish");
				Intent intent = new Intent(this, RegisterActivity.class);
               startActivity(intent);
			break;
		default:
			break;
		}

	}
	public void back(){
		finish();
		
	}
    /**
     * Starts MainActivity without finishing this activity itself.
     */
    public void gotoMain(){
    	
    	Intent i = new Intent(this, MainActivity.class);  
    	//关闭之前的所有Activity，MainActivity除外
    	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
    	Bundle bundle = new Bundle();
		bundle.putString("FLAG_FROM", "LOGIN");
		i.putExtras(bundle);
		startActivity(i);
    }
    private void finishAllButMain(){
   	 
    	getInkanetApplication().getActManager().finishAllBut(MainActivity.class);
 
    }
    private void findPSD() {
    	Intent intent = new Intent(this, ResetPassActivity.class);
           startActivity(intent);
	}
	@Override
		protected void onDestroy() {
			super.onDestroy();
			// Clearing mc keeps the static field from holding a destroyed activity.
			mc = null;
		}
	
}
