/*
 * Logs a user in on a background thread, then records the session and decides which screen comes
 * next. The constructor used sets the mode: plain login, registration login (regist flag) or
 * remember-password login (isSave). onPreExecute shows the loading dialog. doInBackground sends
 * the password and the padded user name through LoginHttp and keeps the raw reply in otaRequest.
 * onPostExecute runs on the UI thread and reads only that field: result 0 fills the shared login
 * entities and preferences and may pick the current car, while any other outcome shows a message
 * and returns to LoginActivity.
 */
package com.mirator.inkanet.asynctask;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInReq;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.Vin;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.BindCarActitivty;
import com.mirator.inkanet.activity.ChooseCarActivity;
import com.mirator.inkanet.activity.LoginActivity;
import com.mirator.inkanet.custom.CustomDialog;
import com.mirator.inkanet.entity.CarInfoEntity;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.entity.UserInfoEntity;
import com.mirator.inkanet.http.LoginHttp;
import com.mirator.inkanet.util.ListUtils;
import com.mirator.inkanet.util.SharedPreferencesUtil;

import java.util.List;

import org.springframework.util.StringUtils;

/**
 * 名称： LoginAsyncTask.java
 * 描述： 登录
 */

public class LoginAsyncTask extends AsyncTask<String, Void, String> {
	protected static final String TAG = LoginAsyncTask.class.getSimpleName();
	private MP_UserLoggingInReq mp_UserLoggingInReq = new MP_UserLoggingInReq();
	private UserInfoEntity userInfoEntity;
	private LoginInfoEntity loginInfoEntity;
	private MP_UserLoggingInResp userLoggingInResp;
	private LoginHttp http;
	private OTARequest otaRequest;
	private BaseActivity activity;
	private CustomDialog loading;
	private String userName;
	private String pwd;
	/**
	 * Only the three-argument boolean constructor sets this, so the other modes never keep the
	 * password and always store auto_login as false.
	 */
	private boolean isSave = false;
	/**
	 * Only the int constructor sets this; any nonzero value means a registration login. Success
	 * then opens BindCarActitivty, and both failure paths finish the current activity.
	 */
	private int regist;
	private String phone;

	/**
	 * 初始化
	 * 
	 * @param activity
	 */
	public LoginAsyncTask(BaseActivity activity) {
		this.activity = activity;
		http = new LoginHttp(activity);
		loading = new CustomDialog(activity);

	}

	/**
	 * 初始化(注册登录)
	 * 
	 * @param activity
	 */
	public LoginAsyncTask(BaseActivity activity, int flag) {
		this.activity = activity;
		http = new LoginHttp(activity);
		loading = new CustomDialog(activity);
		this.regist = flag;

	}

	/**
	 * 初始化（保留秘密保存）
	 * 
	 * @param activity
	 */
	public LoginAsyncTask(BaseActivity activity, boolean isSave) {
		this.activity = activity;
		http = new LoginHttp(activity);
		loading = new CustomDialog(activity);
		this.isSave = isSave;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		loading.show();
	}

	@Override
	protected String doInBackground(String... params) {
		try {

			userName = params[0];
			pwd = params[1];
			mp_UserLoggingInReq.setPassword(pwd);
			// Left-pads the user name with '0' to 50 characters, so "alice" (5 characters) is sent
			// as 45 zeros followed by "alice". A name of 50 or more characters gives a zero or
			// negative count, so the loop adds nothing. A missing param or a null name throws
			// here; the exception is logged and otaRequest stays null, which onPostExecute reports
			// as a network error.
			int length = userName.length();
			length = 50 - length;
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < length; i++) {
				buffer.append("0");
			}
			otaRequest = http.login(mp_UserLoggingInReq, new StringBuilder(buffer.toString()).append(userName).toString());

			// The request has already finished at this point. If the dialog was cancelled,
			// cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so the reply
			// is never handled.
			if (loading != null && loading.cancel) {
				// 取消时关闭请求
				this.cancel(true);
			}
			return "";
		} catch (Exception e) {
			Log.e(TAG, "Exception", e);
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		// The dismiss is skipped while the activity is finishing, because its window may already
		// be gone.
		if (loading != null && activity != null && !activity.isFinishing())
			loading.dismiss();
		try {
			if (otaRequest != null) {
				// storeLoginInfo runs before any navigation so the next screen already sees the
				// filled UserInfoEntity and preferences.
				if (otaRequest.getDispatcherBody().getResult() == 0) {// 请求正常
					storeLoginInfo();
					if (activity instanceof LoginActivity) {
						((LoginActivity) activity).gotoMain();
					}
					if (activity instanceof MainActivity) {
						((MainActivity) activity).refreshViewState();
					}
					if (regist != 0) {
						activity.startActivity(new Intent(activity,
								BindCarActitivty.class).putExtra("className", RegisterFastAsyncTask.class.getSimpleName()));
						activity.finish();
					}
				} else {// 请求错误
					if (otaRequest.getDispatcherBody().getErrorMessage() != null) {
						String error = new String(otaRequest.getDispatcherBody()
								.getErrorMessage());
						Toast.makeText(activity,
								new StringBuilder(error).append("(")
										.append(otaRequest.getDispatcherBody().getResult()).append(")").toString(),
								0).show();
					}
					if (regist != 0) {
						activity.finish();
					}
					// Every failure sends the user back to the login screen unless the current
					// activity already is one.
					if (!(activity instanceof LoginActivity)) {
						activity.startActivity(new Intent(activity,
								LoginActivity.class));
					}

				}
			} else {// 网络异常
				Toast.makeText(activity,
						activity.getString(R.string.network_exception), 0)
						.show();
				if (regist != 0) {
					activity.finish();
				}
				if (!(activity instanceof LoginActivity)) {
					activity.startActivity(new Intent(activity,
							LoginActivity.class));
				}
			}
			// This broadcast fires after success, after a server error and after a network
			// failure. It does not fire when an AdapterException jumps to the catch below.
			activity.sendBroadcast(new Intent("on_login_finish_ation"));
			
		} catch (AdapterException e) {
			Log.e(TAG, "AdapterException", e);
			Toast.makeText(activity,
					activity.getString(R.string.network_exception), 0).show();
			if (regist!=0) {
				activity.finish();
			}
		}
	}

	/**
	 * 保存登陆信息
	 */
	private void storeLoginInfo() {
		// The reply is decoded into MP_UserLoggingInResp. Its fields are then copied into the
		// application-wide LoginInfoEntity, whose UserInfoEntity is changed in place and is seen
		// by every screen that reads it.
		userLoggingInResp = http.decoder(otaRequest);
		loginInfoEntity = activity.getInkanetApplication().getLoginInfoEntity();
		userInfoEntity = loginInfoEntity.getUserInfoEntity();
		userInfoEntity.setList(userLoggingInResp.getVinList());
		userInfoEntity.setUserId(otaRequest.getDispatcherBody().getUid());
		userInfoEntity.setUserName(userLoggingInResp.getUserName());
		userInfoEntity.setUserToken(userLoggingInResp.getToken());
		userInfoEntity.setMobile(userLoggingInResp.getSimInfo());
		LoginInfoEntity.setIsLogin(true);
		loginInfoEntity.setLoginTAG(activity.getClass());

		SharedPreferencesUtil sp = new SharedPreferencesUtil(activity);
		sp.putValue("username", userName);
		sp.putValue("rememberPassword", isSave);
		// Without isSave, an empty string overwrites any password stored earlier.
		sp.putValue("password", isSave ? pwd : "");
		sp.putValue("token", userLoggingInResp.getToken());
		sp.putValue("uid", otaRequest.getDispatcherBody().getUid());
		sp.putValue("phone", userLoggingInResp.getSimInfo());
		sp.putValue("isUpdate", false);
		sp.putValue("auto_login", isSave);
		
		// The chosen car is kept under the key "<uid>_vin", for example "42_vin" for uid 42. With
		// no stored VIN and more than one car, the user is sent to ChooseCarActivity. Otherwise
		// getSelectCar picks the car and "on_car_selected_ation" is broadcast. An empty VIN list
		// does neither.
		if (!ListUtils.isEmpty(userLoggingInResp.getVinList())) {
			if (!(StringUtils.hasText(sp.getStringValue(new StringBuilder(String.valueOf(userInfoEntity.getUserId())).append("_")
					.append("vin").toString()))) && userLoggingInResp.getVinList().size() != 1) {
				gotoChooseCar();
			} else {
				getSelectCar(sp, userLoggingInResp.getVinList());
				activity.sendBroadcast(new Intent(
						"on_car_selected_ation"));
			}
		} 
	}
	private void gotoChooseCar() {
		Intent intent = new Intent(activity, ChooseCarActivity.class);
		activity.startActivity(intent);
	}

	private CarInfoEntity carInfoEntity;

	/**
	 * 获取选择的车
	 * 
	 * @param sp
	 * @param adapterList
	 */
	private void getSelectCar(SharedPreferencesUtil sp,
			List<Vin> adapterList) {
		if (!ListUtils.isEmpty(adapterList)) {
			carInfoEntity = loginInfoEntity.getCarInfoEntity();
			for (int i = 0; i < adapterList.size(); i++) {
				// A car is taken when its VIN equals the stored one, or, with a single car,
				// unconditionally at index 0. Its fields are copied into the shared CarInfoEntity.
				if (adapterList.get(i).getVin().equals(sp.getStringValue(new StringBuilder(String.valueOf(userInfoEntity.getUserId()))
						.append("_").append("vin").toString()))
						|| adapterList.size() == 1) {
					carInfoEntity.setCarIndex(i);
					carInfoEntity
							.setCarNickName(new String(adapterList.get(i)
									.getName()));
					carInfoEntity.setCarBrand(new String(adapterList.get(i)
							.getBrandName()));
					carInfoEntity.setVin(adapterList.get(i).getVin());
					carInfoEntity.setCarPhotoResId(adapterList.get(i)
							.getVehiclePhoto());
					carInfoEntity.setCarSeries(adapterList.get(i).getSeries());
					carInfoEntity.setCarModelName(new String(adapterList.get(i).getModelName()));
					
					// The first selection is remembered under the per-user key, so a single-car
					// user has a stored VIN from the first login onward.
					if (TextUtils.isEmpty(sp.getStringValue(new StringBuilder(String.valueOf(userInfoEntity.getUserId())).append("_").append("vin").toString())))
						sp.putValue(new StringBuilder(String.valueOf(userInfoEntity.getUserId())).append("_").append("vin")
								.toString(), adapterList.get(i).getVin());
						
				}
			}
		}
	}
	
	
}
