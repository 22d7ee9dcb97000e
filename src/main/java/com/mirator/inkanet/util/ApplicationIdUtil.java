/*
 * Holds the request-type codes, one for each request or command named in its doc comment. They are
 * grouped by feature: vehicle commands, vehicle control, registration, user info, offline
 * delivery, alarms, messages, points of interest, electronic fences, OTA, fuel economy and trip
 * history. Every value is a public static final three-character String. Several values contain
 * letters, such as "50J" or "5BB", so they must be compared as strings and never parsed as
 * numbers. The class has no methods and no state; callers only read the constants.
 */
package com.mirator.inkanet.util;

/**
 * Some values are shared by two constants, so a code read back cannot tell which name produced it:
 * "502" is VERIFICATION_AID and REGISTER_OBTAIN_AID, "503" is VERIFICATION_CHECK_AID and
 * REGISTER_VERIFY_AID, "556" is SEND_QUERY_AID and POI_ISSUED_RECORD_AID, "557" is
 * DEL_POI_ISSUED_RECORD_AID and DELETE_POI_SEND_AID, "5BB" is FENCE_ISSUED_AID and
 * REGION_ARCHIVE_ELECFENCE_LIST_REQUEST_AID, and "5BC" is DEL_FENCE_ISSUED_AID and
 * REGION_ARCHIVE_ELECFENCE_DELL_REQUEST_AID. Two such names cannot both be case labels in one
 * switch, because Java rejects duplicate case constants, and editing one value leaves its partner
 * unchanged. The command group uses "010" to "041"; every other code starts with 5.
 */
public class ApplicationIdUtil {


	/************主页部分*********************/
	/************车辆控制******************/
	  /**
	     * 打开车辆
	     */
		public static final String OPEN_COMMAND = "010";;
	  /**
	     * 关闭车辆
	     */
		public static final String CLOSE_COMMAND = "011";;
	  /**
	     * 寻找车辆
	     */
		public static final String FIND_CAR_COMMAND = "020";;
	  /**
	     * 车辆状态查询
	     */
		public static final String STATUS_QUERY_COMMAND = "030";;
	  /**
	     * 车辆位置查询
	     */
		public static final String LOCATION_QUERY_COMMAND = "031";;
	  /**
	     * 远程控制开始
	     */
		public static final String ORBIT_BEGIN_COMMAND = "040";;
	  /**
	     * 远程控制结束
	     */
		public static final String ORBIT_END_COMMAND = "041";;
	/************车控模块******************/
	  //******************车控模块，车辆基本信息******************/
    /**
     * 获取车辆基本信息
     */
	public static final String CARINFO_CHECK_AID = "508";;
	/**
	 * 更新车辆基本信息
	 */
	public static final String CARINFO_UPDATE_AID = "509";;
	//******************车控模块，车控二级密码设置******************/
	  /**
	     * 设置车控二级密码验证
	     */
	public static final String SET_PIN_CODE_VERIFY_AID = "50E";;
	  /**
	     * 设置车控二级密码
	     */
	public static final String SET_PIN_CODE_AID = "50F";;
	//*******************车控模块，车控密码设置部分*******************/
	/**
     * 设置车控密码
     */
	public static final String SET_PASS_AID = "50J";;
	//*******************车控模块，远程控制*******************/
	/**
     * 远程控制
     */
	public static final String CTL_COMMAND_AID = "510";;
	/**
     * 添加交车信息
     */
	public static final String ADD_VEHICLE_COMMIT_AID = "50D";;
	/**
     * 修改交车信息
     */
	public static final String UPDATE_VEHICLE_COMMIT_AID = "50M";;
	/**
     * 删除交车信息
     */
	public static final String DELETE_VEHICLE_COMMIT_AID = "50L";;
	/**
     * 车辆停靠
     */
	public static final String VEHICLE_STATUS_AID = "511";;
	
	/**
     * 修改主驾手机号
     */
	public static final String UPDATE_MAIN_MOBILE_AID = "50G";;
	/**
     * 车辆交车检测
     */
	public static final String SALES_INFO_CHECK_AID = "50K";;

	/**
     * 二级密码设置
     */
	public static final String CONTROL_GRADE_AID = "50B";;
	
	
	
	/**************注册模块*************************/
	/**
     * 注册校验码
     */
	public static final String VERIFICATION_AID = "502";;
	/**
     * 注册校验码验证
     */
	public static final String VERIFICATION_CHECK_AID = "503";;
	/**
     * 提交用户注册信息
     */
	public static final String REGISTER_AID = "504";;
	/**
     * 密码重置校验码
     */
    public static final String REGISTER_OBTAIN_AID = "502";;
	/**
	 * 登录
	 */
	public static final String LOGIN_AID = "501";;
	/**
     * 注册校验
     */
	public static final String REGISTER_VERIFY_AID = "503";;
	/**************注册模块*************************/
	/**************用户信息模块*************************/
    /**
     * 修改登录密码
     */
	public static final String PASSWROD_AID= "505";;
	/**
     * 获取登录用户基本信息
     */
	public static final String USERINFO_CHECK_AID= "506";;
	/**
     * 更新登录用户基本信息
     */
	public static final String USERINFO_UPDATE_AID= "507";;
	/**
     * 提交用户反馈信息
     */
	public static final String USERFEEDBACK_AID= "50A";;
	/**************用户信息模块*************************/

	/**************脱机功能*************************/
	/**
     * 电子围栏下发
     */
	public static final String  FENCE_ISSUED_AID = "5BB";;
	/**
     * 全部删除电子围栏及下发记录
     */
	public static final String DEL_FENCE_ISSUED_AID = "5BC";;
	/**
     * 删除兴趣点POI下发记录
     */
	public static final String DEL_POI_ISSUED_RECORD_AID = "557";;
	/**************脱机功能*************************/

	/**
     * 更新闹钟列表
     */
	public static final String UPDATE_ALARM_LSIT_AID = "525";;


	/**************闹钟部分**************************/
	/**
     * 闹钟功能开关
     */
	public static final String ALARM_SWITCH_AID = "521";;
	/**
     * 获取闹钟设置
     */
	public static final String GET_ALARM_SETTING_AID = "523";;
	/**
     * 请求闹钟列表
     */
	public static final String OBTAIN_ALARM_LSIT_AID = "524";;
	/**
	 * MP_ALARM_AID is the only constant here without a description. Its value "522" fills the gap
	 * between ALARM_SWITCH_AID "521" and GET_ALARM_SETTING_AID "523". UPDATE_ALARM_LSIT_AID
	 * ("525") is declared above the alarm section marker, although its value continues the 521 to
	 * 524 run.
	 */
	public static final String MP_ALARM_AID = "522";;
	/**************闹钟部分**************************/

	/**************消息部分**************************/
	/**
     * 消息列表
     */
	public static final String MESSAGE_LIST_AID = "531";;
	/**
     * 消息详情
     */
	public static final String MESSAGE_NOTICE_LIST_AID = "534";;
	/**
     * 请求未读消息数
     */
	public static final String GET_UNREAD_MESSAGE = "533";;
	/**************消息部分**************************/


	/************飞选功能*********************/
	/**
     * 收藏兴趣点POI
     */
	public static final String  FAVORITE_POI_AID = "551";;
	/**
     * 新建兴趣点POI
     */
	public static final String  ADD_FAVORITE_POI_AID = "552";;
	/**
     * 删除兴趣点POI
     */

	public static final String  DELETE_FAVORITE_POI_AID = "553";;
	/**
     * 导航到车
     */
	public static final String POI_SEND_TO_CAR_AID = "554";;
	/**
     * 常用位置列表
     */
	public static final String  FAVORITE_POI_MODEL_AID = "555";;
	
	/**
     * 兴趣点POI发送
     */

	public static final String SEND_QUERY_AID = "556";;
	/**
     * 兴趣点POI删除发送
     */
	public static final String  DELETE_POI_SEND_AID = "557";
	/**
     * 兴趣点POI发送查询
     */

	public static final String  POI_ISSUED_RECORD_AID = "556";
	/**
     * POI同步
     */
	public static final String POI_SYNC_AID = "559";;
	/**
     * 收藏检查请求
     */
	public static final String  FAVORITE_POI_CHECK_AID = "558";;
	/************飞选功能*********************/
	/************周边服务*********************/
	//******************电子围栏********************/
	/**
     * 电子围栏列表请求
     */
	public static final String REGION_ELECFENCE_LIST_REQUEST_AID = "5B5";;
	/**
     * 电子围栏操作请求
     */
	public static final String REGION_ELECFENCE_OPERITION_REQUEST_AID = "5B6";;
	/**
     * 电子围栏车辆列表请求
     */
	public static final String REGION_ELECFENCE_ACCOUNT_LIST_REQUEST_AID = "5B7";;
	/**
     * 电子围栏车辆操作请求
     */
	public static final String REGION_ELECFENCE_ACCOUNT_OPERITION_REQUEST_AID = "5B8";;
	/**
     * 电子围栏内容列表请求
     */
	public static final String  REGION_ELECFENCE_CONTENT_LIST_REQUEST_AID= "5B9";;
	/**
     * 电子围栏内容操作请求/电子围栏列表获取
     */
	public static final String  REGION_ELECFENCE_CONTENT_OPERITION_REQUEST_AID= "5BA";;
	/**
     * 电子围栏下发请求/电子围栏列表获取
     */
	public static final String REGION_ARCHIVE_ELECFENCE_LIST_REQUEST_AID = "5BB";;
	/**
     * 电子围栏删除请求/电子围栏列表获取
     */
	public static final String  REGION_ARCHIVE_ELECFENCE_DELL_REQUEST_AID= "5BC";;
	//******************电子围栏********************/
	/**
     * 车辆区域信息获取
     */
	public static final String REGION_SETTING_AID = "5B1";;
	/**
     * 半径范围内信息获取
     */
	public static final String REGION_SEARCH_AID = "5B2";;
	/**
     * 半径范围内信息获取
     */
	public static final String REGION_WITH_RATIO_REQUEST_AID = "5B3";;
	/**
     * 半径范围内信息获取
     */
	public static final String REGION_SEARCH_WITH_RATIO_REQUEST_AID = "5B4";;
	/**************周边服务*************************/
/**************OTA部分*************************/
	/**
     * OTA资源上送结果
     */
	public static final String RESOURCE_UP = "5D2";;
	/**
     * OTA资源下载
     */
	public static final String RESOURCE_DOWN = "5D3";;
	/**
     * OTA固件升级
     */
	public static final String UPGRADE_AID = "5D1";;
	/**
     * 电子画册资源更新
     */
	public static final String EXHIBITION_PACKAGE_UPDATE = "5D4";;
	
	
/**************OTA部分*************************/
	
	
	
	
	/**************省油部分*************************/
	/**
     * 油耗榜（代步车）
     */
	public static final String USER_FUEL_ECONOMY_RANKING_AID = "563";;
	/**
     * 油耗榜（服务中心车辆）
     */
	public static final String MP_USER_FUEL_ECONOMY_RANKING_AID = "564";;
	
	
	/**
     * 燃油经济帮助文本
     */
	public static final String FUEL_ECONOMY_RANKING_AID = "561";;
	/**
     *超速管理设置
     */
	public static final String  SPEED_REPORT_AID= "562";;
	/**************省油部分*************************/
	
	
	/**************爱车足迹部分*************************/
	/**
     *爱车足迹
     */
	public static final String  LAST_PASS_AID= "50H";;
	/**************爱车足迹部分*************************/
	
}
