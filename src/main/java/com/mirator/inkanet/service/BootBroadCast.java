/*
 * Broadcast receiver that starts BootService whenever the stored auto_login flag is true, and
 * otherwise does nothing.
 */
package com.mirator.inkanet.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mirator.inkanet.util.SharedPreferencesUtil;

public class BootBroadCast extends BroadcastReceiver{
	private SharedPreferencesUtil spUtil;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Built for each broadcast, so the flag is read from preferences at delivery time.
		spUtil=new SharedPreferencesUtil(context);
		boolean isNeedAutoLogin=spUtil.getBooleanValue("auto_login");
		if(isNeedAutoLogin){
			//如果用户未注销，则启动获取消息后台服务
			Intent service=new Intent(context,BootService.class);
			context.startService(service);
		}
		
	}

}
