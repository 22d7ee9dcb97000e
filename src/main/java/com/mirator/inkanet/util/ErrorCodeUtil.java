/*
 * Collects numeric result codes as int constants. The five-digit ones fall in 15xxx and 16xxx
 * blocks grouped by feature. The small codes 2 to 5 and the lock code are marked for messages
 * passed inside the app, and 0 means success. Because these are plain ints, one value can match
 * more than one constant.
 */
package com.mirator.inkanet.util;

/**----------------------错误码-------------------------**/
public class ErrorCodeUtil {
	// 获取产品错误代码
	public static final int PHONE_ERROR = 15710; // 无法获取故障电话
	public static final int REPORT_ERROR = 16210; // 无法反馈服务请求

	// 核准相关错误
	public static final int AUTH_CODE_MATH_ERROE = 15030; // 可用核准数据为空
	public static final int AUTH_CODE_INVALIDE_ERROE = 15031; // 校验码无效
	public static final int PASS_DYNAMIC_ERROE = 15021; // 传递参数有误，不满足协议
	public static final int REGISTER_DYNAMIC_ERROE = 15020; // 传递参数有误，不满足协议
	public static final int MESSAGE_APPLICATION_ERROR = 15310; // 传递参数有误，获取用户消息列表失败
	public static final int MESSAGE_DETAIL_APPLICATION_ERROR = 15320; // 传递参数有误，用户消息详情失败
	public static final int POI_QUERY_ERROR = 15510; // POI查询失败
	public static final int POI_ADD_ERROR = 15520; // POI添加失败
	public static final int POI_DELETE_ERROR = 15530; // POI删除失败
	public static final int POI_SEND_ERROR = 15540; // POI发送失败
	public static final int FENCE_ERROR = 16110; // 电子栅栏服务异常
	public static final int USER_PHONE_MATH_ERROE = 15040; // 找不到对应的用户数据
	public static final int USER_CODE_INVALIDE_ERROE = 15041; // 凭证信息不正确
	public static final int USER_UPDATE_MATH_ERROE = 15050; // 找不到对应的用户数据
	public static final int USER_UPDATE_INVALIDE_ERROE = 15051; // 无法更新已有的绑定信息
	public static final int LOGIN_APPLICATION_ERROR = 15011; // 未知应用错误
	public static final int LOGIN_PASSWORD_ERROR = 15010; // 登录或密码不对
	/**
	 * Holds 15010, the same value as LOGIN_PASSWORD_ERROR, so a check against either constant
	 * accepts both cases. The two also cannot be separate labels in one switch.
	 */
	public static final int LOGIN_USER_ERROR = 15010; // 未知应用错误
	public static final int DRIVING_OIL_ERROR = 15610; // 未知应用错误
	public static final int DRIVING_SPEED_ERROR = 15620; // 未知应用错误
	public static final int DRIVING_USER_OIL_ERROR = 15630; // 未知应用错误
	public static final int OIL_ERROR = 15611; // 未知应用错误
	public static final int CITY_SPEED_ERROR = 15910; // 未知应用错误
	public static final int CAR_APPLICATION_ERROR = 15110; // 未知应用错误
	public static final int CAR_EXECUTE_ERROR = 15111; // 未知应用错误
	public static final int CAR_TIMEOUT_ERROR = 15112; // 未知应用错误
	public static final int CAR_ROUTE_APPLICATION_ERROR = 15120; // 未知应用错误
	public static final int COMMAND_APPLICATION_ERROR = 15100; // 未知应用错误
	public static final int COMMAND_EXECUTE_ERROR = 15101; // 未知应用错误
	public static final int COMMAND_PIN_ERROR = 15102; // 未知应用错误
	public static final int ALRAM_GET_APPLICATION_ERROR = 15220; // 所有可用的报警功能都没有配置信息
	public static final int ALRAM_SET_APPLICATION_ERROR = 15230; // 所有可用的报警功能都没有配置信息
	/**
	 * Holds 15220, the same value as ALRAM_GET_APPLICATION_ERROR, so the two cannot be told apart
	 * by value.
	 */
	public static final int CAR_OPNE_CLOSE_ERROR = 15220; // 未知应用错误
	public static final int CAR_PIN_ERROR = 15221; // 未知应用错误
	
	//消息传递自定义错误码
	public static final int NEVER_LOGIN = 2;
	public static final int CANCEL_CODE = 3;
	public static final int NO_SERVICE_CODE = 4;
	public static final int NO_PERMISSION_CODE= 5;
	/**
	 * Unlike the small local codes around it, this one is five digits and sits next to the 15010
	 * and 15011 login codes.
	 */
	public static final int LOCK_CODE=15014;// 账户已锁定
	//通讯错误码
	public static final int SUCCESS_CODE=0;
	
}
