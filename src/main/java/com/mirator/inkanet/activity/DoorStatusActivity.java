/*
 * Shows the latest door, trunk and lock readings for the user's car and offers a one-key lock
 * command. onCreate runs init, which reads the status list held statically by
 * CheckUpReportActivity.reports. It copies the relevant entries into the string fields through one
 * of two key sets, chosen by car series. It then paints the labels, a lock icon and a car image
 * whose name encodes which parts are open. For the two known series, parseBundle enables the lock
 * button only when the readings qualify; pressing it goes through login and car-binding checks
 * before PinMaSendWidget is used, and a broadcast receiver is registered in onResume and
 * unregistered in onPause.
 */
package com.mirator.inkanet.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.PinMaSendWidget;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.entity.CarStatus;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.util.CarASSeriesDistinguishUtil;
import com.mirator.inkanet.util.CarIPSeriesDistinguishUtil;
import com.mirator.inkanet.util.ListUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class DoorStatusActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Built once in init and reused for every lock command dialog opened from this screen.
	 */
	private PinMaSendWidget pinMaSendWidget;

	/**
	 * Formats lastUpdateTime, in milliseconds, as day/month/year with 24-hour time in the device's
	 * default time zone.
	 */
	private SimpleDateFormat mFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	private TitleWidget tw_title;

	private TextView txt_checkup_time;
	private TextView txt_leftFrontDoorStatus;
	private TextView txt_rightFrontDoorStatus;
	private TextView txt_leftBehindDoorStatus;
	private TextView txt_rightBehindDoorStatus;
	private ImageView img_DoorStatus_bg;
	private TextView txt_doorKeyStatus;
	private Button btn_oneKeyLock;
	private TextView txt_trunk_lid;
	/**
	 * Milliseconds; the status list delivers seconds, which getStatus and getStatus21 multiply by
	 * 1000. It stays 0 if no lastUpdateTime entry arrives.
	 */
	private long lastUpdateTime;
	private ImageView carvehiclelockBg;

	/**
	 * Sixteen car images in binary order of their four-digit suffix, so index n holds the image
	 * whose suffix is n in binary; for example, index 5 is exam_icon_car_warn_0101.
	 */
	private int[] carStatusPhotos;
	
	/**
	 * Each status field holds the raw value for its key, and parseBundle treats "0" as closed. Any
	 * other value, including null when the key never arrived, is shown as open; the lock field
	 * follows per-series rules instead.
	 */
	private String leftfrontdoor;// 左前车门状态
	private String rightfrontdoor;// 右前车门状态
	private String leftbehinddoor;// 左后车门状态
	private String rightbehingdoor;// 右后车门状态
	private String carvehiclelock;// 车辆上锁状态
	private String DoorOpenLoadSpace;// 后备箱门

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doorstatus_warning);
		// init must run after setContentView, because getViews looks up views from that layout.
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		pinMaSendWidget = new PinMaSendWidget(this);
		initPhotos();
		// Views are looked up before listeners are attached and before parseBundle writes into
		// them.
		getViews();
		setListeners();
		parseBundle();
	}

	/**
	 * 获取视图
	 */
	private void getViews() {
		carvehiclelockBg = (ImageView) findViewById(R.id.img_lock_bg);
		tw_title = (TitleWidget) findViewById(R.id.tw_title);
		tw_title.setText(getString(R.string.door_status));
		txt_checkup_time = (TextView) findViewById(R.id.txt_checkup_time);
		txt_leftFrontDoorStatus = (TextView) findViewById(R.id.txt_leftFrontDoorStatus);
		txt_rightFrontDoorStatus = (TextView) findViewById(R.id.txt_rightFrontDoorStatus);
		txt_leftBehindDoorStatus = (TextView) findViewById(R.id.txt_leftBehindDoorStatus);
		txt_rightBehindDoorStatus = (TextView) findViewById(R.id.txt_rightBehindDoorStatus);
		img_DoorStatus_bg = (ImageView) findViewById(R.id.img_DoorStatus_bg);
		txt_doorKeyStatus = (TextView) findViewById(R.id.txt_doorKeyStatus);
		btn_oneKeyLock = (Button) findViewById(R.id.btn_oneKeyLock);
		txt_trunk_lid = (TextView) findViewById(R.id.txt_trunk_lid);
	}

	/**
	 * 设置监听
	 */
	private void setListeners() {
		tw_title.setOnLeftClickListner(this);
		btn_oneKeyLock.setOnClickListener(this);
	}

	class RefreshDoorStatus extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
		}

	}

	private RefreshDoorStatus refreshDoorStatus;

	@Override
	protected void onResume() {
		super.onResume();
		// The action string is the door_status resource, the same text used for the title.
		IntentFilter intentFilter = new IntentFilter(getString(R.string.door_status));
		refreshDoorStatus = new RefreshDoorStatus();
		registerReceiver(refreshDoorStatus, intentFilter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregisters the instance created by the matching onResume; a fresh receiver is made on
		// each resume.
		unregisterReceiver(refreshDoorStatus);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_oneKeyLock:
			oneKeyLock();
			break;
		// The lv_left id is handled as the back action and closes the screen.
		case R.id.lv_left:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 一键上锁
	 */
	private void oneKeyLock() {
		// Not logged in goes to LoginActivity, and logged in without a VIN goes to
		// BindCarActitivty; only with both does the command dialog open.
		if (isLogin()) {
			if (getLoginInfoEntity().getCarInfoEntity().getVin() != null) {
				try {
					// Any exception while showing the dialog is printed and otherwise ignored,
					// leaving the screen as it was.
					pinMaSendWidget.showCommandDialog("011");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				this.startActivity(new Intent(this, BindCarActitivty.class));
			}
		} else {
			this.startActivity(new Intent(this, LoginActivity.class));
		}
	}

	/**
	 * 判断是否登录
	 * 
	 * @return
	 */
	private boolean isLogin() {
		// The fetched entity is not used here; the answer comes from LoginInfoEntity's static
		// login flag.
		getLoginInfoEntity();
		return LoginInfoEntity.getIsLogin();
	}

	private void initPhotos() {
		carStatusPhotos = new int[] { R.drawable.exam_icon_car_warn_0000, R.drawable.exam_icon_car_warn_0001, R.drawable.exam_icon_car_warn_0010, R.drawable.exam_icon_car_warn_0011, R.drawable.exam_icon_car_warn_0100, R.drawable.exam_icon_car_warn_0101, R.drawable.exam_icon_car_warn_0110, R.drawable.exam_icon_car_warn_0111,
				R.drawable.exam_icon_car_warn_1000, R.drawable.exam_icon_car_warn_1001, R.drawable.exam_icon_car_warn_1010, R.drawable.exam_icon_car_warn_1011, R.drawable.exam_icon_car_warn_1100, R.drawable.exam_icon_car_warn_1101, R.drawable.exam_icon_car_warn_1110, R.drawable.exam_icon_car_warn_1111 };

	}

	private int getResId(String order) {
		int result = 0;
		// An empty or null order gives 0, and getIdentifier also returns 0 when no drawable has
		// the built name.
		if (TextUtils.isEmpty(order)) {
			result = 0;
		} else {
			String resName = "exam_icon_car_warn_" + order;
			result = this.getResources().getIdentifier(resName, "drawable", this.getPackageName());
		}
		return result;
	}

	/*
	 * 改变车身图片
	 */
	private void changeCarBg(String numString) {
		String s = numString.trim();
		int num = 0;
		if (s != null && s.length() == 4) {
			int a1 = Integer.parseInt(s.substring(0, 1));
			int a2 = Integer.parseInt(s.substring(1, 2));
			int a3 = Integer.parseInt(s.substring(2, 3));
			int a4 = Integer.parseInt(s.substring(3));
			num = a1 * 8 + a2 * 4 + a3 * 2 + a4;
		}
		// The image is picked by name from the whole trimmed string; for example, "00100" selects
		// exam_icon_car_warn_00100.
		img_DoorStatus_bg.setImageResource(getResId(s));
	}

	/**
	 * 解析Bundle
	 */
	private void parseBundle() {
		// Reads the list published by CheckUpReportActivity rather than the intent; if it is null
		// or empty, nothing on the screen is updated.
		List<CarStatus> doorStatus = CheckUpReportActivity.reports;
		if(!ListUtils.isEmpty(doorStatus)) {
			// Series recognised by the base class's aSUtil use the HSC5 key set in getStatus21;
			// all others use the DoorOpen and VehicleStateLocked keys in getStatus.
			if(this.aSUtil.contain(getCarseries())) {
				getStatus21(doorStatus);
			} else {
				getStatus(doorStatus);
			}
			String carSeries = getCarseries();
			// Without a series nothing is drawn, since the lock and image rules below depend on
			// it.
			if (!TextUtils.isEmpty(carSeries)) {
				// Built with one character per opening: trunk first, then left front, right front,
				// left rear and right rear, where '0' is closed and '1' is open. For example,
				// trunk closed with only the right rear open gives "00001".
				String numString = "";
				if("0".equals(DoorOpenLoadSpace)){
					txt_trunk_lid.setText(getString(R.string.closed));
					txt_trunk_lid.setTextColor(getResources().getColor(R.color.color_black_text));
					numString += "0";
				}else{
					txt_trunk_lid.setText(getString(R.string.open));
					txt_trunk_lid.setTextColor(getResources().getColor(R.color.red));
					numString+="1";
				}
				/*
				 * 显示最后更新时间
				 */
				txt_checkup_time.setText(new StringBuilder(getString(R.string.lastupdatetime)).append(mFormat.format(lastUpdateTime)).toString());

				if ("0".equals(leftfrontdoor)) {
					txt_leftFrontDoorStatus.setText(getString(R.string.closed));
					txt_leftFrontDoorStatus.setTextColor(getResources().getColor(R.color.color_black_text));
					numString += "0";
				} else {// 开
					txt_leftFrontDoorStatus.setText(getString(R.string.open));
					txt_leftFrontDoorStatus.setTextColor(getResources().getColor(R.color.red));
					numString += "1";
				}

				if ("0".equals(rightfrontdoor)) {
					txt_rightFrontDoorStatus.setText(getString(R.string.closed));
					txt_rightFrontDoorStatus.setTextColor(getResources().getColor(R.color.color_black_text));
					numString += "0";
				} else {// 开
					txt_rightFrontDoorStatus.setText(getString(R.string.open));
					txt_rightFrontDoorStatus.setTextColor(getResources().getColor(R.color.red));
					numString += "1";
				}
				
				if ("0".equals(leftbehinddoor)) {
					txt_leftBehindDoorStatus.setText(getString(R.string.closed));
					txt_leftBehindDoorStatus.setTextColor(getResources().getColor(R.color.color_black_text));
					numString += "0";
				} else {// 开
					txt_leftBehindDoorStatus.setText(getString(R.string.open));
					txt_leftBehindDoorStatus.setTextColor(getResources().getColor(R.color.red));
					numString += "1";
				}

				if ("0".equals(rightbehingdoor)) {
					txt_rightBehindDoorStatus.setText(getString(R.string.closed));
					txt_rightBehindDoorStatus.setTextColor(getResources().getColor(R.color.color_black_text));
					numString += "0";
				} else {// 开
					txt_rightBehindDoorStatus.setText(getString(R.string.open));
					txt_rightBehindDoorStatus.setTextColor(getResources().getColor(R.color.red));
					numString += "1";
				}
				// These instances decide which rule set applies; a series matching neither leaves
				// the lock text, images and button state as the layout set them.
				CarASSeriesDistinguishUtil aSUtil = new CarASSeriesDistinguishUtil();
				CarIPSeriesDistinguishUtil iPUtil = new CarIPSeriesDistinguishUtil();
				if(aSUtil.contain(carSeries)) {
					// For this series "0" and "1" both mean unlocked; any other value, including
					// null, counts as locked.
					if(("0".equals(carvehiclelock)||"1".equals(carvehiclelock))) {
						txt_doorKeyStatus.setText(getString(R.string.unlock));
						txt_doorKeyStatus.setTextColor(getResources().getColor(R.color.red));
						carvehiclelockBg.setImageResource(R.drawable.icon_lock_open);
					} else {
						txt_doorKeyStatus.setText(getString(R.string.locked));
						txt_doorKeyStatus.setTextColor(getResources().getColor(R.color.color_black_text));
						carvehiclelockBg.setImageResource(R.drawable.icon_lock_closed);
					}
					// If any part is open, the matching warn image is chosen by name. With
					// everything closed, a locked car shows the normal image and an unlocked one
					// shows warn_0000.
					if (!"00000".equals(numString.trim())) {
						changeCarBg(numString);
					} else {
						if (!("0".equals(carvehiclelock)||"1".equals(carvehiclelock))) {
							img_DoorStatus_bg.setImageResource(R.drawable.exam_icon_car00_normal);
						} else {
							img_DoorStatus_bg.setImageResource(R.drawable.exam_icon_car_warn_0000);
						}

					}
				} else if(iPUtil.contain(carSeries)){
					// Here "0" is unlocked and "1" is locked; any other value leaves the lock text
					// and icon untouched.
					if ("0".equals(carvehiclelock)) {
						txt_doorKeyStatus.setText(getString(R.string.unlock));
						txt_doorKeyStatus.setTextColor(getResources().getColor(R.color.red));
						carvehiclelockBg.setImageResource(R.drawable.icon_lock_open);
					} else if("1".equals(carvehiclelock)){
						txt_doorKeyStatus.setText(getString(R.string.locked));
						txt_doorKeyStatus.setTextColor(getResources().getColor(R.color.color_black_text));
						carvehiclelockBg.setImageResource(R.drawable.icon_lock_closed);
					}
					if (!"00000".equals(numString.trim())) {
						changeCarBg(numString);
					} else {
						// With everything closed, "0" (unlocked) shows the five-zero warn image,
						// and every other lock value shows the normal car.
						if ("0".equals(carvehiclelock)) {
							img_DoorStatus_bg.setImageResource(R.drawable.exam_icon_car_warn_00000);
						} else {
							img_DoorStatus_bg.setImageResource(R.drawable.exam_icon_car00_normal);
						}

					}
				}
				
				
				// The button is enabled when all four side doors read "0" and the car is unlocked
				// under this series' rule; the trunk is not checked. For the IP series, only "0"
				// counts as unlocked.
				if (iPUtil.contain(carSeries)) {
					if ("0".equals(rightbehingdoor) && "0".equals(leftfrontdoor) && "0".equals(rightfrontdoor) && "0".equals(leftbehinddoor) && "0".equals(carvehiclelock)) {
						btn_oneKeyLock.setEnabled(true);
					} else {
						btn_oneKeyLock.setEnabled(false);
					}
				} else  if (aSUtil.contain(carSeries)){
					// For the AS series "0" or "1" both pass, matching the unlocked rule used for
					// the lock text above.
					if ("0".equals(rightbehingdoor) && "0".equals(leftfrontdoor) && "0".equals(rightfrontdoor) && "0".equals(leftbehinddoor) && ("1".equals(carvehiclelock)||"0".equals(carvehiclelock))) {
						btn_oneKeyLock.setEnabled(true);
					} else {
						btn_oneKeyLock.setEnabled(false);
					}
				}
			}
		}

	}

	/**
	 * get car Status
	 * @param mList
	 */
	private void getStatus(List<CarStatus> mList) {
		if (!ListUtils.isEmpty(mList)) {
			// Keys map to fields by exact name. A key repeated in the list overwrites the earlier
			// value, and unknown keys are ignored.
			for (CarStatus carStatus : mList) {
				if(carStatus.getId().equals("lastUpdateTime")) {
					// Converts seconds to milliseconds for mFormat; for example, "120" becomes
					// 120000. Long.valueOf throws if the value is not numeric.
					lastUpdateTime = Long.valueOf(carStatus.getValue())*1000;
				} else if(carStatus.getId().equals("DoorOpenFrontLH")) {
					leftfrontdoor = carStatus.getValue();
				} else if(carStatus.getId().equals("DoorOpenFrontRH")) {
					rightfrontdoor = carStatus.getValue();
				} else if(carStatus.getId().equals("DoorOpenRearLH")) {
					leftbehinddoor = carStatus.getValue();
				} else if(carStatus.getId().equals("DoorOpenRearRH")) {
					rightbehingdoor = carStatus.getValue();
				} else if(carStatus.getId().equals("VehicleStateLocked")) {
					carvehiclelock = carStatus.getValue();
				} else if(carStatus.getId().equals("DoorOpenLoadSpace")) {
					DoorOpenLoadSpace = carStatus.getValue();
				}
			}
		}
	}
	
	/**
	 * get car Status
	 * @param mList
	 */
	private void getStatus21(List<CarStatus> mList) {
		if (!ListUtils.isEmpty(mList)) {
			for (CarStatus carStatus : mList) {
				if(carStatus.getId().equals("lastUpdateTime")) {
					lastUpdateTime = Long.valueOf(carStatus.getValue())*1000;
				} else if(carStatus.getId().equals("FrtPsngDoorOpenStsHSC5")) {
					leftfrontdoor = carStatus.getValue();
				} else if(carStatus.getId().equals("DrvrDoorOpenStsHSC5")) {
					rightfrontdoor = carStatus.getValue();
				} else if(carStatus.getId().equals("RLDoorOpenStsHSC5")) {
					leftbehinddoor = carStatus.getValue();
				} else if(carStatus.getId().equals("RRDoorOpenStsHSC5")) {
					rightbehingdoor = carStatus.getValue();
				} else if(carStatus.getId().equals("VehLckngStaHSC5")) {
					carvehiclelock = carStatus.getValue();
				} else if(carStatus.getId().equals("LdspcOpenStsHSC5")) {
					DoorOpenLoadSpace = carStatus.getValue();
				}
			}
		}
	}

}
