/*
 * Shows a vehicle check-up report: on each start it takes the car's status records from the static
 * reports list or, when that list is empty, from locally stored text read for the car's VIN, and
 * draws them into SwitchWidget rows and a fuel bar. parseList picks the AS21 or IP21 path by car
 * series, and that path walks every CarStatus record, writing display values straight to widgets
 * and copying raw values into three Bundles. The judge methods then read only those Bundles to
 * label the door, engine and safety rows, so they must run after parsing. Tapping one of those
 * rows opens its detail screen with the matching Bundle, and leaving through the title's left
 * button or destroying the screen nulls the shared list so the next visit reads the stored text
 * again.
 */
package com.mirator.inkanet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.SwitchWidget;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.entity.CarStatus;
import com.mirator.inkanet.util.CarASSeriesDistinguishUtil;
import com.mirator.inkanet.util.CarIPSeriesDistinguishUtil;
import com.mirator.inkanet.util.FileUtil;
import com.mirator.inkanet.util.ListUtils;
import com.mirator.inkanet.util.ResolveJsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能：体检报告
 */
public class CheckUpReportActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Series matchers used by parseList; the AS21 matcher is tried first, so a series both accept
	 * takes the AS21 path.
	 */
	private CarASSeriesDistinguishUtil aSUtil = new CarASSeriesDistinguishUtil();
	private CarIPSeriesDistinguishUtil iPUtil = new CarIPSeriesDistinguishUtil();
	// 标题
	private TitleWidget tw_title;
	// 最后更新时间
	private TextView txt_report_time;
	// 车况总里程
	private SwitchWidget sw_distance;
	// 电池电压
	private SwitchWidget sw_battery_voltage;
	// 油位
	private LinearLayout ll_fuelallowance;
	// 油位刻度标志八
	private TextView eight;
	
	//车身环境温度
	private SwitchWidget sw_temperature;
	// 动力系统
	private SwitchWidget sw_engine_system;
	// 安全系统
	private SwitchWidget sw_safety_system;
	// 门锁&车窗
	private SwitchWidget sw_door_status;
	// 后备箱
	private SwitchWidget sw_trunk_lid;
	// 发动机盖
	private SwitchWidget sw_engine_cover;
	// 钥匙档位
	private SwitchWidget sw_key_position;
	// 总车况参数列表
	public static List<CarStatus> reports = new ArrayList<CarStatus>();
	// 车门数据bundle
	private Bundle doorStatusBundle;
	// 发动机数据bundle
	private Bundle engineBundle;
	// 安全系统数据bundle
	private Bundle safetyBundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkup_report);
		init();
	}

	private void init() {
		getViews();
		setListeners();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, not only on creation, so returning from a detail screen parses the
		// list again and rebuilds the Bundles.
		readLocalData();
	}
	
	private void getViews() {
		tw_title = (TitleWidget) findViewById(R.id.tw_title);
		txt_report_time = (TextView) findViewById(R.id.txt_report_time);
		sw_distance = (SwitchWidget) findViewById(R.id.sw_distance);
		sw_battery_voltage = (SwitchWidget) findViewById(R.id.sw_battery_voltage);
		ll_fuelallowance = (LinearLayout) findViewById(R.id.ll_fuelallowance);
		sw_temperature = (SwitchWidget) findViewById(R.id.sw_temperature);
		sw_engine_system = (SwitchWidget) findViewById(R.id.sw_engine_system);
		sw_safety_system = (SwitchWidget) findViewById(R.id.sw_safety_system);
		sw_door_status = (SwitchWidget) findViewById(R.id.sw_door_status);
		sw_trunk_lid = (SwitchWidget) findViewById(R.id.sw_trunk_lid);
		sw_engine_cover = (SwitchWidget) findViewById(R.id.sw_engine_cover);
		sw_key_position = (SwitchWidget) findViewById(R.id.sw_key_position);
		eight = (TextView) findViewById(R.id.txt_fuelallowance_markeight);
	}
	
	private void setListeners() {
		tw_title.setOnLeftClickListner(this);
		sw_engine_system.setOnClickListener(this);
		sw_safety_system.setOnClickListener(this);
		sw_door_status.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Each detail screen gets the Bundle built by the latest parseList; the lv_left case also
		// nulls the static list so a later visit reads the stored text instead of reusing these
		// records.
		switch (v.getId()) {
			case R.id.sw_engine_system:
				go(EngineSystemActivity.class, engineBundle);
				break;
			case R.id.sw_safety_system:
				go(SafetySystemActivity.class, safetyBundle);
				break;
	
			case R.id.sw_door_status:
				go(DoorStatusActivity.class, doorStatusBundle);
				break;
			case R.id.lv_left:
				reports = null;
				finish();
				break;
		}
	}
	
	/**
	 * A null Bundle, which happens when parseList never ran because the stored text was empty,
	 * starts the screen with no extras.
	 */
	private void go(Class<?> cls, Bundle b) {
		Intent in = new Intent(this, cls);
		if (b != null) {
			in.putExtras(b);
		}
		startActivity(in);
	}

	public void readLocalData() {
		// Records already held in the static list are reused without touching storage; only when
		// ListUtils reports the list empty is the stored text read.
		if (ListUtils.isEmpty(reports)) {
			String res = FileUtil.readFileSdcardFile(this, getCarInfoEntity().getVin());
			Log.i("exam　data", res);
			// 从本地sdcard读出的数据判断不为空 
			if (!res.equals("")) {
				String[] reportList = res.split("@");
				// The stored text is split on '@' and the status JSON is its fourth part, so it
				// must contain at least three '@' separators or the index throws.
				String data = reportList[3];
				reports = ResolveJsonUtil.resovle(data);
				parseList();
			}
		} else {
			parseList();
		}
	}

	public void parseList() {
		// Bundles are recreated first so values from an earlier parse never carry into this one.
		initBundles();
		//首先判断车系
		if(TextUtils.isEmpty(getCarseries())){
			// With no series nothing is parsed or judged, and all three Bundles stay empty.
			return;
		}else if(aSUtil.contain(getCarseries())){
			eight.setVisibility(View.VISIBLE);
			parseAS21List();
		}else if(iPUtil.contain(getCarseries())){
			eight.setVisibility(View.GONE);
			parseIP21List();
		}
		//判断各部件状态
		judgeDoorSatus();
		judgeEngineStatus();
		judgeSafetyStatus();
	}
	private void initBundles(){
		engineBundle = new Bundle();
		safetyBundle = new Bundle();
		doorStatusBundle = new Bundle();
	}
	
	/**
	 * carType is what the three judge methods branch on, and the detail screens receive it through
	 * the Bundles too.
	 */
	private void setBundleCarType(String cartype){
		// 设置发动机系统参数bundle
		engineBundle.putString("carType", cartype);
		// 设置安全系统参数bundle
		safetyBundle.putString("carType", cartype);
		// 设置车门系统参数bundle
		doorStatusBundle.putString("carType",  cartype);
	}
	
	private void parseAS21List() {
		setBundleCarType("AS21");
		String doubtime = "";
		String report_distance = "";
		Log.i("parse exam info", "as21体检数据解析中");

		// Every record is tested against every id, so when an id repeats, the later record wins
		// for each Bundle key and widget.
		for (CarStatus statu : reports) {
			Log.e("status",statu.toString());
			if (statu.getId().equals("lastUpdateTime")) {
				// Long.valueOf throws on a non-numeric value; formatDate treats the number as
				// seconds.
				txt_report_time.setText(getString(R.string.lastupdatetime) + formatDate(Long.valueOf(statu.getValue())));
				Log.i("millions", statu.getValue());
				doorStatusBundle.putString("lastUpdateTime", formatDate(Long.valueOf(statu.getValue())));
			}
			if (statu.getId().equals("needMaintain")) {
				Log.i("needMaintain", statu.getValue());
			}
			if (statu.getId().equals("VehOdo_H5HSC5")) {
				// An empty odometer value shows as ---KM; with no odometer record at all the row
				// is set to an empty string, since doubtime is never filled.
				if (!"".equals(statu.getValue())) {
					report_distance = statu.getValue() + "KM";
					
				} else {
					report_distance = "---" + "KM";

				}
			}
			
			// An empty fuel value is skipped, leaving the bar as the layout or a previous parse
			// drew it; any other non-numeric text makes parseDouble throw.
			if (statu.getId().equals("FuelLvlPcntHSC5") && !"".equals(statu.getValue())) {
				setGasLevelAS21(Double.parseDouble(statu.getValue()));
			}
			//电池系统电压
			if (statu.getId().equals("SysVol_H5HSC5")) {
				sw_battery_voltage.setContent1Text(statu.getValue()+"V");
				Log.i("邮箱水平", statu.getValue());
			}
			// 机盖
			if (statu.getId().equals("BntOpenStsHSC5")) {
				setEngineCover(statu.getValue());
			}
			//左前车门
			if (statu.getId().equals("FrtPsngDoorOpenStsHSC5")) {
				doorStatusBundle.putString("leftfrontdoor", statu.getValue());
			}
			//右前车门
			if (statu.getId().equals("DrvrDoorOpenStsHSC5")) {
				doorStatusBundle.putString("rightfrontdoor", statu.getValue());
			}
			//左后车门
			if (statu.getId().equals("RLDoorOpenStsHSC5")) {
				doorStatusBundle.putString("leftbehinddoor", statu.getValue());
			}
			//右后车门
			if (statu.getId().equals("RRDoorOpenStsHSC5")) {
				doorStatusBundle.putString("rightbehingdoor", statu.getValue());
			}
			//车辆系统闭锁
			if (statu.getId().equals("VehLckngStaHSC5")) {
				doorStatusBundle.putString("carvehiclelock", statu.getValue());
			}

			//钥匙档位
			if (statu.getId().equals("SysPwrMd_H5HSC5")) {
				// Key position goes into all three Bundles because the engine and safety judges
				// treat AS21 positions 0, 1 and 2 as normal.
				setAS21KeyPosition(statu.getValue());
				engineBundle.putString("keyposition", statu.getValue());
				safetyBundle.putString("keyposition", statu.getValue());
				doorStatusBundle.putString("keyposition", statu.getValue());
			}
			//后备箱
			if (statu.getId().equals("LdspcOpenStsHSC5")) {
				setTrunk(statu.getValue());
			}
			//车身环境温度
			if (statu.getId().equals("OtsdAirTemCrVal_H5HSC5")) {
				// If this record comes after a key position of 0 or 1, it overwrites the "--" set
				// by setAS21KeyPosition, though the light blue text colour remains.
				setAS21Temperature(statu.getValue());
			}
			
			//发动机故障灯
			if (statu.getId().equals("DriveByWireLampYellow")) {
				engineBundle.putString("enginefault", statu.getValue());
			}
			//故障灯
			if (statu.getId().equals("MILLampOn")) {
				engineBundle.putString("engineemission", statu.getValue());
			}
			//安全气囊故障灯
			if (statu.getId().equals("PassAirBagLampOn")) {
				safetyBundle.putString("airbag", statu.getValue());
			}
			//安全带故障灯
			if (statu.getId().equals("SeatBeltLampOn")) {
				
			}
			//发动机水温警告灯
			if (statu.getId().equals("CoolantWarningLampOn")) {
				engineBundle.putString("enginecoolanttempon", statu.getValue());
			}
			//EPB故障故障灯
			if (statu.getId().equals("EPBFaultLampOn")) {
				safetyBundle.putString("EPBFaultLampOn", statu.getValue());
			}
			//发动机水温警告灯闪烁
			if (statu.getId().equals("CoolantWarningLampFlash")) {
				engineBundle.putString("enginecoolanttempflash", statu.getValue());
			}

		}
		sw_distance.setContent1Text(doubtime + report_distance);
	}
	
	/**
	 * Same structure as parseAS21List, but with IP21 record ids and an integer bar count for fuel
	 * instead of a percentage.
	 */
	private void parseIP21List() {
		setBundleCarType("IP21");
		String doubtime = "";
		String report_distance = "";
		Log.i("parse exam info", "550 Ip21体检数据解析中");
		for (CarStatus statu : reports) {

			if (statu.getId().equals("lastUpdateTime")) {
				txt_report_time.setText(getString(R.string.lastupdatetime) + formatDate(Long.valueOf(statu.getValue())));
				Log.i("millions", statu.getValue());
				doorStatusBundle.putString("lastUpdateTime",  formatDate(Long.valueOf(statu.getValue())));
			}
			if (statu.getId().equals("needMaintain")) {
				Log.i("needMaintain", statu.getValue());
			}
			if (statu.getId().equals("ODO_Primary")) {
				if (!"".equals(statu.getValue())) {
					report_distance = statu.getValue() + "KM";

				} else {
					report_distance = "---" + "KM";
				}
				
			}
			if (statu.getId().equals("FuelTankLevel")) {
				Log.i("邮箱水平", statu.getValue());
				try {

					setGasLevel(Integer.parseInt(statu.getValue()));
				} catch (Exception e) {
					// A value that is not an integer shows seven bars, the top step setGasLevel
					// handles.
					setGasLevel(7);
				}
			}
			//电池系统电压
			if (statu.getId().equals("SystemSupplyVoltage")) {
				sw_battery_voltage.setContent1Text(statu.getValue()+"V");
			}
			// 机盖
			if (statu.getId().equals("DoorOpenBonnet")) {
				setEngineCover(statu.getValue());
			}
			//左前车门
			if (statu.getId().equals("DoorOpenFrontLH")) {
				doorStatusBundle.putString("leftfrontdoor", statu.getValue());
			}
			//右前车门
			if (statu.getId().equals("DoorOpenFrontRH")) {
				doorStatusBundle.putString("rightfrontdoor", statu.getValue());
			}
			//左后车门
			if (statu.getId().equals("DoorOpenRearLH")) {
				doorStatusBundle.putString("leftbehinddoor", statu.getValue());
			}
			//右后车门
			if (statu.getId().equals("DoorOpenRearRH")) {
				doorStatusBundle.putString("rightbehingdoor", statu.getValue());
			}
			//车辆系统闭锁
			if (statu.getId().equals("VehicleStateLocked")) {
				doorStatusBundle.putString("carvehiclelock", statu.getValue());
			}

			//钥匙档位
			if (statu.getId().equals("KeySwitchStateIGN")) {
				setIP21KeyPosition(statu.getValue());
				engineBundle.putString("keyposition", statu.getValue());
				safetyBundle.putString("keyposition", statu.getValue());
				doorStatusBundle.putString("keyposition", statu.getValue());
			}
			//后备箱
			if (statu.getId().equals("DoorOpenLoadSpace")) {
				setTrunk(statu.getValue());
			}
			//环境温度
			if (statu.getId().equals("AmbientTemp_m")) {
				// Unlike the AS21 path, no key-position step blanks the temperature row here.
				setIP21Temperature(statu.getValue());
			}
			//发动机故障灯
			if (statu.getId().equals("DriveByWireLamp")) {
				engineBundle.putString("enginefault", statu.getValue());
			}
			//故障灯
			if (statu.getId().equals("MilLamp")) {
				engineBundle.putString("engineemission", statu.getValue());
			}
			//安全气囊故障灯
			if (statu.getId().equals("PABLamp")) {
				safetyBundle.putString("airbag", statu.getValue());
			}
			//安全带故障灯
			if (statu.getId().equals("SeatBeltLampOn")) {
				
			}
			//发动机水温警告灯
			if (statu.getId().equals("HighCoolantTempLamp")) {
				engineBundle.putString("enginecoolanttempon", statu.getValue());
			}
			//EPB故障故障灯
			if (statu.getId().equals("EPBFaultLamp")) {
				safetyBundle.putString("EPBFaultLampOn", statu.getValue());
			}
			//发动机水温警告灯闪烁
			if (statu.getId().equals("HighCoolantTempLampFlash")) {
				engineBundle.putString("enginecoolanttempflash", statu.getValue());
			}

		}
		sw_distance.setContent1Text(doubtime + report_distance);
	}

	/**
	 * 判断动力系统状况
	 */
	private void judgeEngineStatus() {	
		// Starts at normal so that only the lamp check below can change it.
		sw_engine_system.setContent2Text(getString(R.string.nomal));
		sw_engine_system.setContent2TextColor(getResources().getColor(R.color.color_black_text));
		Log.e("keyposition", String.valueOf(engineBundle.getString("keyposition")));
		// AS21在钥匙档位0、1、2时视为正常，其余情况检查故障灯
		if (!"0".equals(engineBundle.getString("keyposition")) && !"1".equals(engineBundle.getString("keyposition"))
				&& !"2".equals(engineBundle.getString("keyposition"))
				|| !"AS21".equals(engineBundle.getString("carType"))) {
			// Any of the three lamp values other than "0", including a missing one, marks the
			// system abnormal; engineemission is not read here. Example: IP21 with enginefault
			// "0", enginecoolanttempon "0" and no flash record shows abnormal.
			if (!"0".equals(engineBundle.getString("enginefault"))
					|| !"0".equals(engineBundle.getString("enginecoolanttempon"))
					|| !"0".equals(engineBundle.getString("enginecoolanttempflash"))) {
				sw_engine_system.setContent2Text(getString(R.string.abnomal));
				sw_engine_system.setContent2TextColor(getResources().getColor(R.color.red));
			}
		} else {
			sw_engine_system.setContent2Text(getString(R.string.nomal));
			sw_engine_system.setContent2TextColor(getResources().getColor(R.color.color_black_text));
		}
	}
	/**
	 * 判断安全系统状况
	 */
	private void judgeSafetyStatus() {
		// AS21在钥匙档位0、1、2时视为正常，其余情况检查故障灯
		if (!"0".equals(safetyBundle.getString("keyposition")) && !"1".equals(safetyBundle.getString("keyposition"))
				&& !"2".equals(safetyBundle.getString("keyposition"))
				|| !"AS21".equals(safetyBundle.getString("carType"))) {
			// Normal only when both the airbag and EPB values are exactly "0"; a missing record
			// counts as a fault.
			if ("0".equals(safetyBundle.getString("airbag")) && "0".equals(safetyBundle.getString("EPBFaultLampOn"))){
				sw_safety_system.setContent2Text(getString(R.string.nomal));
				sw_safety_system.setContent2TextColor(getResources().getColor(R.color.color_black_text));
			}
			else {
				sw_safety_system.setContent2Text(getString(R.string.abnomal));
				sw_safety_system.setContent2TextColor(getResources().getColor(R.color.red));
			}
		} else {
			sw_safety_system.setContent2Text(getString(R.string.nomal));
			sw_safety_system.setContent2TextColor(getResources().getColor(R.color.color_black_text));
		}
	}
	/**
	 * 判断车门状况
	 */
	private void judgeDoorSatus() {
		// IP21 is normal only with all four door values "0" and the lock value "1".
		if("IP21".equals(doorStatusBundle.getString("carType"))){
			if ("0".equals(doorStatusBundle.getString("rightbehingdoor"))
					&& "0".equals(doorStatusBundle.getString("leftfrontdoor"))
					&& "0".equals(doorStatusBundle.getString("rightfrontdoor"))
					&& "0".equals(doorStatusBundle.getString("leftbehinddoor"))
					&& "1".equals(doorStatusBundle.getString("carvehiclelock"))) {
				sw_door_status.setContent2Text(getString(R.string.nomal));
				sw_door_status.setContent2TextColor(getResources().getColor(R.color.color_black_text));
			} else {
				sw_door_status.setContent2Text(getString(R.string.abnomal));
				sw_door_status.setContent2TextColor(getResources().getColor(R.color.red));
			}
		}else if("AS21".equals(doorStatusBundle.getString("carType"))){
			
			// AS21 also needs all four doors "0", but the lock value must be neither "1" nor "0";
			// for example "2", or no lock record, passes. A car type that is neither leaves the
			// row as it was.
			if ("0".equals(doorStatusBundle.getString("rightbehingdoor"))
					&& "0".equals(doorStatusBundle.getString("leftfrontdoor"))
					&& "0".equals(doorStatusBundle.getString("rightfrontdoor"))
					&& "0".equals(doorStatusBundle.getString("leftbehinddoor"))
					&& !"1".equals(doorStatusBundle.getString("carvehiclelock"))
					&& !"0".equals(doorStatusBundle.getString("carvehiclelock")) ) {
				
				sw_door_status.setContent2Text(getString(R.string.nomal));
				sw_door_status.setContent2TextColor(getResources().getColor(R.color.color_black_text));
			} else {
				sw_door_status.setContent2Text(getString(R.string.abnomal));
				sw_door_status.setContent2TextColor(getResources().getColor(R.color.red));
			}
		}
		
	}

	/**
	 * AS21车身环境温度值
	 * @param tem
	 */
	private void setAS21Temperature(String tem){
		try{
			// Zero and negative readings show "--", as does text that fails to parse; only
			// positive values get the °C suffix.
			if(Double.parseDouble(tem) > 0){
				sw_temperature.setContent1Text(tem + "°C");
			}else{
				sw_temperature.setContent1Text("--");
			}
		}catch(Exception e){
			sw_temperature.setContent1Text("--");
		}
	}
	/**
	 * IP21车身环境温度值
	 * @param tem
	 */
	private void setIP21Temperature(String tem){
		try{
			if(Double.parseDouble(tem) > 0){
				sw_temperature.setContent1Text(tem + "°C");
			}else{
				sw_temperature.setContent1Text("--");
			}
		}catch(Exception e){
			sw_temperature.setContent1Text("--");
		}
	}
	/**
	 * AS21钥匙档位
	 * @param pos
	 */
	private void setAS21KeyPosition(String pos) {
		// Positions 0 and 1 also blank the temperature row and colour it light blue; the following
		// if chain is separate, so this runs in addition to setting the key text.
		if("0".equals(pos)||"1".equals(pos)){
			sw_temperature.setContent1Text("--");
			sw_temperature.setContent1TextColor(getResources().getColor(R.color.lightblue));
		}if ("0".equals(pos)) {
			sw_key_position.setContent2Text(getString(R.string.key_extract));
			sw_key_position.setContent2TextColor(getResources().getColor(R.color.color_black_text));
		} else if ("1".equals(pos)) {
			sw_key_position.setContent2Text(getString(R.string.key_firstgear));
			sw_key_position.setContent2TextColor(getResources().getColor(R.color.color_black_text));
		} else if ("2".equals(pos)) {
			sw_key_position.setContent2Text(getString(R.string.key_secondgear));
			sw_key_position.setContent2TextColor(getResources().getColor(R.color.color_black_text));
		} else if ("3".equals(pos)) {
			// Position 3 sets only the text and keeps whatever colour the row had; any other value
			// leaves the row untouched.
			sw_key_position.setContent2Text(getString(R.string.fired));
		}
	}
	/**
	 * IP21钥匙档位
	 * @param pos
	 */
	private void setIP21KeyPosition(String pos) {
		// Only 0 and 1 are mapped; position 1 keeps the row's existing colour, and other values
		// leave it untouched.
		if ("0".equals(pos)) {
			sw_key_position.setContent2Text(getString(R.string.flameout));
			sw_key_position.setContent2TextColor(getResources().getColor(R.color.color_black_text));
		} else if ("1".equals(pos)) {
			sw_key_position.setContent2Text(getString(R.string.fired));
		}
	}

	private void setTrunk(String trunk) {
		// Only "0" reads as closed; any other value, including null, shows open in red.
		if ("0".equals(trunk)) {
			sw_trunk_lid.setContent2Text(getString(R.string.closed));
			sw_trunk_lid.setContent2TextColor(getResources().getColor(R.color.color_black_text));
		} else {
			sw_trunk_lid.setContent2Text(getString(R.string.open));
			sw_trunk_lid.setContent2TextColor(getResources().getColor(R.color.red));
		}
	}

	private void setEngineCover(String engineCover) {
		// Same rule as setTrunk: anything but "0" is shown open in red.
		if ("0".equals(engineCover)) {
			sw_engine_cover.setContent2Text(getString(R.string.closed));
			sw_engine_cover.setContent2TextColor(getResources().getColor(R.color.color_black_text));
		} else {
			sw_engine_cover.setContent2Text(getString(R.string.open));
			sw_engine_cover.setContent2TextColor(getResources().getColor(R.color.red));
		}
	}

	private String formatDate(long millions) {
		String format = "dd/MM/yyyy HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// The stored timestamp is in seconds, so it is scaled to milliseconds; e.g. 1500000000
		// becomes 1500000000000 ms. Formatting uses the device's default time zone and locale.
		long millis = millions * 1000;
		Date date = new Date(millis);
		String formatDate = sdf.format(date);
		return formatDate;
	}

	/**
	 * @param gasPercent
	 *            油量百分比
	 */
	private void setGasLevelAS21(double gasPercent) {
		Log.i("gasPercent", gasPercent + "");
		// Every bar is reset to empty first so a lower reading than last time leaves no old bars
		// painted; each setColors call then paints a leading run of bars.
		setColors(ll_fuelallowance.getChildCount(), R.drawable.my_vehicle_oil_empty);
		// Bars step in eighths of 12.5%: 10 paints 1 red, 20 paints 2 red, 30 paints 3 yellow, 40
		// and 50 paint 4 yellow. A second call repaints the same leading bars, so the larger count
		// decides.
		if (gasPercent > 0 && gasPercent <= 25) {
			setColors(1, R.drawable.my_vehicle_oil_red);
			if (gasPercent > 12.5) {
				setColors(2, R.drawable.my_vehicle_oil_red);
			}
		}
		if (gasPercent > 25 && gasPercent <= 50) {
			setColors(3, R.drawable.my_vehicle_oil_yellow);
			if (gasPercent > 37.5) {
				setColors(4, R.drawable.my_vehicle_oil_yellow);
			}
		}
		// Above 50, five bars are painted, then at most one later call widens the run: 60 stays at
		// 5, 70 gives 6, 80 gives 7, 95 gives 8. Values over 100 stay at 5, and 0 or below leaves
		// every bar empty.
		if (gasPercent > 50) {
			setColors(5, R.drawable.my_vehicle_oil_green);
			if (gasPercent > 62.5 && gasPercent <= 75) {
				setColors(6, R.drawable.my_vehicle_oil_green);
			}
			if (gasPercent > 75 && gasPercent <= 87.5) {
				setColors(7, R.drawable.my_vehicle_oil_green);
			}
			if (gasPercent > 87.5 && gasPercent <= 100) {
				setColors(8, R.drawable.my_vehicle_oil_green);
			}
		}
	}

	/**
	 * @param gasPercent
	 *            油量格数
	 */
	private void setGasLevel(int gasPercent) {
		Log.i("gasPercent", gasPercent + "");
		setColors(ll_fuelallowance.getChildCount(), R.drawable.my_vehicle_oil_empty);

		// The value is a bar count, not a percentage: 0 paints a half-red first bar, 1 to 7 paint
		// that many bars, and any other value leaves all bars empty.
		switch (gasPercent) {
		case 0:
			setColors(1, R.drawable.my_vehicle_oil_red_half);
			break;
		case 1:
			setColors(1, R.drawable.my_vehicle_oil_red);
			break;
		case 2:
			setColors(2, R.drawable.my_vehicle_oil_red);
			break;
		case 3:
			setColors(3, R.drawable.my_vehicle_oil_yellow);
			break;
		case 4:
			setColors(4, R.drawable.my_vehicle_oil_yellow);
			break;
		case 5:
			setColors(5, R.drawable.my_vehicle_oil_green);
			break;
		case 6:
			setColors(6, R.drawable.my_vehicle_oil_green);
			break;
		case 7:
			setColors(7, R.drawable.my_vehicle_oil_green);
			break;
		}
	}

	private void setColors(int index, int resId) {
		// A count larger than the layout's child count paints nothing at all, not a full bar; a
		// count of 0 also paints nothing.
		if (index <= ll_fuelallowance.getChildCount()) {
			for (int i = 0; i < index; i++) {
				ll_fuelallowance.getChildAt(i).setBackgroundResource(resId);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the shared list here makes the next instance read the stored text again.
		reports=null;
	}
}
