/*
 * Displays the door, trunk and lock state carried by a door-status alarm and offers a one-key lock
 * command. onCreate builds the PIN widget and image table, binds views and listeners, then
 * parseBundle decodes the alarm's vehicle data into CarStatus entries, picks the status ids by car
 * series, and fills the labels, lock icon, car picture and lock button state. The parsing helpers
 * and parseBundle share the status strings through fields. The lock button leads to login, car
 * binding or the PIN command dialog depending on the user's state.
 */
package com.mirator.inkanet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welreria.telematics.adapter.entity.mp.MPAlarmInfo;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.PinMaSendWidget;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.entity.CarStatus;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.util.CarASSeriesDistinguishUtil;
import com.mirator.inkanet.util.CarIPSeriesDistinguishUtil;
import com.mirator.inkanet.util.ListUtils;
import com.mirator.inkanet.util.ResolveJsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AbnormalDoorStatusActivity extends BaseActivity implements OnClickListener {

	private TitleWidget tw_title;
	
	private TextView txt_checkup_time,txt_leftFrontDoorStatus,
			txt_rightFrontDoorStatus,
			txt_leftBehindDoorStatus, txt_rightBehindDoorStatus,
			txt_doorKeyStatus, txt_trunk_lid;
	
	private Button btn_oneKeyLock;
	
	private ImageView img_DoorStatus_bg, carvehiclelockBg;
	private PinMaSendWidget pinMaSendWidget;
	
	/**
	 * Sixteen drawables indexed by the four-digit pattern in their names read as binary, e.g.
	 * index 5 is the 0101 image.
	 */
	private int[] carStatusPhotos;
	/**
	 * Raw status strings from the alarm data; each stays null when its id is absent, and
	 * parseBundle treats any value other than "0" as an open door.
	 */
	private String leftfrontdoor, rightfrontdoor, leftbehinddoor,
	rightbehingdoor,carvehiclelock,DoorOpenLoadSpace;
	
	/**
	 * Day/month/year with 24-hour time, used for the last update label.
	 */
	private SimpleDateFormat mFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doorstatus_warning);
		init();
	}

	/**
	 * Views must be bound before parseBundle runs, since it writes straight into them.
	 */
	private void init() {
		pinMaSendWidget = new PinMaSendWidget(this);
		initPhotos();
		getViews();
		setListeners();
		parseBundle();
	}
	private void getViews() {
		tw_title = (TitleWidget) findViewById(R.id.tw_title);
		carvehiclelockBg = (ImageView) findViewById(R.id.img_lock_bg);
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
	private void setListeners() {
		tw_title.setOnLeftClickListner(this);
		btn_oneKeyLock.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.btn_oneKeyLock:
			oneKeyLock();
			break;
		case R.id.lv_left:
			finish();
			break;
			
		}

	}

	/**
	 * Not logged in opens login; no VIN opens car binding. Otherwise the lock command "011" is
	 * sent after the PIN.
	 */
	private void oneKeyLock(){
		if (isLogin()) {
			if (getLoginInfoEntity().getCarInfoEntity().getVin() != null) {
				try {
					// Any exception raised while showing the PIN dialog is printed and the click
					// is otherwise ignored.
					pinMaSendWidget.showCommandDialog("011");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				startActivity(new Intent(this, BindCarActitivty.class));
			}
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}
	
	private boolean isLogin() {
		LoginInfoEntity entity = getLoginInfoEntity();
		return entity.getIsLogin();
	}
	
	private void initPhotos() {
		carStatusPhotos = new int[16];
		carStatusPhotos[0] = R.drawable.exam_icon_car_warn_0000;
		carStatusPhotos[1] = R.drawable.exam_icon_car_warn_0001;
		carStatusPhotos[2] = R.drawable.exam_icon_car_warn_0010;
		carStatusPhotos[3] = R.drawable.exam_icon_car_warn_0011;
		carStatusPhotos[4] = R.drawable.exam_icon_car_warn_0100;
		carStatusPhotos[5] = R.drawable.exam_icon_car_warn_0101;
		carStatusPhotos[6] = R.drawable.exam_icon_car_warn_0110;
		carStatusPhotos[7] = R.drawable.exam_icon_car_warn_0111;
		carStatusPhotos[8] = R.drawable.exam_icon_car_warn_1000;
		carStatusPhotos[9] = R.drawable.exam_icon_car_warn_1001;
		carStatusPhotos[10] = R.drawable.exam_icon_car_warn_1010;
		carStatusPhotos[11] = R.drawable.exam_icon_car_warn_1011;
		carStatusPhotos[12] = R.drawable.exam_icon_car_warn_1100;
		carStatusPhotos[13] = R.drawable.exam_icon_car_warn_1101;
		carStatusPhotos[14] = R.drawable.exam_icon_car_warn_1110;
		carStatusPhotos[15] = R.drawable.exam_icon_car_warn_1111;
	}

	/**
	 * Builds the drawable name from the pattern and looks it up at runtime, e.g. "01000" gives
	 * exam_icon_car_warn_01000; an empty pattern returns 0, as does Android's getIdentifier when
	 * no drawable has that name.
	 */
	private int getResId(String order) {
		if (TextUtils.isEmpty(order)) {
			return 0;
		}
		String resName = "exam_icon_car_warn_" + order;
		int resId = getResources().getIdentifier(resName, "drawable", getPackageName());
		return resId;
	}

	/**
	 * parseBundle passes its five-character pattern here, so the image comes from the name lookup
	 * in getResId.
	 */
	private void changeCarBg(String numString) {
		
		String s = numString.trim();
		int stat = 0;
		if (s != null && s.length() == 4) {
			stat = Integer.parseInt(s.substring(0, 1)) * 8 + Integer.parseInt(s.substring(1, 2)) * 4
					+ Integer.parseInt(s.substring(2, 3)) * 2 + Integer.parseInt(s.substring(3));
		}
		
		img_DoorStatus_bg.setImageResource(getResId(s));
	}
	
	private void parseBundle(){
		MPAlarmInfo mp;
		mp = (MPAlarmInfo) getIntent().getSerializableExtra("alarm_msg_tag");
		// The alarm time is in seconds and Date wants milliseconds, hence the factor of 1000.
		Date time = new Date(mp.getAlarmTime().getSeconds()*1000);
		byte[] mpvehicledata = mp.getVehicleData();
		// The vehicle data bytes are decoded with the platform default charset before
		// ResolveJsonUtil turns them into CarStatus entries.
		String data = new String(mpvehicledata);
		String numString = "";
		List<CarStatus> list=  ResolveJsonUtil.resovle(data);
		CarASSeriesDistinguishUtil aSUtil = new CarASSeriesDistinguishUtil();
		CarIPSeriesDistinguishUtil iPUtil = new CarIPSeriesDistinguishUtil();
		if(!ListUtils.isEmpty(list)){
			// Cars of the AS series report doors under the HSC5 ids read by getStatus21; every
			// other series uses the ids read by getStatus.
			if(aSUtil.contain(getCarseries())){
				getStatus21(list);
			}else{
				getStatus(list);
			}
			String model = getCarseries();
			// With no car series nothing on the screen is filled in.
			if (!TextUtils.isEmpty(model)) {
				// numString gets one character per opening, trunk first, then left front, right
				// front, left rear and right rear: "0" when closed and "1" for anything else,
				// including null. Example: only the left front door open gives "01000".
				if ("0".equals(DoorOpenLoadSpace)) {
					txt_trunk_lid.setText(getString(R.string.closed));
					txt_trunk_lid.setTextColor(getResources().getColor(R.color.color_black_text));
					numString = numString + "0";
				} else {
					txt_trunk_lid.setText(getString(R.string.open));
					txt_trunk_lid.setTextColor(getResources().getColor(R.color.red));
					numString = numString + "1";
				}
				
				txt_checkup_time.setText(getString(R.string.lastupdatetime) + mFormat.format(time));

				if ("0".equals(leftfrontdoor)) {
					txt_leftFrontDoorStatus.setText(getString(R.string.closed));
					txt_leftFrontDoorStatus.setTextColor(getResources().getColor(R.color.color_black_text));
					numString = numString + "0";
				} else {
					txt_leftFrontDoorStatus.setText(getString(R.string.open));
					txt_leftFrontDoorStatus.setTextColor(getResources().getColor(R.color.red));
					numString = numString + "1";
				}
				if ("0".equals(rightfrontdoor)) {
					txt_rightFrontDoorStatus.setText(getString(R.string.closed));
					txt_rightFrontDoorStatus.setTextColor(getResources().getColor(R.color.color_black_text));
					numString = numString + "0";
				} else {
					txt_rightFrontDoorStatus.setText(getString(R.string.open));
					txt_rightFrontDoorStatus.setTextColor(getResources().getColor(R.color.red));
					numString = numString + "1";
				}
				if ("0".equals(leftbehinddoor)) {
					txt_leftBehindDoorStatus.setText(getString(R.string.closed));
					txt_leftBehindDoorStatus.setTextColor(getResources().getColor(R.color.color_black_text));
					numString = numString + "0";
				} else {
					txt_leftBehindDoorStatus.setText(getString(R.string.open));
					txt_leftBehindDoorStatus.setTextColor(getResources().getColor(R.color.red));
					numString = numString + "1";
				}
				if ("0".equals(rightbehingdoor)) {
					txt_rightBehindDoorStatus.setText(getString(R.string.closed));
					txt_rightBehindDoorStatus.setTextColor(getResources().getColor(R.color.color_black_text));
					numString = numString + "0";
				} else {
					txt_rightBehindDoorStatus.setText(getString(R.string.open));
					txt_rightBehindDoorStatus.setTextColor(getResources().getColor(R.color.red));
					numString = numString + "1";
				}
				
				// For the AS series, lock values "0" and "1" both show unlocked and any other
				// value shows locked. Any opening picks the picture by pattern; with all closed,
				// an unlocked car shows the 00000 warning picture and a locked one the normal
				// picture.
				if (aSUtil.contain(model)) {
					if ("0".equals(carvehiclelock) || "1".equals(carvehiclelock)) {
						txt_doorKeyStatus.setText(getString(R.string.unlock));
						txt_doorKeyStatus.setTextColor(getResources().getColor(R.color.red));
						carvehiclelockBg.setImageResource(R.drawable.icon_lock_open);
					} else {
						txt_doorKeyStatus.setText(getString(R.string.locked));
						txt_doorKeyStatus.setTextColor(getResources().getColor(R.color.color_black_text));
						carvehiclelockBg.setImageResource(R.drawable.icon_lock_closed);
					}
					if (!"00000".equals(numString.trim())) {
						changeCarBg(numString);
					} else if ("0".equals(carvehiclelock) || "1".equals(carvehiclelock)) {
						img_DoorStatus_bg.setImageResource(R.drawable.exam_icon_car_warn_00000);
					} else {
						img_DoorStatus_bg.setImageResource(R.drawable.exam_icon_car00_normal);
					}
				} else if (iPUtil.contain(model)) {
				// For the IP series only "0" shows unlocked and "1" locked; any other value leaves
				// the lock label and icon as the layout set them.
				if ("0".equals(carvehiclelock)) {
					txt_doorKeyStatus.setText(getString(R.string.unlock));
					txt_doorKeyStatus.setTextColor(getResources().getColor(R.color.red));
					carvehiclelockBg.setImageResource(R.drawable.icon_lock_open);
				}
				else if ("1".equals(carvehiclelock)) {
					txt_doorKeyStatus.setText(getString(R.string.locked));
					txt_doorKeyStatus.setTextColor(getResources().getColor(R.color.color_black_text));
					carvehiclelockBg.setImageResource(R.drawable.icon_lock_closed);
				}
					if (!"00000".equals(numString.trim())) {
						changeCarBg(numString);
					} else if ("0".equals(carvehiclelock)) {
						img_DoorStatus_bg.setImageResource(R.drawable.exam_icon_car_warn_00000);
					} else {
						img_DoorStatus_bg.setImageResource(R.drawable.exam_icon_car00_normal);
					}
				}
				
				// The lock button is enabled only when all four doors read "0" and the car is
				// unlocked by that series' values ("0" for IP, "0" or "1" for AS); the trunk is
				// not checked. Other series leave the button as the layout set it.
				if (iPUtil.contain(model)) {
					if( "0".equals(rightbehingdoor)&&
							"0".equals(leftfrontdoor)&&"0".equals(rightfrontdoor)&&
							"0".equals(leftbehinddoor)&&"0".equals(carvehiclelock)){
						btn_oneKeyLock.setEnabled(true);
					}
					else{
						btn_oneKeyLock.setEnabled(false);
					}
				}
				else if (aSUtil.contain(model)) {
					if( "0".equals(rightbehingdoor)&&
							"0".equals(leftfrontdoor)&&"0".equals(rightfrontdoor)&&
							"0".equals(leftbehinddoor)&&("1".equals(carvehiclelock)||"0".equals(carvehiclelock))){
						btn_oneKeyLock.setEnabled(true);
					}
					else{
						btn_oneKeyLock.setEnabled(false);
					}
				}
			}
		}
	}
	
	/**
	 * Maps the generic status ids onto the fields; if an id appears more than once, the last entry
	 * wins.
	 */
	private void getStatus(List<CarStatus> list){
		if(!ListUtils.isEmpty(list)){
			for(CarStatus c: list){
				if(c.getId().equals("DoorOpenFrontLH")){
					leftfrontdoor = c.getValue();
				}else if(c.getId().equals("DoorOpenFrontRH")){
					rightfrontdoor = c.getValue();
				}else if(c.getId().equals("DoorOpenRearLH")){
					leftbehinddoor = c.getValue();
				}else if(c.getId().equals("DoorOpenRearRH")){
					rightbehingdoor = c.getValue();
				}else if(c.getId().equals("VehicleStateLocked")){
					carvehiclelock = c.getValue();
				}else if(c.getId().equals("DoorOpenLoadSpace")){
					DoorOpenLoadSpace = c.getValue();
				}
			}
		}
	}
	
	/**
	 * Maps the HSC5 status ids onto the same fields: the front passenger door feeds leftfrontdoor
	 * and the driver door feeds rightfrontdoor. A repeated id keeps its last value.
	 */
	private void getStatus21(List<CarStatus> list){
		if(!ListUtils.isEmpty(list)){
			for(CarStatus c: list){
				if(c.getId().equals("FrtPsngDoorOpenStsHSC5")){
					leftfrontdoor = c.getValue();
				}else if(c.getId().equals("DrvrDoorOpenStsHSC5")){
					rightfrontdoor = c.getValue();
				}else if(c.getId().equals("RLDoorOpenStsHSC5")){
					leftbehinddoor = c.getValue();
				}else if(c.getId().equals("RRDoorOpenStsHSC5")){
					rightbehingdoor = c.getValue();
				}else if(c.getId().equals("VehLckngStaHSC5")){
					carvehiclelock = c.getValue();
				}else if(c.getId().equals("LdspcOpenStsHSC5")){
					DoorOpenLoadSpace = c.getValue();
				}
			}
		}
	}
}
