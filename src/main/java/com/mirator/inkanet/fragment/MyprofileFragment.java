/*
 * Shows the account and settings screen: a car header, a list of setting rows, and login, register
 * and logout controls. onCreateView inflates the layout, registers this fragment as the click
 * listener for every row, and reads the saved selected vehicle. Each onResume then rebuilds
 * visibility, texts and the car picture from the current login state and language, so it depends
 * on the views found in initViews. onClick sends each row to an activity, and routes guests to
 * login for the rows that need an account. Logout clears the stored credentials, drops the car and
 * user info, and broadcasts an action so other screens can update.
 */
package com.mirator.inkanet.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirator.inkanet.BaseFragment;
import com.mirator.inkanet.InkanetApplication;
import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.AboutActivity;
import com.mirator.inkanet.activity.AddressActivity;
import com.mirator.inkanet.activity.BindCarActitivty;
import com.mirator.inkanet.activity.ChooseCarActivity;
import com.mirator.inkanet.activity.LoginActivity;
import com.mirator.inkanet.activity.MyCarInfoActivity;
import com.mirator.inkanet.activity.MyFavoriteActivity;
import com.mirator.inkanet.activity.MyProfileActivity;
import com.mirator.inkanet.activity.OpinionsActivity;
import com.mirator.inkanet.activity.PinSetActitivty;
import com.mirator.inkanet.activity.RegisterActivity;
import com.mirator.inkanet.activity.SwitchLanActivity;
import com.mirator.inkanet.activity.UpdatePassActivity;
import com.mirator.inkanet.custom.RoundImageView;
import com.mirator.inkanet.custom.SwitchWidget;
import com.mirator.inkanet.entity.CarStatus;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.showroom.ReadBitmapUtil;
import com.mirator.inkanet.util.SharedPreferencesUtil;
import com.mirator.inkanet.util.SwitchLanguageUtil;
import com.mirator.inkanet.util.VersionUtil;

import java.util.ArrayList;
import java.util.List;

public class MyprofileFragment extends BaseFragment implements
		View.OnClickListener {
	private View switchCarLayout;
	private View pinSettingLayout;
	private View updatePassLayout;
	private View myFavoriteLayout;
	private View myProfileLayout;
	private View ordinaryAddressLayout;
	private View feedbackLayout;
	private View aboutLayout;
	private View btn_logout;
	private View sw_language;

	private View login;
	private View register;
	
	public static List<CarStatus> statusList = new ArrayList<CarStatus>();

	private ImageView iv_car, img_personal_bg;
	private TextView car_name, car_model;
	private ImageView iv_goto;
	private RelativeLayout car_isLogin;
	private LinearLayout car_isLoginout;
	private LinearLayout login_or_register;
	private LinearLayout register_or_login;

	/**
	 * Set only in onResume; onClick unboxes it, so the click handlers rely on onResume having run
	 * first.
	 */
	private Boolean isLogin;
	private SharedPreferencesUtil util;

	/**
	 * Reused by every onClick branch; it holds whichever intent was launched last.
	 */
	private Intent intent;
	/**
	 * Starts as an empty string and is replaced in initViews from the preference key
	 * "vehicle_selected"; onResume checks it for null before use.
	 */
	private String mModel = "";
	private InkanetApplication ia;
	private SwitchLanguageUtil slUtil;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		util = new SharedPreferencesUtil(getActivity());
		View myprofileLayout = inflater.inflate(R.layout.fragment_myprofile,
				container, false);
		initViews(myprofileLayout);
		// Must follow initViews, because setUpdate reads aboutLayout.
		setUpdate();
		return myprofileLayout;
	}
	
	/**
	 * Puts the "new" icon on the About row's second content view only when VersionUtil.isUpdate is
	 * set at view creation; otherwise the row is left as it is.
	 */
	private void setUpdate() {
		if (VersionUtil.isUpdate) {
			((SwitchWidget) aboutLayout).getContent2().setBackgroundResource(
					R.drawable.icon_new);
		}
	}

	private void initViews(View view) {
		switchCarLayout = view.findViewById(R.id.sw_switch_car);
		pinSettingLayout = view.findViewById(R.id.sw_pin_setting);
		updatePassLayout = view.findViewById(R.id.sw_update_pwd);
		myFavoriteLayout = view.findViewById(R.id.sw_my_favorite);
		myProfileLayout = view.findViewById(R.id.sw_my_profile);
		ordinaryAddressLayout = view.findViewById(R.id.sw_ordinary_address);
		feedbackLayout = view.findViewById(R.id.sw_feedback);
		sw_language = view.findViewById(R.id.sw_language);
		aboutLayout = view.findViewById(R.id.sw_about);
		btn_logout = view.findViewById(R.id.btn_logout);
		iv_car = (ImageView) view.findViewById(R.id.iv_car);
		img_personal_bg = (ImageView) view.findViewById(R.id.img_personal_bg);
		// Loaded through ReadBitmapUtil as ARGB_8888; onDestroy removes the same resource id from
		// that util, pairing this load with its release.
		img_personal_bg.setImageBitmap(ReadBitmapUtil.getInstance(getActivity()).
				readBitMap(R.drawable.personal_bg,Bitmap.Config.ARGB_8888));
		car_name = (TextView) view.findViewById(R.id.car_name);
		car_model = (TextView) view.findViewById(R.id.car_model);
		iv_goto = (ImageView) view.findViewById(R.id.iv_goto);
		car_isLogin = (RelativeLayout) view.findViewById(R.id.car_isLogin);
		car_isLoginout = (LinearLayout) view.findViewById(R.id.car_isLoginout);

		login_or_register = (LinearLayout) view
				.findViewById(R.id.login_or_register);
		register_or_login = (LinearLayout) view
				.findViewById(R.id.register_or_login);
		login = view.findViewById(R.id.login);
		register = view.findViewById(R.id.register);

		// Every clickable row shares this fragment as its listener, and onClick tells them apart
		// by view id, so a new row needs both a listener here and a case there.
		login.setOnClickListener(this);
		register.setOnClickListener(this);

		car_isLogin.setOnClickListener(this);
		switchCarLayout.setOnClickListener(this);
		pinSettingLayout.setOnClickListener(this);
		updatePassLayout.setOnClickListener(this);
		sw_language.setOnClickListener(this);
		myFavoriteLayout.setOnClickListener(this);
		myProfileLayout.setOnClickListener(this);
		ordinaryAddressLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		btn_logout.setOnClickListener(this);
		// Read once per view creation; a value saved later is not seen until the view is
		// recreated.
		mModel = util.getStringValue("vehicle_selected");

	}

	/**
	 * Runs each time the screen comes back, for example after the login or language activities
	 * close, so it rebuilds the UI from current state rather than caching it.
	 */
	public void onResume() {
		super.onResume();
		// Created lazily once and reused on later resumes.
		if (slUtil == null) {
			slUtil = new SwitchLanguageUtil(getActivity());
		}
		((SwitchWidget) sw_language).setContent2Text(slUtil.getLanTypeEnum()
				.description());

		// Kept in a field because the car header case in onClick reads the login entity through
		// ia.
		ia = (InkanetApplication) getActivity().getApplication();
		ia.getLoginInfoEntity();
		isLogin = LoginInfoEntity.getIsLogin();
		// The PIN row is shown in both states; its click handler does the login and VIN checks.
		pinSettingLayout.setVisibility(View.VISIBLE);
		if (isLogin) {
			if ((TextUtils.isEmpty(((MainActivity) getActivity())
					.getCarseries()) || !((MainActivity) getActivity()).aPUtil
					.contain(((MainActivity) getActivity()).getCarseries()))
					&& TextUtils.isEmpty(((MainActivity) getActivity())
							.getCarseries()) && mModel != null) {
				mModel.equals("MG5");
			}
			login_or_register.setVisibility(View.GONE);
			btn_logout.setVisibility(View.VISIBLE);
			car_name.setVisibility(View.VISIBLE);
			// In the logged-in branch, the login entity must carry a car info entity, or
			// getCarName and getCarModel throw.
			String carname = getCarName();
			car_name.setText(carname);

			String carmodel = getCarModel();
			car_model.setText(carmodel);
			car_isLogin.setVisibility(View.VISIBLE);
			car_isLoginout.setVisibility(View.GONE);

			// Picture precedence: a bitmap held by the application wins; otherwise the model name
			// picks a default. For example, "MG6 Sport" contains "MG6" and gets the mg6 photo. MG5
			// is tested first, so a name containing both gets the MG5 photo, and a null or
			// unmatched name falls through to the GS photo.
			if(InkanetApplication.getBitmap()!=null){
				iv_car.setImageBitmap(InkanetApplication.getBitmap());
			}else if (carmodel != null && carmodel.contains("MG5")) {
				setCarBg(R.drawable.default_car_photo_mg5);
			} else if (carmodel != null && carmodel.contains("MG6")) {
				setCarBg(R.drawable.default_car_photo_mg6);
			} else {
				setCarBg(R.drawable.default_car_photo_mg_gs);
			}
		} else {
			if (mModel != null) {
				mModel.equals("MG5");
			}

			// Guest state: hide the car header, the logout button and the car name, show the
			// generic car drawable and the login and register links.
			car_isLogin.setVisibility(View.GONE);
			car_isLoginout.setVisibility(View.VISIBLE);
			btn_logout.setVisibility(View.GONE);
			iv_car.setImageBitmap(null);
			iv_car.setImageBitmap(ReadBitmapUtil.getInstance(getActivity()).
					readBitMap(R.drawable.car));
			car_name.setVisibility(View.GONE);
			login_or_register.setVisibility(View.VISIBLE);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register:
			intent = new Intent(getActivity(),RegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.login:
			intent = new Intent(getActivity(),LoginActivity.class);
			startActivity(intent);
			break;
		// Opens car info when the bound car has a non-null VIN, otherwise the bind-car screen; it
		// uses ia, which onResume sets.
		case R.id.car_isLogin:
			if (ia.getLoginInfoEntity().getCarInfoEntity().getVin() != null) {
				intent = new Intent(getActivity(), MyCarInfoActivity.class);
				startActivity(intent);
			} else {
				intent = new Intent(getActivity(), BindCarActitivty.class);
				startActivity(intent);
			}
			break;
		case R.id.sw_switch_car:
			if (isLogin) {
				intent = new Intent(getActivity(), ChooseCarActivity.class);
				startActivity(intent);
			} else {
				intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.sw_pin_setting:
			// Guests go to login. Logged-in users whose VIN is null or empty go to bind car, and
			// the rest go to PIN setup. An empty VIN counts as unbound here, while the car header
			// case above checks only for null.
			if (isLogin) {
				if (TextUtils.isEmpty(InkanetApplication.instance()
						.getLoginInfoEntity().getCarInfoEntity().getVin())) {
					intent = new Intent(getActivity(), BindCarActitivty.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(),
							PinSetActitivty.class);
					startActivity(intent);
				}
			} else {
				intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.sw_update_pwd:
			if (isLogin) {
				intent = new Intent(getActivity(), UpdatePassActivity.class);
				startActivity(intent);
			} else {
				intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			}
			break;
		// Favorites, addresses, language and about open without any login check.
		case R.id.sw_my_favorite:
			intent = new Intent(getActivity(), MyFavoriteActivity.class);
			startActivity(intent);
			break;
		case R.id.sw_my_profile:
			if (isLogin) {
				intent = new Intent(getActivity(), MyProfileActivity.class);
				startActivity(intent);
				isLogin = true;
			} else {
				intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.sw_ordinary_address:
			intent = new Intent(getActivity(), AddressActivity.class);
			startActivity(intent);
			break;
		case R.id.sw_feedback:
			Log.i("a", "sw_feedback");
			if (isLogin) {
				intent = new Intent(getActivity(), OpinionsActivity.class);
				startActivity(intent);
				isLogin = true;
			} else {
				intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.sw_language:
			startActivity(new Intent(getActivity(), SwitchLanActivity.class));
			break;
		case R.id.sw_about:
			intent = new Intent(getActivity(), AboutActivity.class);
			startActivity(intent);
			break;
			
		// logout runs before LoginActivity starts, so the login screen sees the cleared
		// preferences and login flag.
		case R.id.btn_logout:
			logout();
			intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	/**
	 * Writes false or empty values over the auto-login flag and the stored session keys, then
	 * clears the static login flag and nulls the car and user info on MainActivity's login entity.
	 * The broadcast is sent last, so receivers see the logged-out state.
	 */
	private void logout() {
		// 已登录 -退出
		util.putValue("auto_login", false);
		util.putValue("auto_login_limited_time", "");
		util.putValue("uid", "");
		util.putValue("token", "");
		util.putValue("phone", "");
		((MainActivity) getActivity()).getLoginInfoEntity();
		LoginInfoEntity.setIsLogin(false);
		((MainActivity) getActivity()).getLoginInfoEntity().setCarInfoEntity(
				null);
		((MainActivity) getActivity()).getLoginInfoEntity().setUserInfoEntity(null);
		// 通知主页面切换登录显示方式
		sendLogoutBroadcast();
	}

	/**
	 * Sends an action-only broadcast with no extras through mActivity, which is inherited from
	 * BaseFragment.
	 */
	private void sendLogoutBroadcast() {
		Intent intent = new Intent();
		intent.setAction("logout_action");
		mActivity.sendBroadcast(intent);
	}

	/**
	 * Walks activity, application, login entity and car info; it needs a MainActivity host and a
	 * non-null car info entity.
	 */
	private String getCarName() {
		return ((MainActivity) getActivity())
				.getInkanetApplication().getLoginInfoEntity().getCarInfoEntity().getCarNickName();
	}

	private String getCarModel() {
		return ((MainActivity) getActivity())
				.getInkanetApplication().getLoginInfoEntity().getCarInfoEntity().getCarModelName();
	}

	/**
	 * First shows the bundled default drawable. If MainActivity's car info has a photo key, it
	 * tags the RoundImageView with that key and replaces the image with whatever the bitmap cache
	 * manager returns for it, passing the view's own callback. Unlike getCarName, this reads car
	 * info directly from MainActivity.
	 */
	private void setCarBg(int resId) 
		{
		((RoundImageView)iv_car).setImageBitmap(null);
		((RoundImageView)iv_car).setImageBitmap(ReadBitmapUtil.getInstance(getActivity()).
        readBitMap(resId));
		String key = ((MainActivity) getActivity()).getCarInfoEntity().getCarPhotoResId();
		if(key!= null){
			((RoundImageView)iv_car).setUUID(key);
			((RoundImageView)iv_car).setImageBitmap(((MainActivity) getActivity()).getBitmapCacheManager().getBitmap(key,((RoundImageView)iv_car).getBitmapCallback()));
		}
		
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the background bitmap that initViews loaded under the same resource id.
		ReadBitmapUtil.getInstance(getActivity()).remove(R.drawable.personal_bg);
	}
}
