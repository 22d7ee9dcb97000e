/*
 * Drives the main car screen: it shows the bound car's brand, model and masked VIN, routes four
 * feature buttons and a car image to other screens, and animates decorative rings. Each onResume
 * reads login state from the hosting MainActivity. If the user is logged in, it starts BootService
 * and fires background requests for unread messages and alarms; otherwise it shows the idle ring
 * animation. The alarm request reports back through onSuccess, which switches the alarm icon to a
 * pulsing unread state when any alarm count is non-zero. Login-finish and logout broadcasts are
 * registered in onCreateView and unregistered in onDestroy, where the service is also stopped.
 */
package com.mirator.inkanet.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welreria.telematics.adapter.entity.mp.AlarmUnread;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.BaseFragment;
import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.Abnormal_WarningActivity;
import com.mirator.inkanet.activity.BindCarActitivty;
import com.mirator.inkanet.activity.FuelConsumptionActivity;
import com.mirator.inkanet.activity.LoginActivity;
import com.mirator.inkanet.activity.MapHomeActivity;
import com.mirator.inkanet.activity.MyCarInfoActivity;
import com.mirator.inkanet.asynctask.AlarmUnreadReqAsyncTask;
import com.mirator.inkanet.asynctask.GetUnreadMessageAsyncTask;
import com.mirator.inkanet.custom.CustomAlertDialog;
import com.mirator.inkanet.custom.PinMaSendWidget;
import com.mirator.inkanet.entity.CarInfoEntity;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.listeners.IKOnTaskFinishListener;
import com.mirator.inkanet.service.BootService;
import com.mirator.inkanet.showroom.ReadBitmapUtil;
import com.mirator.inkanet.util.ListUtils;
import com.mirator.inkanet.util.PhoneCallUtil;
import com.mirator.inkanet.util.SharedPreferencesUtil;

import java.util.List;

/****
 * 我的车,车辆型号的ap13版本
 * */
public class MyCar_AP_Fragmemt extends BaseFragment implements OnClickListener, IKOnTaskFinishListener {
	private View view;
	private View carAlarmButton;
	private View mapServiceButton;
	private View ll_check_btn;
	private View btn_fuelconsumption;
	private ImageView img_gotoMyCar;
	private View txt_brand;
	private View txt_model;
	private View txt_carNickName;
	private View callingButton;
	private PinMaSendWidget pinMaSendWidget;
	/**
	 * Non-null only after startService has run and until stopService clears it, so stopService
	 * knows whether there is anything to stop.
	 */
	private Intent serviceIntent;
	private View img_alarm;
	private View img_car;
	private View img_cir_outer;
	private View img_cir_inner;
	private View img_cir_btn;
	private View img_cir_light;
	private View rll_check;
	private View rll_status;
	private View txt_check_up;
	/**
	 * Created with the fragment and registered in onCreateView; set to null in onDestroy after
	 * unregistering, so a second unregister is skipped.
	 */
	private OnLoginFinishReceiver loginFinishReceiver = new OnLoginFinishReceiver();
	private OnLogoutReceiver logoutReceiver = new OnLogoutReceiver();

	/**
	 * Highlight overlays that ButtonListener shows while the matching button is held down and
	 * hides on release.
	 */
	private LinearLayout ll_main_left;
	private LinearLayout ll_main_top;
	private LinearLayout ll_main_right;
	private LinearLayout ll_main_buttom;

	public MyCar_AP_Fragmemt() {
	}

	/**
	 * Inflates the layout, wires the views and registers both receivers on mActivity. The
	 * receivers must stay registered until onDestroy, which pairs each registration with an
	 * unregister.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_my_car_ap13, container, false);
		initViews(view);
		pinMaSendWidget = new PinMaSendWidget(getActivity());
		mActivity.registerReceiver(loginFinishReceiver, new IntentFilter("on_login_finish_ation"));
		mActivity.registerReceiver(logoutReceiver, new IntentFilter("logout_action"));
		return view;
	}

	/**
	 * Looks up every view once and stores it in a field; later methods cast some of them back to
	 * ImageView or TextView, so the layout must supply those widget types. The four feature
	 * buttons get both this fragment as click listener and a shared ButtonListener for the press
	 * highlight.
	 */
	private void initViews(View view) {
		ButtonListener bl = new ButtonListener();
		carAlarmButton = view.findViewById(R.id.btn_car_alarm);
		img_alarm = view.findViewById(R.id.img_alarm);
		mapServiceButton = view.findViewById(R.id.btn_map_service);
		btn_fuelconsumption = view.findViewById(R.id.btn_fuelconsumption);
		callingButton = view.findViewById(R.id.btn_calling);
		rll_check = view.findViewById(R.id.rll_check);
		ll_check_btn = view.findViewById(R.id.ll_check_btn);
		img_car = view.findViewById(R.id.img_car);
		img_cir_outer = view.findViewById(R.id.img_cir_outer);
		img_cir_inner = view.findViewById(R.id.img_cir_inner);
		img_cir_btn = view.findViewById(R.id.img_cir_btn);
		img_cir_light = view.findViewById(R.id.img_cir_light);
		ll_main_left = (LinearLayout) view.findViewById(R.id.ll_main_left);
		ll_main_top = (LinearLayout) view.findViewById(R.id.ll_main_top);
		ll_main_right = (LinearLayout) view.findViewById(R.id.ll_main_right);
		ll_main_buttom = (LinearLayout) view.findViewById(R.id.ll_main_buttom);
		rll_status = view.findViewById(R.id.rll_status);
		txt_brand = view.findViewById(R.id.txt_brand);
		txt_model = view.findViewById(R.id.txt_model);
		txt_carNickName = view.findViewById(R.id.txt_carNickName);
		img_gotoMyCar = (ImageView) view.findViewById(R.id.img_gotoMyCar);
		carAlarmButton.setOnClickListener(this);
		carAlarmButton.setOnTouchListener(bl);
		mapServiceButton.setOnClickListener(this);
		mapServiceButton.setOnTouchListener(bl);
		btn_fuelconsumption.setOnClickListener(this);
		btn_fuelconsumption.setOnTouchListener(bl);
		callingButton.setOnClickListener(this);
		callingButton.setOnTouchListener(bl);
		ll_check_btn.setOnClickListener(this);
		img_gotoMyCar.setOnClickListener(this);
		setImage();
	}

	/**
	 * Loads the ring and car bitmaps through ReadBitmapUtil rather than from the layout. It then
	 * starts the frame animation on img_gotoMyCar, whose drawable must be an AnimationDrawable or
	 * the cast fails.
	 */
	private void setImage() {
		((ImageView) img_cir_inner)
				.setImageBitmap(ReadBitmapUtil.getInstance(getActivity()).readBitMap(R.drawable.my_vehicle_img_circle2));
		((ImageView) img_cir_outer)
				.setImageBitmap(ReadBitmapUtil.getInstance(getActivity()).readBitMap(R.drawable.my_vehicle_img_circle1));
		((ImageView) img_cir_btn)
				.setImageBitmap(ReadBitmapUtil.getInstance(getActivity()).readBitMap(R.drawable.my_vehicle_img_circlebg));
		((ImageView) img_cir_light)
				.setImageBitmap(ReadBitmapUtil.getInstance(getActivity()).readBitMap(R.drawable.my_vehicle_img_circle_light));
		((ImageView) img_car)
				.setImageBitmap(ReadBitmapUtil.getInstance(getActivity()).readBitMap(R.drawable.my_vehicle_icon_car));
		AnimationDrawable drawable = (AnimationDrawable) img_gotoMyCar.getDrawable();
		drawable.start();

	}

	/**
	 * Refreshes the car text on resume and after a login broadcast. When logged in with car info
	 * present, it shows brand, model and the masked VIN. When logged out, all three fields are
	 * blanked. When logged in without car info, the texts are left as they were.
	 */
	private void init() {
		if (isLogin()) {
			if (((BaseActivity) getActivity()).getCarInfoEntity() != null) {
				CarInfoEntity carInfoEntity = ((BaseActivity) getActivity()).getCarInfoEntity();
				((TextView) txt_brand).setText(carInfoEntity.getCarBrand());
				((TextView) txt_model).setText(carInfoEntity.getCarModelName());
				((TextView) txt_carNickName).setText(getNewVin(carInfoEntity.getVin()));
			}
		} else {
			((TextView) txt_brand).setText("");
			((TextView) txt_model).setText("");
			((TextView) txt_carNickName).setText("");
		}

	}

	/**
	 * The car image goes to LoginActivity when logged out, to BindCarActitivty when no car or car
	 * series is set, and otherwise to MyCarInfoActivity. ll_check_btn has this listener but no
	 * case here, so its clicks fall to default.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_car_alarm:
			alarm();
			break;
		case R.id.btn_map_service:
			startActivity(MapHomeActivity.class);
			break;
		case R.id.btn_calling:
			call();
			break;
		case R.id.img_gotoMyCar:
			if (!isLogin()) {
				startActivity(LoginActivity.class);
			} else {
				CarInfoEntity ci = ((BaseActivity) getActivity()).getCarInfoEntity();
				if(ci == null || TextUtils.isEmpty(ci.getCarSeries())){
					startActivity(BindCarActitivty.class);
				}else{
					startActivity(MyCarInfoActivity.class);
				}
			}
			break;
		case R.id.btn_fuelconsumption:
			fuelComsuption();
			break;
		default:
			break;
		}
	}

	/**
	 * Same gating as fuel consumption: login first, then a car with a VIN, then the warning
	 * screen.
	 */
	private void alarm() {
		if (isLogin()) {
			if (hasSelectedCar())
				startActivity(Abnormal_WarningActivity.class);
			else
				startActivity(BindCarActitivty.class);
		} else {
			gotoLogin();
		}
	}

	private void gotoLogin() {
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		startActivity(intent);
	}

	private void fuelComsuption() {
		final SharedPreferencesUtil util = new SharedPreferencesUtil(getActivity());
		if (isLogin()) {
			if (hasSelectedCar()) {
				startActivity(FuelConsumptionActivity.class);
			} else {
				startActivity(BindCarActitivty.class);
			}
		} else {
			gotoLogin();
		}

	}

	/**
	 * Asks for confirmation before dialing. Only the positive button places the call to the number
	 * in R.string.call_center_num; both buttons dismiss the dialog.
	 */
	private void call() {
		CustomAlertDialog dialog = new CustomAlertDialog(mActivity);
		dialog.setTitleText(getString(R.string.mycar_calling));
		dialog.setOkText(getString(R.string.ok));
		dialog.setOnPositiveListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				PhoneCallUtil.call(mActivity, getString(R.string.call_center_num));
				dialog.dismiss();
			}
		});
		dialog.setOnNegativeListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Relies on the host being MainActivity with a non-null car info entity; a null or empty VIN
	 * counts as no car selected.
	 */
	private boolean hasSelectedCar() {
		return !TextUtils.isEmpty(((MainActivity) getActivity()).getCarInfoEntity().getVin());
	}

	private void startActivity(Class<?> cl) {
		startActivity(new Intent(getActivity(), cl));
	}

	/**
	 * Requires a live, non-finishing MainActivity with a login info object, but the answer itself
	 * comes from the static LoginInfoEntity.getIsLogin flag.
	 */
	private boolean isLogin() {
		if (getActivity() != null && !getActivity().isFinishing() && ((MainActivity) getActivity()).getLoginInfoEntity() != null) {
			LoginInfoEntity info = ((MainActivity) getActivity()).getLoginInfoEntity();
			if (LoginInfoEntity.getIsLogin()) {
				Log.i("isLogin", "true");
				return true;
			}
		}
		return false;
	}

	private String getCarseries() {
		return ((MainActivity) getActivity()).getCarInfoEntity().getCarSeries();
	}

	/**
	 * Reuses one Intent. Calling startService again while BootService runs just delivers another
	 * start request to the same service.
	 */
	private void startService() {
		if (serviceIntent == null) {
			serviceIntent = new Intent(getActivity(), BootService.class);
		}
		getActivity().startService(serviceIntent);
	}

	/**
	 * Stops only a service this fragment started and then clears the intent, so repeated calls,
	 * such as a logout followed by onDestroy, do nothing.
	 */
	private void stopService() {
		if (serviceIntent != null) {
			getActivity().stopService(serviceIntent);
			serviceIntent = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		init();
		doReusmeOp();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (pinMaSendWidget != null)
			pinMaSendWidget.dismiss();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loginFinishReceiver != null) {
			mActivity.unregisterReceiver(loginFinishReceiver);
			loginFinishReceiver = null;
		}
		if (logoutReceiver != null) {
			mActivity.unregisterReceiver(logoutReceiver);
			logoutReceiver = null;
		}
		stopService();
	}

	/**
	 * Public entry for refreshing state outside the lifecycle, used by OnCarSelectReceiver.
	 */
	public void onResumeOp() {
		doReusmeOp();
	}

	/**
	 * Logged in, it starts the service, fires the unread-message task, shows the status panel and
	 * requests unread alarms. Those results come back to onSuccess or onFail because the fragment
	 * is passed as listener. Logged out, it starts the ring animation, clears any alarm pulse and
	 * resets the alarm icon.
	 */
	private void doReusmeOp() {
		if (getActivity() != null && !getActivity().isFinishing()) {
			Log.i("islogin", "islogin:" + isLogin());
			if (isLogin()) {
				startService();
				new GetUnreadMessageAsyncTask(getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				rll_status.setVisibility(View.VISIBLE);
				rll_check.setVisibility(View.GONE);
				new AlarmUnreadReqAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				rll_check.setVisibility(View.GONE);
				rll_status.setVisibility(View.VISIBLE);
				showCheckAnimation();
				img_alarm.clearAnimation();
				img_cir_btn.clearAnimation();
				ll_check_btn.clearAnimation();
				((ImageView) img_alarm).setImageResource(R.drawable.car_alarm_select);
			}
		}
	}

	/**
	 * Failures are only logged, so the alarm icon keeps whatever state it had.
	 */
	@Override
	public void onFail(String tag, int errCode, String errMsg) {
		Log.d("", "errCode:" + errCode + " errMsg:" + errMsg);
	}

	/**
	 * Only results tagged by AlarmUnreadReqAsyncTask are handled; the response object is expected
	 * to be a List of AlarmUnread.
	 */
	@Override
	public void onSuccess(String tag, Object resp) {
		if (tag.equals(AlarmUnreadReqAsyncTask.TAG)) {
			@SuppressWarnings("unchecked")
			List<AlarmUnread> list = (List<AlarmUnread>) resp;
			readAlarms(list);
		}
	}

	/**
	 * Resets the icon first so a stale pulse never survives a refresh. The first entry with a
	 * non-zero count switches to the unread icon and an endless 600 ms fade between 0.4 and 1.0
	 * alpha. For counts 0, 0, 3, the third entry triggers it. An empty or all-zero list leaves the
	 * plain icon.
	 */
	private void readAlarms(List<AlarmUnread> list) {
		img_alarm.clearAnimation();
		((ImageView) img_alarm).setImageResource(R.drawable.car_alarm_select);
		if (ListUtils.isEmpty(list)) {
			((ImageView) img_alarm).setImageResource(R.drawable.car_alarm_select);
			return;
		}
		for (AlarmUnread unread : list) {
			if (unread.getCount() != 0) {
				((ImageView) img_alarm).setImageResource(R.drawable.car_alarm_hasunread_select);
				alpha(img_alarm, 600, 0.4f, 1.0f, Animation.INFINITE, Animation.REVERSE);
				return;
			}
		}
	}

	/**
	 * Loads the rotate_img resource and overrides repeat, duration and a linear interpolator so
	 * the spin speed stays constant across each turn.
	 */
	private Animation rotate(View v, int duration, int repeatMode, int repeatCount) {
		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_img);
		animation.setRepeatMode(repeatMode);
		animation.setRepeatCount(repeatCount);
		animation.setDuration(duration);
		animation.setInterpolator(new LinearInterpolator());
		v.startAnimation(animation);
		return animation;
	}

	/**
	 * Same as rotate but with the re_rotate_img resource; showCheckAnimation uses it for the outer
	 * ring.
	 */
	private Animation reRotate(View v, int duration, int repeatMode, int repeatCount) {
		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.re_rotate_img);
		animation.setRepeatMode(repeatMode);
		animation.setRepeatCount(repeatCount);
		animation.setDuration(duration);
		animation.setInterpolator(new LinearInterpolator());
		v.startAnimation(animation);
		return animation;
	}

	/**
	 * All four coordinates are fractions of the view's own size (RELATIVE_TO_SELF). For example,
	 * ydest 1.0 means a shift of one full view height.
	 */
	private TranslateAnimation translate(View v, int duration, float xsrc, float xdest, float ysrc, float ydest,
			AnimationListener listener) {
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, xsrc,
				Animation.RELATIVE_TO_SELF, xdest, Animation.RELATIVE_TO_SELF, ysrc, Animation.RELATIVE_TO_SELF,
				ydest);
		animation.setDuration(duration);
		animation.setAnimationListener(listener);
		animation.setInterpolator(new LinearInterpolator());
		v.startAnimation(animation);
		return animation;
	}

	/**
	 * Repeat count 0 plays the fade once; Animation.INFINITE with REVERSE makes it pulse back and
	 * forth.
	 */
	private AlphaAnimation alpha(View v, int duration, float src, float dest, int repeatCount, int repeateMode) {
		AlphaAnimation animation = new AlphaAnimation(src, dest);
		animation.setDuration(duration);
		animation.setRepeatCount(repeatCount);
		animation.setRepeatMode(repeateMode);
		animation.setInterpolator(new LinearInterpolator());
		v.startAnimation(animation);
		return animation;
	}

	/**
	 * The outer ring turns once per 2400 ms and the inner ring once per 2000 ms, both restarting
	 * forever. The car view is then given a one-second translate and a one-second fade from
	 * transparent to opaque.
	 */
	private void showCheckAnimation() {
		reRotate(img_cir_outer, 2400, Animation.RESTART, Animation.INFINITE);
		rotate(img_cir_inner, 2000, Animation.RESTART, Animation.INFINITE);

		translate(img_car, 1000, 0, 0, 0, 1.0f, new AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
			}
		});
		alpha(img_car, 1000, 0, 1, 0, 0);
	}

	/**
	 * Only a true flag stops the service; login text is refreshed separately through init.
	 */
	public void onLogout(Boolean isLogOut) {
		if (isLogOut) {
			stopService();
		}

	}

	/**
	 * 将vin安全隐藏处理
	 */
	public String getNewVin(String vin) {
		// Strings longer than six characters keep their first three and last three characters and
		// star the rest: ABCDEFGHIJ becomes ABC****HIJ, and a seven-character value gets a single
		// star. Shorter strings are returned unchanged, and null yields an empty string.
		String newVin = "";
		if (vin != null) {
			char[] ch = vin.toCharArray();
			if (ch.length > 6) {
				for (int i = 0; i < ch.length; i++) {
					if (i > 2 && i < ch.length - 3) {
						ch[i] = '*';
					}
				}
			}
			for (int i = 0; i < ch.length; i++) {
				newVin += ch[i];
			}
			return newVin;
		} else {
			return newVin;
		}
	}

	/**
	 * Always returns false, so the touch is not consumed and the click listener still fires after
	 * the highlight is toggled.
	 */
	class ButtonListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (v.getId() == R.id.btn_car_alarm) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					ll_main_left.setVisibility(View.GONE);
				}
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ll_main_left.setVisibility(View.VISIBLE);

				}
			} else if (v.getId() == R.id.btn_fuelconsumption) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					ll_main_top.setVisibility(View.GONE);
				}
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ll_main_top.setVisibility(View.VISIBLE);
				}
			} else if (v.getId() == R.id.btn_map_service) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					ll_main_right.setVisibility(View.GONE);
				}
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ll_main_right.setVisibility(View.VISIBLE);
				}
			} else if (v.getId() == R.id.btn_calling) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					ll_main_buttom.setVisibility(View.GONE);
				}
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ll_main_buttom.setVisibility(View.VISIBLE);
				}
			}
			return false;
		}
	}

	/**
	 * Refreshes service and alarm state when the car-selected action arrives.
	 */
	public class OnCarSelectReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("on_car_selected_ation".equals(intent.getAction())) {
				onResumeOp();
			}
		}

	}

	/**
	 * Only refreshes the car text; service and alarm requests wait for the next resume.
	 */
	public class OnLoginFinishReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("on_login_finish_ation".equals(intent.getAction())) {
				init();
			}

		}

	}

	/**
	 * Stops the service on logout; the text fields are cleared on the next init.
	 */
	public class OnLogoutReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("logout_action".equals(intent.getAction())) {
				onLogout(true);
			}
		}
	}

}
