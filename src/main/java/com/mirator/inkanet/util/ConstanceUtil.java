package com.mirator.inkanet.util;

import android.os.Environment;

import com.welreria.telematics.adapter.entity.mp.ShowPackage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

/**
 * 数据存放类 保存数据,得到数据
 * 
 * 
 */
public class ConstanceUtil {

	/**----------IntentAction-----------*/
	/** 登录成功发的广播，带上finish的flag */
	public static final String ON_LOGIN_FINISH_ACTION = "on_login_finish_ation";
	public static final String ON_CAR_SELECTED_ACTION = "on_car_selected_ation";
	public static final String KEY_VEHICLE_SELECTED = "vehicle_selected";
	public static final String KEY_MAIN_ACTIVITY_LAUNCH_TAB = "launch_tab";
	/** 登出的广播，带上finish的flag */
	public static final String LOGOUT_ACTION = "logout_action";

	/** sharePreference 参数 ------------- */
	public static final String LAST_REFRESH_TIME = "last_refresh_time";
	
	/** 表示SAVED_LAN改变，需要重启应用*/
	public static final String SAVED_LAN = "saved_lan";
	
	/**注册手机号*/
	public static final String REGISTER_USER_NAME = "register_user_name";
	
	/**手机号最长位数*/
	public static final String PHONE_MAX_LENGTH = "PHONE_MAX_LENGTH";
	
	/**手机号前缀*/
	public static final String PHONE_PREFFIX = "PHONE_PREFFIX";
	
	
	
	
	
	
	
	
	
	
	/**引导页面*/
	public static final String HAS_SEE_GUIDE = "has_see_guide";



	/** 记住密码选项 */
	public static final String REMEMBER_PASSWORD = "rememberPassword";

	/** 自动登录选项 */
	public static final String AUTO_LOGIN = "auto_login";

	/**自动登录限时**/
	public static final String AUTO_LOGIN_LIMITED_TIME = "auto_login_limited_time";

	/** 自动登录限时最大时间*/
	public static final int AUTO_LOGIN_LIMITED_MAX_TIME = 30;

	/** 用户名 */
	public static final String USER_NAME = "username";
	
	public static final String UID = "uid";
	
	public static final String VIN = "vin";
	
	public static final String TOKEN = "token";
	
	public static final String PIN = "pin";
	
	public static final String OWNER = "owner";
	
	public static final String PHONE = "phone";

	/** 密码 */
	public static final String PASSWORD = "password";

	/** 退出的用户名 */
	public static final String BACK_USER_NAME = "backUsername";
	
    /**此次登录的车型*/
	public static final String CAR_NUMBER = "carNumber";
	
	public static final String CAR_TIME = "carTime";
	
	public static final String CAR_LATITUDE = "latitude";
	
	public static final String CAR_LONGITUDE = "longitude";
	
	/**
	 * These four codes, plus the same string VEHICLE_MODEL_MG6_TYPE holds, make up carIPSeries,
	 * and membership there is by exact string.
	 */
	public static final String CAR_IP2X = "IP2X";
	
	public static final String CAR_IP21 = "IP21";
	
	public static final String CAR_IP22 = "IP22";
	
	public static final String CAR_IP23 = "IP23";
	
	/**
	 * Sole entry of carASSeries.
	 */
	public static final String CAR_AS21 = "AS21";
	
	/**
	 * Listed in carAPSeries together with the same string VEHICLE_MODEL_MG5_TYPE holds.
	 */
	public static final String CAR_AP13 = "AP13";
	
	public static final String CAR_ADDRESS = "carAddress";
	
	public static final String CAR_LNG = "carLng";
	
	public static final String CAR_LAT = "carLat";
	
	/**
	 * This display name differs from the type string on the next constant, and the series arrays
	 * hold the type string, not this one.
	 */
	public static final String VEHICLE_MODEL_MG6 = "New MG6";

	public static final String VEHICLE_MODEL_MG6_TYPE = "MG6";
	
	/**
	 * The name and type constants for this model hold the same string, unlike the pair above.
	 */
	public static final String VEHICLE_MODEL_MG5 = "MG5";

	public static final String VEHICLE_MODEL_MG5_TYPE = "MG5";
	
	public static final String VEHICLE_MODEL_AS21 = "MG GS";

	
	public static final String COMPANY_ADDRESS = "companyAddress";
	
	public static final String COMPANY_LNG = "companyLng";
	
	public static final String COMPANY_LAT = "companyLat";
	
	public static final String HOME_ADDRESS = "homeAddress";
	
	public static final String HOME_LNG = "homeLng";
	
	public static final String HOME_LAT = "homeLat";

	/** 提示语申请窗口选项 */
	public static final String IS_FIRST = "isFirst";

	/** 版本信息 */
	public static final String TYPE = "type";

	public static final String IS_UPDATE = "isUpdate";
	public static final String IS_NOT_WARN_UPDATE = "is_not_warn_update";

	/** sd卡路径 */
	public static final String SD_PATH = "/mnt/sdcard/";

	// 图片
	public static final String ALBUM_PATH = Environment
			.getExternalStorageDirectory() + "/welreria_photos/";

	/** 测试用手机号标志位 */
	public static final String TEST_DRIVING_PHONE = "TEST_DRIVING_PHONE";

	/** 手机号标志位 */
	public static final String CUSTOM_PHONE = "CUSTOM_PHONE";

	/** 系统通知的声音开关 */
	public static final String NOTICE = "notice";
	/** 开机自启开关 */
	public static final String OPEN_SYSTEM = "openSystem";
	/** 是否和车绑定 */
	public static boolean inBind = false;

	/**
	 * 以前的位置
	 */
	public static final String MY_LOCATION = "my_location";

	/** 储储存位置信息的文件名 */
	public static final String FILE_NAME = "InKanet";

	/** 保存图片 */
	public static final String SAVE_PHOTO = "savePhoto";
	
	
	/** 资源ID相关 */
	public static final String RESOURCEID_SUFFIX = "_reId";
	
	public static final String ZH_PREFFIX ="zh_";
	
	public static final String THAI_PREFFIX ="thai_";
	
	/**---URI相关---*/
	public static final String URI_PREFFIX = "URI";
	/**---url相关---*/
	public static final String URL_PREFFIX = "URL";
	public static final String URL_SUFFIX = "_url";
	/**---version相关---*/
	public static final String VERSION_SUFFIX = "_version";
	
	/**
	 * Shared by writeFile and getTime, so both produce stamps in the yyyy-MM-dd-HH-mm-ss pattern,
	 * which has no spaces or colons and so can sit inside a file name.
	 */
	private static DateFormat  formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	public static final String INTRODUCE = "introduce";
	/**
	 * Not final and starts with INTRODUCE's value, so any code can reassign it for the whole
	 * process.
	 */
	public static String INTRODUCE_1 = INTRODUCE;
	
	/**
	 * These three are non-final statics, and LATITUDE and LONGITUDE hold the same strings as
	 * CAR_LATITUDE and CAR_LONGITUDE, so as keys in one store they address the same entries.
	 */
	public static String WEATHER= "weather";
	public static String LATITUDE= "latitude";
	public static String LONGITUDE= "longitude";
	
	
	/**车型系列-IP系列*/
	public static final String[] carIPSeries = {CAR_IP21,CAR_IP22,CAR_IP23,CAR_IP2X,"MG6"};
	
	/**车型系列-AS系列*/
	public static final String[] carASSeries = {CAR_AS21};
	
	/**车型系列-AP系列*/
	public static final String[] carAPSeries = {CAR_AP13,"MG5"};
	
	
	/**
	 * Writes str as a new log file under the inkanet folder, and does nothing when external
	 * storage is not mounted.
	 */
	public static void writeFile(String str){
		try {
			String name = formatter.format(new Date());
			// Gives names of the form location-yyyy-MM-dd-HH-mm-ss-.log. Two calls within the same
			// second get the same name, and the second replaces the first because FileOutputStream
			// truncates by default.
			name = "location-" + name + "-" + ".log";
			if (android.os.Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED)) {
				String path = "/sdcard/" + "inkanet" + "/";
				File file = new File(path);
				// mkdirs also creates any missing parent folders. Its result is not checked, so a
				// failure shows up as an IOException when the stream is opened.
				if (!file.exists()) {
					file.mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(path + name);
				fos.write(str.getBytes());
				fos.close();
			}
			return;
		} catch (IOException e) {
			// The exception is only printed, so the caller gets no sign that the log was not
			// written.
			e.printStackTrace();
		}

	}
	/**
	 * Returns the current moment as text in the shared formatter's pattern, the same stamp
	 * writeFile puts in its file names.
	 */
	public static String getTime(){
		// 获取日期  
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间       
        String time   = formatter.format(curDate);      
        return time;
	}

	/**
	 * Starts null and is shared process-wide, so readers must handle null until something assigns
	 * it.
	 */
	public static Collection<ShowPackage> collection;
	public static final String SHOWPACKAGE_MG5 = "ShowPackage_MG5";
	public static final String SHOWPACKAGE_550 = "ShowPackage_550";
	public static final String SHOWPACKAGE_W3 = "ShowPackage_W3";
	
	/**-----------------------------------------------分享文字链接----------------------------**/
	//图片
	public static final String SHARE_IMG_URL = "https://web.example/TAP.Web/share_POI.png";
	//图片名称
	public static final String SHARE_POI_PATH = "/share_POI.png";

}
