/*
 * Started service that polls the server every 10 seconds on a Timer thread and sends requests only
 * while a user is logged in. Each tick first stamps the current time under
 * auto_login_limited_time, then requests the notice list. Each returned message is broadcast by
 * type and posted as a status-bar notification, and one unread broadcast follows them. A missing
 * login identity or certain failure results call cancel(), which wipes stored credentials, opens
 * the login screen and stops both the service and the timer. The fields msg and noticeNum carry
 * the current title and the next notification id from the poll loop to noticeMessages.
 */
package com.mirator.inkanet.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.ContentId;
import com.welreria.telematics.adapter.entity.mp.Message;
import com.welreria.telematics.adapter.entity.mp.MessageNoticeListReq;
import com.welreria.telematics.adapter.entity.mp.MessageNoticeListResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.StartEndNumber;
import com.mirator.inkanet.InkanetApplication;
import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.LoginActivity;
import com.mirator.inkanet.activity.MyMessageActivity;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.http.BaseHttp;
import com.mirator.inkanet.util.SharedPreferencesUtil;

import java.util.Collection;
import java.util.Timer;
import java.util.TimerTask;

public class BootService extends Service {
	private NotificationManager noticeManager;
	private Timer timer = new Timer();
	public static String MESSAGEACTION = "com.welreria.message";
	public static String MESSAGE = "message";
	public static String NOTICE = "notice";
	public static String NOTICE_TYPE = "noticeType";
	private MessageNoticeListReq messageNoticeListReq = new MessageNoticeListReq();
	private MessageNoticeListResp messageNoticeListResp;
	private BaseHttp http;
	private SharedPreferencesUtil sp;
	private String msg;
	/**
	 * Used as both the notification id and the PendingIntent request code. It starts at 1 and
	 * grows by one per notification, so the first message posts id 1 and the next id 2, and none
	 * replaces an earlier one.
	 */
	private int noticeNum = 1;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null makes this a start-only service that cannot be bound.
		return null;
	}

	@Override
	public void onCreate() {
		http = new BaseHttp(BootService.this);
		sp=new SharedPreferencesUtil(this);
		// A delay of 0 runs the first poll at once, and later polls follow every 10 000 ms.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				updateTime();
				getNoticeMessage();
			}
		}, 0, 10 * 1000);// 间隔10 秒获取消息
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		// Stopped on logout or when My car closes: the poll ends with the service.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 定期更新时间
	 */
	private void updateTime() {
		SharedPreferencesUtil sp = new SharedPreferencesUtil(this);
		sp.putValue("auto_login_limited_time",String.valueOf(System.currentTimeMillis()));
	}	

	/**
	 * 请求获取通告服务器消息
	 */
	private void getNoticeMessage() {
		Log.i("getNoticeMessage ====== ", "getNoticeMessage............");
		sp=new SharedPreferencesUtil(this);
		try {
			if (LoginInfoEntity.getIsLogin()) {
				// Login is already true here, so this reduces to two conditions: auto_login is off
				// or the stored uid is empty, and the logged-in user id is also empty. Only then
				// is the session forcibly ended.
				if((!sp.getBooleanValue("auto_login")||"".equals(sp.getStringValue("uid")))
						&&!(LoginInfoEntity.getIsLogin()
								&&!"".equals(LoginInfoEntity.getLoginInfoEntity().getUserInfoEntity().getUserId()))
						){
				    cancel();
				    return;
				}
				StartEndNumber see = new StartEndNumber();
				see.setStartNumber((long) 1);
				see.setEndNumber((long) 1);
				messageNoticeListReq.setStartEndNumber(see);
				OTARequest otaRequest = http.request(messageNoticeListReq, "534");
				if (otaRequest != null) {
					if (otaRequest.getDispatcherBody().getResult() == 0) {
						messageNoticeListResp = (MessageNoticeListResp) http.response(otaRequest).decode(MessageNoticeListResp.class);
						if (messageNoticeListResp.getMessages() != null
								&& messageNoticeListResp.getMessages().size() > 0) {
							Collection<Message> messagess = messageNoticeListResp.getMessages();
							for (Message message : messagess) {
								// msg must be set before noticeMessages runs, because that method
								// reads it for the ticker and body text.
								msg = new String(message.getTitle());
								sendBroadCast(message);
								noticeMessages(message.getMessageType());
							}
							// Sent once per poll that returned messages, after all per-message
							// broadcasts.
							sendUnreadBroadCast();
						}
					} else {
						// Results 2, 3 and 15014 force a logout. Any other nonzero result is
						// ignored, and the next tick retries.
						if(otaRequest.getDispatcherBody().getResult()==2||otaRequest.getDispatcherBody().getResult()==3
								||otaRequest.getDispatcherBody().getResult()==15014){
						    cancel();
						}
					}
				}
			}
		} catch (Exception e) {
			// Every exception is logged and swallowed here, so a failed poll never escapes the
			// TimerTask and the schedule keeps running.
			e.printStackTrace();
			Log.e("messageservice", "Exception:" + e);
		}
	}

	/**
	 * 强制退出登录操作
	 */
	private void cancel() {
		Log.e("BootService", "cancel");
		SharedPreferencesUtil sp=new SharedPreferencesUtil(this);
		// Clears the stored credentials and the auto-login flag, so BootBroadCast will no longer
		// restart polling.
		sp.putValue("auto_login",false);
		sp.putValue("auto_login_limited_time", "");
		sp.putValue("password","");
		sp.putValue("rememberPassword",false);
		sp.putValue("uid", "");
		sp.putValue("token", "");
		sp.putValue("phone", "");
		InkanetApplication mapplicaion = (InkanetApplication) getApplication();
		mapplicaion.getLoginInfoEntity();
		LoginInfoEntity.setIsLogin(false);
		mapplicaion.getLoginInfoEntity().setCarInfoEntity(null);
		mapplicaion.getLoginInfoEntity().setUserInfoEntity(null);
		Intent intent = new Intent(this, LoginActivity.class);
		// A service has no activity task of its own, so the login screen must be launched into a
		// new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		this.stopSelf();
		// Cancelling from inside the running task stops all future ticks. Nulling the timer lets
		// onDestroy skip a second cancel.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * 通知栏提示消息
	 * 
	 */
	public void noticeMessages(String noticeType) {
		// Skips notifying when the shared sp is unset, or when the user is neither logged in nor
		// set to auto-login.
		if(sp==null||(!LoginInfoEntity.getIsLogin()&&!sp.getBooleanValue("auto_login"))
				)return;
		String ns = Context.NOTIFICATION_SERVICE;
		noticeManager = (NotificationManager) getSystemService(ns);
		int icon = R.drawable.logo1;
		long when = System.currentTimeMillis();
		Notification notice = new Notification();
		notice.flags = Notification.FLAG_AUTO_CANCEL;
		notice.defaults = Notification.DEFAULT_VIBRATE;
		notice.icon = icon;
		notice.defaults = Notification.DEFAULT_SOUND;
		notice.audioStreamType = AudioManager.STREAM_SYSTEM; // 控制声音
		notice.tickerText = msg;
		notice.when = when;

		Intent i = new Intent(BootService.this, MyMessageActivity.class);
		// Tapping the notification opens the message list when logged in, and the main screen
		// otherwise.
		if (!LoginInfoEntity.getIsLogin()) {
			i = new Intent(BootService.this, MainActivity.class);
		}
		Bundle bundle = new Bundle();
		bundle.putInt(NOTICE, noticeNum);
		bundle.putString(NOTICE_TYPE, noticeType);
		i.putExtras(bundle);
		PendingIntent intent = PendingIntent.getActivity(BootService.this, noticeNum, i,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notice.setLatestEventInfo(BootService.this, BootService.this.getString(R.string.notify_newmsg),
				new StringBuilder(String.valueOf(msg)).append(BootService.this.getString(R.string.check_onclick)).toString(),
				intent);

		noticeManager.notify(noticeNum, notice);
		noticeNum++;
	}

	private void sendUnreadBroadCast() {
		Intent intent = new Intent();
		intent.setAction(MESSAGEACTION);
		intent.putExtra(MESSAGE, 1);
		sendBroadcast(intent);
	}

	private void sendBroadCast(Message message) {
		Log.i("service msg type", message.getMessageType()); 
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("msgType", message.getMessageType());
		b.putString("msgTitle", new String(message.getTitle()));
		// For type 300 the event id is the last ContentId in the list, or 0 when the list is null
		// or empty; for example, ids 5 then 9 yield "9". The broadcast uses action success.
		if ("300".equals(message.getMessageType())) {
			// 车辆状态
			long longEventId = 0;
			if (message.getContentIdList() != null) {
				Collection<ContentId> contentIds = message.getContentIdList();
				for (ContentId c : contentIds) {
					longEventId = c.getContentId();
				}
			}
			b.putString("eventId", String.valueOf(longEventId));
			Log.i("eventId == ",
					new StringBuilder(String.valueOf(longEventId)).append(",msg == ").append(message.getMessageId()).append(",")
					.append(message.getContent()).append(",").append(message.getContentIdList()).toString());
			intent.setAction("success");

		} else if ("311".equals(message.getMessageType()) || "312".equals(message.getMessageType())) {
			// 服务预约结果通知结果应急救援通知.
			intent.setAction("fail");
		} else if ("313".equals(message.getMessageType())) {
			// 消息提醒
		}
		// At this point types 311 and 312 carry action fail, and any other type, 313 included, has
		// no action. The extras are sent either way.
		intent.putExtras(b);
		sendBroadcast(intent);
	}

}
