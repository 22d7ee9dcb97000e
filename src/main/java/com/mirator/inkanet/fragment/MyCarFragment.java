/*
 * Drives the home screen for the user's car. It shows the latest checkup values read from a local
 * file, routes taps to login, car binding or feature screens, sends remote commands and runs a car
 * checkup. A checkup starts a background service, registers a one-shot receiver for the success or
 * fail broadcasts, asks CheckUpAsyncTask for the result and starts a scan animation. Meanwhile a
 * one-minute Timer posts messages to the handler, which count down and finally end the checkup.
 * The static CHECK_STATUS and eId carry checkup state across these paths, and cancelSchedule
 * resets them. Broadcasts for login, logout and car selection refresh or clear the screen, and the
 * car series picks one of two button layouts.
 */
package com.mirator.inkanet.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welreria.telematics.adapter.entity.mp.AlarmUnread;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.BaseFragment;
import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.Abnormal_WarningActivity;
import com.mirator.inkanet.activity.BindCarActitivty;
import com.mirator.inkanet.activity.CheckUpReportActivity;
import com.mirator.inkanet.activity.FuelConsumptionActivity;
import com.mirator.inkanet.activity.LoginActivity;
import com.mirator.inkanet.activity.MapHomeActivity;
import com.mirator.inkanet.activity.MyCarInfoActivity;
import com.mirator.inkanet.asynctask.AlarmUnreadReqAsyncTask;
import com.mirator.inkanet.asynctask.CheckUpAsyncTask;
import com.mirator.inkanet.asynctask.GetUnreadMessageAsyncTask;
import com.mirator.inkanet.asynctask.RemoteControlAsyncTask;
import com.mirator.inkanet.custom.CustomAlertDialog;
import com.mirator.inkanet.custom.PinMaSendWidget;
import com.mirator.inkanet.entity.CarStatus;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.listeners.IKOnTaskFinishListener;
import com.mirator.inkanet.service.BootService;
import com.mirator.inkanet.util.CarAPSeriesDistinguishUtil;
import com.mirator.inkanet.util.CarASSeriesDistinguishUtil;
import com.mirator.inkanet.util.CarIPSeriesDistinguishUtil;
import com.mirator.inkanet.util.FileUtil;
import com.mirator.inkanet.util.ListUtils;
import com.mirator.inkanet.util.MD5Util;
import com.mirator.inkanet.util.PhoneCallUtil;
import com.mirator.inkanet.util.ResolveJsonUtil;
import com.mirator.inkanet.util.SharedPreferencesUtil;
import com.mirator.inkanet.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the click listener for every view wired in setListeners. It is also the
 * IKOnTaskFinishListener for the async tasks it starts with this, and onSuccess acts only on the
 * unread-alarm result.
 */
public class MyCarFragment extends BaseFragment implements
        IKOnTaskFinishListener {
    /*
     * statusList 体检报告
     */
    public static List<CarStatus> statusList = new ArrayList<CarStatus>();

    private TextView tv_checkTime;

    private TextView tv_milleage;

    private TextView tv_voltage;

    private TextView tv_maintain;

    private TextView tv_maintainBg;

    private TextView tv_fuel;

    private TextView tv_carName;

    private Button btn_alarm;

    private Button btn_map;

    private Button btn_light;

    private Button btn_unlock;

    private Button btn_lock;

    private Button btn_call;
    /**
     * The *_as21 buttons are a second button set. showAs21 makes them visible in place of btn_map,
     * btn_call and tv_updateStatus, and showIp21 does the reverse.
     */
    private Button btn_fuel_as21;

    private Button btn_updateStatus_as21;

    private Button btn_map_as21;
    private Button btn_call_as21;

    private View ll_baoyang;

    private View rl_mg;

    private View ll_carName;


    private TextView tv_updateStatus;

    public ImageView img_report;

    public ImageView img_scan;

    private boolean isRefresh = true;

    /*
     * 车辆体检事件ID
     */
    public static Long eId = 1L;

    /*
     * 模拟体检： 体检时间，每分钟一次的定时器
     */
    private static final int CHECKUP_MAX_TIME = 6;

    /**
     * Holds the remaining one-minute ticks of the current checkup. Only onScheduleUnderWay
     * decrements it, on the handler thread, and startCheckUp and cancelSchedule reset it to
     * CHECKUP_MAX_TIME.
     */
    private int checkup_schedule_time = CHECKUP_MAX_TIME;

    /*
     * 体检状态：1 检测完成，2 检测中
     */
    public static int CHECK_STATUS = 1;


    /*
     *  控制车辆诊断动画
     */
    private Timer timer;

    /*
     * 广播： 接收车辆体检结果
     */
    private CheckUpReceiver receiver;

	/*
	 * 服务意图
	 */
    private Intent serviceIntent;

	/*
	 * 辨别车系
	 */
    private CarASSeriesDistinguishUtil aSUtil = new CarASSeriesDistinguishUtil();
    /**
     * The IP and AP helpers are matched against the car series. IP selects the IP layout and
     * parser, and AP makes a car selection switch to tab 1 instead of refreshing this screen.
     */
    private CarIPSeriesDistinguishUtil iPUtil = new CarIPSeriesDistinguishUtil();
    private CarAPSeriesDistinguishUtil aPUtil = new CarAPSeriesDistinguishUtil();

    /**
     * Built in onCreateView with this fragment. It shows the PIN dialog for lock and unlock, and
     * onPause dismisses it.
     */
    private PinMaSendWidget pinMaSendWidget;

    /**
     * These are the message codes for handler. The Timer thread posts the two schedule codes
     * through sendMsg, so the countdown and teardown run on the thread that owns the views. SCAN
     * and STOP_SCAN run the animation helpers the same way.
     */
    public static final int SCHEDULE_COMPLETE = 1;
    public static final int SCHEDULE_UNDERWAY = 2;
    public static final int SCAN = 3;
    public static final int STOP_SCAN = 4;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the fragment. Every case touches views or fields that the main thread also
     * changes.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCHEDULE_COMPLETE:
                    onScheduleComplete();
                    break;
                case SCHEDULE_UNDERWAY:
                    onScheduleUnderWay();
                    break;
                case SCAN:
                    scan();
                    break;
                case STOP_SCAN:
                    stopScan();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Reuses an existing Timer if one is set. startCheckUp relies on CHECK_STATUS to avoid
     * starting a second checkup.
     */
    private void startSchedule() {
        if (timer == null) {
            timer = new Timer();
        }
        // The task runs once at once and then every 60 000 ms. With CHECKUP_MAX_TIME 6, the ticks
        // at minutes 0 to 5 each see a positive count and post SCHEDULE_UNDERWAY, whose handler
        // brings the count from 6 down to 0. The tick at minute 6 posts SCHEDULE_COMPLETE, so an
        // unanswered checkup ends after about six minutes.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (checkup_schedule_time > 0) {
                    // Each tick sets CHECK_STATUS to 2. That value blocks checkUp and
                    // startCheckUp, and stops the reload in doReusmeOp, while a checkup runs.
                    CHECK_STATUS = 2;
                    sendMsg(SCHEDULE_UNDERWAY, checkup_schedule_time);
                } else {
                    sendMsg(SCHEDULE_COMPLETE, checkup_schedule_time);
                    CHECK_STATUS = 1;
                }
            }
        }, 0, 1000 * 60);
    }

    /**
     * Fills a pooled Message from handler, with the code in what and the current count in arg1. No
     * handler case reads arg1.
     */
    public void sendMsg(int what, int arg1) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        handler.sendMessage(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homepage, container,
                false);
        // bindViews must run before setListeners and cancelSchedule, because both use the bound
        // views.
        bindViews(view);
        setListeners();
        pinMaSendWidget = new PinMaSendWidget(mActivity, this);
        // These two receivers live from view creation until onDestroy. The login receiver, by
        // contrast, is tied to onResume and onPause.
        mActivity.registerReceiver(carSelectReceiver, new IntentFilter("on_car_selected_ation"));
        mActivity.registerReceiver(logoutReceiver, new IntentFilter("logout_action"));
        // CHECK_STATUS and eId are static, so this clears any checkup state left by an earlier
        // instance. It also re-enables the update button.
        cancelSchedule();
        return view;
    }

    private void bindViews(View v) {
        tv_checkTime = (TextView) v.findViewById(R.id.tv_checkTime);
        tv_maintain = (TextView) v.findViewById(R.id.tv_maintain);
        tv_maintainBg = (TextView) v.findViewById(R.id.tv_maintainBg);
        tv_milleage = (TextView) v.findViewById(R.id.tv_milleage);
        tv_voltage = (TextView) v.findViewById(R.id.tv_voltage);
        tv_fuel = (TextView) v.findViewById(R.id.tv_fuel);
        tv_carName = (TextView) v.findViewById(R.id.tv_carName);
        tv_updateStatus = (TextView) v.findViewById(R.id.tv_updateStatus);
        img_report = (ImageView) v.findViewById(R.id.img_report);
        img_scan = (ImageView) v.findViewById(R.id.img_scan);

        btn_alarm = (Button) v.findViewById(R.id.btn_alarm);
        btn_map = (Button) v.findViewById(R.id.btn_map);
        btn_light = (Button) v.findViewById(R.id.btn_light);
        btn_unlock = (Button) v.findViewById(R.id.btn_unlock);
        btn_lock = (Button) v.findViewById(R.id.btn_lock);
        btn_call = (Button) v.findViewById(R.id.btn_call);
        ll_baoyang = v.findViewById(R.id.ll_baoyang);
        rl_mg = v.findViewById(R.id.rl_mg);
        ll_carName = v.findViewById(R.id.ll_carName);
        btn_updateStatus_as21 = (Button) v.findViewById(R.id.btn_updateStatus_as21);
        btn_fuel_as21 = (Button) v.findViewById(R.id.btn_fuel_as21);
        btn_map_as21 = (Button) v.findViewById(R.id.btn_map_as21);
        btn_call_as21 = (Button) v.findViewById(R.id.btn_call_as21);

        // The cast requires img_report's drawable to be an AnimationDrawable. Its frame animation
        // is started once here and keeps running with the view.
        AnimationDrawable drawable = (AnimationDrawable) img_report.getDrawable();
        drawable.start();

    }

    private void setListeners() {
        ll_carName.setOnClickListener(this);
        tv_updateStatus.setOnClickListener(this);
        btn_alarm.setOnClickListener(this);
        btn_map.setOnClickListener(this);
        btn_light.setOnClickListener(this);
        btn_unlock.setOnClickListener(this);
        btn_lock.setOnClickListener(this);
        btn_call.setOnClickListener(this);
        img_report.setOnClickListener(this);
        btn_updateStatus_as21.setOnClickListener(this);
        btn_fuel_as21.setOnClickListener(this);
        btn_map_as21.setOnClickListener(this);
        btn_call_as21.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both layouts map to the same actions. tv_updateStatus and btn_updateStatus_as21 both
        // start a checkup, and the map and call buttons of each set behave alike.
        switch (v.getId()) {
            case R.id.btn_updateStatus_as21:
                checkUp();
                break;
            case R.id.img_report:
                checkReport();
                break;
            case R.id.ll_carName:
                gotoCarport();
                break;

            case R.id.btn_alarm:
                alarm();
                break;
            case R.id.btn_fuel_as21:
                fuelComsuption();
                break;
            case R.id.btn_map:
                startActivity(MapHomeActivity.class);
                break;
            case R.id.btn_light:
                light();
                break;
            case R.id.btn_unlock:
                // Lock and unlock go through the PIN dialog with their command codes. The light
                // command in light() is sent without a dialog.
                dispatchCommand("010");
                break;
            case R.id.btn_lock:
                dispatchCommand("011");
                break;
            case R.id.btn_call:
                call();
                break;
            case R.id.btn_map_as21:
                startActivity(MapHomeActivity.class);
                break;
            case R.id.tv_updateStatus:
                checkUp();
                break;
            case R.id.btn_call_as21:
                call();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same gate as gotoCarport, alarm, checkReport and the command methods. A user who is
     * not logged in goes to LoginActivity, a logged-in user without a car goes to
     * BindCarActitivty, and only otherwise does the feature screen open.
     */
    private void fuelComsuption() {
        SharedPreferencesUtil sp = new SharedPreferencesUtil(getActivity());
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

    private void gotoCarport() {
        if (isLogin()) {
            if (hasSelectedCar()) {
                startActivity(MyCarInfoActivity.class);
            } else {
                startActivity(BindCarActitivty.class);
            }
        } else {
            gotoLogin();
        }
    }

    private void checkUp() {
        if (isLogin()) {
            if (hasSelectedCar()) {
                if (CHECK_STATUS != 2) {// 检测中不允许执行
                    startCheckUp();
                }
            } else {
                startActivity(BindCarActitivty.class);
            }
        } else {
            gotoLogin();
        }

    }

    /**
     * Requires mActivity to be a MainActivity because of the cast. It returns false while the
     * activity is null or finishing, so callers during teardown treat the user as logged out.
     */
    private boolean isLogin() {
        if (mActivity != null && !mActivity.isFinishing()) {
            if (((MainActivity) mActivity).getLoginInfoEntity() != null && LoginInfoEntity.getIsLogin()) {
                Log.i("isLogin", "true");
                return true;
            }
        }
        return false;
    }

    /**
     * A car counts as selected when the VIN of MainActivity's car entity is non-empty.
     */
    private boolean hasSelectedCar() {
        return !TextUtils.isEmpty(((MainActivity) mActivity).getCarInfoEntity().getVin());
    }

    /**
     * The series returned here may be null. parseList and doReusmeOp test it before choosing a
     * parser or layout.
     */
    private String getCarseries() {
        return ((MainActivity) mActivity).getCarInfoEntity().getCarSeries();
    }

    /*
     * 转向登陆页面
     */
    private void gotoLogin() {
        Intent intent = new Intent(mActivity, LoginActivity.class);
        startActivity(intent);

    }

    /**
     * Every navigation path uses this shorthand, which wraps the target class in an explicit
     * Intent from mActivity.
     */
    private void startActivity(Class<?> cl) {
        startActivity(new Intent(mActivity, cl));
    }

    private void alarm() {
        if (isLogin()) {
            if (hasSelectedCar()) {
                startActivity(Abnormal_WarningActivity.class);
            } else {
                startActivity(BindCarActitivty.class);
            }
        } else {
            gotoLogin();
        }
    }

    /*
     * 闪灯
     */
    private void light() {
        SharedPreferencesUtil sp = new SharedPreferencesUtil(mActivity);
        if (isLogin()) {
            if (hasSelectedCar()) {
                // Sends the light command at once through RemoteControlAsyncTask on the shared
                // thread pool. It passes the MD5 helper's result and the command code, and shows
                // no PIN dialog.
                new RemoteControlAsyncTask(mActivity, sp).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, MD5Util.Md5(""),
                        "020");
            } else {
                startActivity(BindCarActitivty.class);
            }
        } else {
            gotoLogin();
        }
    }

    /*
     * 显示PIN 码输入窗口
     */
    private void dispatchCommand(String command) {

        if (isLogin()) {
            if (hasSelectedCar()) {
                try {
                    // An exception while showing the dialog is printed and swallowed, so a failed
                    // dialog leaves the screen unchanged.
                    pinMaSendWidget.showCommandDialog(command);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                startActivity(BindCarActitivty.class);
            }
        } else {
            gotoLogin();
        }
    }


    /*
     * 打电话
     */
    private void call() {
        // Asks for confirmation first. Only the positive button dials R.string.call_center_num,
        // and both buttons dismiss the dialog.
        final CustomAlertDialog dialog = new CustomAlertDialog(mActivity);
        dialog.setTitleText(getString(R.string.mycar_calling));
        dialog.setOkText(getString(R.string.ok));
        dialog.setOnPositiveListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                PhoneCallUtil.call(mActivity,
                        getString(R.string.call_center_num));
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void checkReport() {
        if (isLogin()) {
            if (hasSelectedCar()) {
                // readLocalData fills statusList, so the report opens only once a stored checkup
                // result has been read. An empty list shows a toast asking for a checkup instead.
                if (ListUtils.isEmpty(statusList)) {
                    ToastUtil.show(mActivity, mActivity.getResources().getString(R.string.notify_checkup));
                } else {
                    startActivity(CheckUpReportActivity.class);
                }
            } else {
                startActivity(BindCarActitivty.class);
            }
        } else {
            gotoLogin();
        }
    }

    /*
     * 注册广播接收者，车辆体检事件结束动画
     */
    private void registerBroadcastReceiver() {
        // Unregisters any earlier CheckUpReceiver first, so at most one receiver listens for the
        // success and fail actions.
        unRegisterBroadcastReceiver();
        receiver = new CheckUpReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(CHECKUP_SUCCESS);
        filter.addAction(CHECKUP_FAIL);
        mActivity.registerReceiver(receiver, filter);
    }

    /*
     * 注销广播接收者
     */
    private void unRegisterBroadcastReceiver() {
        if (receiver != null) {
            mActivity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /*
     * 启动车辆体检服务
     */
    private void startService() {
        // The intent is kept so that stopService stops the same service. stopService clears it,
        // and the next start builds a new one.
        if (serviceIntent == null) {
            serviceIntent = new Intent(mActivity, BootService.class);
        }
        mActivity.startService(serviceIntent);
    }

    /*
     * 停止车辆体检服务
     */
    private void stopService() {
        if (serviceIntent != null) {
            mActivity.stopService(serviceIntent);
            serviceIntent = null;
        }
    }

    /*
     * 体检成功后请求体检结果，并取消定时器
     */
    private void onCheckUpSuccess() {
        Log.i("onCheckUpSuccess requestAsyCheck", "requestAsyCheck");
        // requestAsyCheck must come first, because it turns eId into its string argument before
        // cancelSchedule resets eId to 1.
        requestAsyCheck();
        cancelSchedule();
    }

    /*
     * 错误提示后，取消测试定时器
     */
    private void onCheckUpFailed(String note) {
        // CheckUpReceiver has already shown the message as a toast. Here the scan stops, the
        // schedule is cleared and the last stored result is shown again.
        img_scan.clearAnimation();
        img_scan.setVisibility(View.GONE);
        cancelSchedule();
        readLocalData();
    }

    /**
     * CheckUpReceiver matches these action strings. The broadcasts that carry them are sent from
     * outside this class.
     */
    public static final String CHECKUP_SUCCESS = "success";
    public static final String CHECKUP_FAIL = "fail";

    private void requestAsyCheck() {
        // eId is read once, when String.valueOf runs on the calling thread, so later changes to
        // eId do not affect this request. getLastData relies on this by setting eId to 0 just for
        // the call.
        Log.i("eid === ", eId + "");
        new CheckUpAsyncTask(this).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, String.valueOf(eId));
    }

    private void cancelSchedule() {
        // Works with no timer running. The update button is re-enabled and CHECK_STATUS and eId
        // are reset in every case, but the counter is reset only when a timer existed.
        tv_updateStatus.setEnabled(true);
        if (timer != null) {
            timer.cancel();
            timer = null;
            checkup_schedule_time = CHECKUP_MAX_TIME;
        }
        CHECK_STATUS = 1;
        eId = 1L;
    }

    /*
     * 开始车辆体检
     */
    public void startCheckUp() {
        // Disables the button and resets the counter before the timer's first tick sets
        // CHECK_STATUS to 2. The receiver is registered before the request so that a result
        // broadcast sent afterwards finds it. scan starts the visible progress last.
        if (CHECK_STATUS != 2) {// 检测中不允许执行
            tv_updateStatus.setEnabled(false);
            checkup_schedule_time = CHECKUP_MAX_TIME;
            startSchedule();
            registerBroadcastReceiver();
            Log.i("startCheckUp requestAsyCheck", "requestAsyCheck");
            requestAsyCheck();
            scan();
        }
    }

    /*
     * 模拟体检过程中，汽车扫描动画效果
     */
    public void scan() {
        // 获取img_scan的高度
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Both specs are UNSPECIFIED with size 0, so img_scan reports its natural height even
        // while it is GONE.
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        img_scan.measure(w, h);
        int totalH = rl_mg.getHeight();
        int delH = img_scan.getMeasuredHeight();
        // The scan moves from 40 px down to the container height minus twice the image height. For
        // example, rl_mg at 600 px and img_scan at 100 px give a travel from 40 to 400 px,
        // reversing every second until clearAnimation. If rl_mg has not been laid out, its height
        // is 0 and the target is negative.
        int height = totalH - delH * 2;
        translate(img_scan, 1000, 40, height, Animation.INFINITE,
                Animation.REVERSE);


    }

    /*
     * 一次体检完成停止扫描动画效果
     */
    public void stopScan() {
        // Clearing the animation alone would leave the image visible at rest, so it is also set
        // GONE. translate makes it VISIBLE again on the next scan.
        img_scan.clearAnimation();
        img_scan.setVisibility(View.GONE);
    }

    /**
     * Tears down a checkup in progress: it resets the timer and status, removes the result
     * receiver, shows the stored data again and hides the scan.
     */
    public void stopCHeckUp() {
        cancelSchedule();
        unRegisterBroadcastReceiver();
        readLocalData();
        img_scan.clearAnimation();
        img_scan.setVisibility(View.GONE);
    }


    /*
     * 读取保存在SDCard 体检数据内容
     */
    public void readLocalData() {
        ll_baoyang.clearAnimation();
        // The file is named after the current car's VIN, so each car has its own stored result.
        String res = FileUtil.readFileSdcardFile(mActivity, ((MainActivity) mActivity).getCarInfoEntity().getVin());
        Log.i("readLocalData", String.valueOf(res));

        if (res != null && !res.equals("")) {
            // The stored text is split on '@' and must have at least four fields, otherwise
            // indexing throws. The fourth field holds the JSON that ResolveJsonUtil turns into
            // CarStatus entries.
            String[] array = res.split("@");
            String s = array[2];
            String jsonString = array[3];
            statusList = ResolveJsonUtil.resovle(jsonString);
            parseList();
        } else {
            // A missing or empty file leaves an empty list, which makes checkReport show its
            // toast. The displayed values are left as they are.
            statusList = new ArrayList<CarStatus>();
        }
    }

    /*
     * 定时器计数结束，车辆体检结束
     */
    private void onScheduleComplete() {
        // Runs when the countdown reaches 0 without a result broadcast. It resets the schedule and
        // hides the scan.
        cancelSchedule();
        img_scan.clearAnimation();
        img_scan.setVisibility(View.GONE);
    }

    /*
     * 定时器计数减少
     */
    private void onScheduleUnderWay() {
        // Runs on the handler's thread, and the Timer task sees the lowered count on its next
        // tick.
        checkup_schedule_time--;
        Log.i("checkup_schedule_time", checkup_schedule_time + "");
    }


    /**
     * showAs21 and showIp21 swap between the two button sets. Both are called only at the end of
     * doReusmeOp.
     */
    private void showAs21() {

        btn_updateStatus_as21.setVisibility(View.VISIBLE);
        btn_fuel_as21.setVisibility(View.VISIBLE);
        btn_map_as21.setVisibility(View.VISIBLE);
        btn_call_as21.setVisibility(View.VISIBLE);

        btn_map.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        tv_updateStatus.setVisibility(View.GONE);
    }

    private void showIp21() {
        btn_updateStatus_as21.setVisibility(View.GONE);
        btn_fuel_as21.setVisibility(View.GONE);
        btn_map_as21.setVisibility(View.GONE);
        btn_call_as21.setVisibility(View.GONE);

        btn_map.setVisibility(View.VISIBLE);
        btn_call.setVisibility(View.VISIBLE);
        tv_updateStatus.setVisibility(View.VISIBLE);
    }

    /*
     * 从本地文件中取到体检信息， 解析相关数据到界面中
     */
    public void parseList() {
        // getCarseries is read afresh for each test. A series that neither helper matches leaves
        // the placeholders from initValues in place.
        if (getCarseries() != null) {
            if (aSUtil.contain(getCarseries())) {
                parseAS21List();
            } else if (iPUtil.contain(getCarseries())) {
                parseIP21List();
            }
        }
    }

    /*
     * 解析体检后主页显示内容，AS21车系
     */
    private void parseAS21List() {
        Log.i("parse exam info", "as21体检数据解析中");
        // Each entry is matched by id. Unknown ids are skipped, and a later entry with the same id
        // overwrites the earlier text.
        for (CarStatus status : statusList) {
            Log.e("status.getId()", status.getId());
            if (status.getId().equals("lastUpdateTime")) {

                // lastUpdateTime holds seconds. Long.valueOf throws on a non-numeric value, and
                // this loop does not catch it.
                tv_checkTime.setText(mActivity.getResources().getString(R.string.lastupdatetime) + formatDate(Long.valueOf(status.getValue())));
            } else if (status.getId().equals("needMaintain")) {
                if (status.getValue().equalsIgnoreCase("true")) {
                    ll_baoyang.setVisibility(View.VISIBLE);
                    tv_maintain.setText(R.string.suggest_maintain);
                } else {
                    ll_baoyang.setVisibility(View.GONE);
                    tv_maintain.setText("— — — —");
                }
            } else if (status.getId().equals("VehOdo_H5HSC5")) {// 行驶里程
                if (status.getValue() == null || "".equals(status.getValue())) {
                    tv_milleage.setText("— — — —");
                } else {
                    tv_milleage.setText(status.getValue() + "KM");
                }
            } else if (status.getId().equals("FuelLvlPcntHSC5")) { // 燃气

                // A fuel value that does not parse as a number shows "--" instead of a level.
                try {
                    double value = Double.parseDouble(status.getValue());
                    setGasLevelAS21(value);
                } catch (Exception e) {
                    tv_fuel.setText("--");
                }
            } else if (status.getId().equals("SysVol_H5HSC5")) { // 电量
                tv_voltage.setText(status.getValue() + "V");
            }
        }
    }

    /*
     * as21体检数据指标中， 燃气剩余情况显示
     */
    private void setGasLevelAS21(double gasPercent) {
        Log.i("gasPercent", gasPercent + "");
        // Maps the percentage to eight steps of 12.5 each. For example, 10 gives "1", 30 gives
        // "3", 40 gives "4" and 55 gives "5", while 70 first sets "5" and then "6". A value of 0
        // or below sets nothing and keeps the previous text.
        if (gasPercent > 0 && gasPercent <= 25) {
            tv_fuel.setText("1");
            if (gasPercent > 12.5) {
                tv_fuel.setText("2");
            }
        }
        if (gasPercent > 25 && gasPercent <= 50) {
            tv_fuel.setText("3");
            if (gasPercent > 37.5) {
                tv_fuel.setText("4");
            }
        }

        if (gasPercent > 50) {
            tv_fuel.setText("5");

            if (gasPercent > 62.5 && gasPercent <= 75) {
                tv_fuel.setText("6");
            }

            if (gasPercent > 75 && gasPercent <= 87.5) {
                tv_fuel.setText("7");
            }

            if (gasPercent > 87.5 && gasPercent <= 100) {
                tv_fuel.setText("8");
            }
        }

    }

    /*
     * 解析体检指标后显示内容 IP车系
     */
    private void parseIP21List() {
        Log.i("parse exam info", "550 Ip21体检数据解析中");
        for (CarStatus status : statusList) {
            if (status.getId().equals("lastUpdateTime")) {
                tv_checkTime.setText(mActivity.getResources().getString(R.string.lastupdatetime) + formatDate(Long.valueOf(status.getValue())));
            } else if (status.getId().equals("needMaintain")) {
                if (status.getValue().equalsIgnoreCase("true")) {
                    ll_baoyang.setVisibility(View.VISIBLE);
                    tv_maintain.setText(R.string.suggest_maintain);
                } else {
                    ll_baoyang.setVisibility(View.GONE);
                    tv_maintain.setText("— — — —");
                }
            } else if (status.getId().equals("ODO_Primary")) {// 行驶里程
                if (status.getValue() == null || "".equals(status.getValue())) {
                    tv_milleage.setText("— — — —");
                } else {
                    tv_milleage.setText(status.getValue() + "KM");
                }
            } else if (status.getId().equals("FuelTankLevel")) { // 燃油表
                try {
                    String value = status.getValue();
                    // Math.floor returns a double, so "42.7" is shown as "42.0". A value that does
                    // not parse leaves the previous text.
                    tv_fuel.setText(Math.floor(Double.parseDouble(value)) + "");
                } catch (Exception e) {
                }
            } else if (status.getId().equals("SystemSupplyVoltage")) { // 电量
                tv_voltage.setText(status.getValue() + "V");
            }
        }
    }

    /*
     * 将服务器返回的秒数转换为时间字符串
     */
    @SuppressLint("SimpleDateFormat")
    private String formatDate(long milliseconds) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        // The value is in seconds, so it is multiplied by 1000 for Date. The pattern gives
        // day/month/year with 24-hour time in the default time zone.
        Date date = new Date(milliseconds * 1000);
        String dateString = format.format(date);
        return dateString;
    }

    /*
     * 登出账号事件
     */
    public void onLogout(Boolean isLogOut) {
        if (isLogOut) {
            // Puts the screen into the logged-out state: the service stops, checkup state resets,
            // the alarm button returns to its normal look and the scan is hidden. The displayed
            // values stay until the next doReusmeOp resets them.
            stopService();
            cancelSchedule();
            btn_alarm.clearAnimation();
            btn_alarm.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.car_alarm_select, 0, 0);
            btn_alarm.setBackgroundResource(R.drawable.alarm_btn_selector);
            btn_alarm.setTextColor(mActivity.getResources().getColor(R.drawable.button_font_style));
            img_scan.clearAnimation();
            img_scan.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so a finished login refreshes the screen
        // only while it is in the foreground.
        mActivity.registerReceiver(loginFinishReceiver, new IntentFilter("on_login_finish_ation"));
        doReusmeOp();
    }

    @Override
    public void onPause() {
        super.onPause();
        mActivity.unregisterReceiver(loginFinishReceiver);
        if (pinMaSendWidget != null) {
            // Closes the PIN dialog so it does not outlive the paused screen.
            pinMaSendWidget.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes what onCreateView and a checkup set up: the result receiver, the two long-lived
        // receivers, the countdown and the background service.
        unRegisterBroadcastReceiver();
        if (carSelectReceiver != null) {
            mActivity.unregisterReceiver(carSelectReceiver);
            carSelectReceiver = null;
        }
        if (logoutReceiver != null) {
            mActivity.unregisterReceiver(logoutReceiver);
            logoutReceiver = null;
        }
        cancelSchedule();
        stopService();

    }

    /**
     * The three receivers are created with the fragment. onDestroy sets the car-select and logout
     * receivers to null, so a repeated call does not unregister them again.
     */
    private OnLoginFinishReceiver loginFinishReceiver = new OnLoginFinishReceiver();
    private OnCarSelectReceiver carSelectReceiver = new OnCarSelectReceiver();
    private OnLogoutReceiver logoutReceiver = new OnLogoutReceiver();

    /**
     * OnCarSelectReceiver calls this. Besides refreshing the screen, it requests the last checkup
     * result for the newly selected car.
     */
    public void onResumeOp() {
        doReusmeOp();
        getLastData();
    }

    /**
     * Central refresh. It resets all values to placeholders, fills them from the login and car
     * state, and finally picks the button layout.
     */
    private void doReusmeOp() {
        if (mActivity != null && !mActivity.isFinishing()) {
            initValues();
            if (isLogin()) { // 已登录
                Log.i("islogin", "islogin");
                startService();
                new GetUnreadMessageAsyncTask(mActivity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // While a checkup runs, this skips both the reload and the layout choice, so the
                // running scan and countdown are not disturbed.
                if (CHECK_STATUS == 2) {// 检测中直接返回
                    return;
                }
                if (!hasSelectedCar()) {// 未绑定车辆时
                    statusList = new ArrayList<>();
                    // With no bound car, the report list is emptied and readAlarms(null) restores
                    // the normal alarm button.
                    readAlarms(null);
                } else {
                    tv_carName.setText(((BaseActivity) mActivity).getCarInfoEntity().getCarNickName());
                    readLocalData();
                    // The unread-alarm result comes back through onSuccess, which passes it to
                    // readAlarms.
                    new AlarmUnreadReqAsyncTask(MyCarFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);// 获取未读的提醒数据
                }
            } else { // 未登录

                // When logged out, the maintenance row stays visible with a placeholder, the
                // service is stopped, and the alarm and scan views are reset as in onLogout.
                ll_baoyang.setVisibility(View.VISIBLE);
                tv_maintain.setText("— — — —");
                Log.i("isnotlogin", "isnotlogin");

                stopService();
                btn_alarm.clearAnimation();
                btn_alarm.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.car_alarm_select, 0, 0);
                btn_alarm.setBackgroundResource(R.drawable.alarm_btn_selector);
                btn_alarm.setTextColor(mActivity.getResources().getColor(R.drawable.button_font_style));
                img_scan.clearAnimation();
                img_scan.setVisibility(View.GONE);
            }

            // The layout is chosen even when logged out. If the series is null,
            // MainActivity.sModel decides, and two fixed model names select the AS and IP layouts.
            // Any other value keeps the current layout.
            if (getCarseries() != null || !MainActivity.sModel.equals("")) {
                if (aSUtil.contain(getCarseries()) || MainActivity.sModel.equals("MG GS")) { //as21车系
                    showAs21();
                } else if (iPUtil.contain(getCarseries()) || MainActivity.sModel.equals("New MG6")) { //Ip21车系
                    showIp21();
                }
            }
        }
    }

    /**
     * initValues shows the placeholder dashes before any data is parsed, so a field missing from
     * the stored result stays as a placeholder.
     */
    private void initValues() {
        tv_checkTime.setText(mActivity.getResources().getString(R.string.lastupdatetime) + "— — — —");
        tv_carName.setText("— — — —");
        tv_milleage.setText("— — — —");
        tv_voltage.setText("— — — —");
        tv_maintain.setText("— — — —");
        tv_fuel.setText("— — — —");
    }

    /**
     * eId is set to 0 only for this request and then restored to 1. requestAsyCheck has already
     * turned it into a string, so the request carries 0 while other paths still see 1.
     */
    private void getLastData() {
        Log.i("getLastData requestAsyCheck", "requestAsyCheck");
        if (isLogin() && hasSelectedCar()) {
            eId = 0L;
            requestAsyCheck();
            eId = 1L;
        }
    }

    /*
     * 广播接收者 ： 接收车辆体检成功或失败的结果
     */
    public class CheckUpReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(CHECKUP_SUCCESS)) {
                onCheckUpSuccess();
            } else if (intent.getAction().equals(CHECKUP_FAIL)) {
                ToastUtil.show(mActivity, intent.getStringExtra("msgTitle"));
                onCheckUpFailed(intent.getStringExtra("msgTitle"));
            }
            // The receiver unregisters itself after either result, so each checkup gets one
            // answer. The next startCheckUp registers a new receiver.
            unRegisterBroadcastReceiver();
        }

    }

    /**
     * Failures from the async tasks are ignored, so the screen keeps its placeholders or earlier
     * values.
     */
    @Override
    public void onFail(String tag, int errCode, String errMsg) {
    }

    @Override
    public void onSuccess(String tag, Object resp) {
        // Only the unread-alarm task is handled here. Results with any other tag leave the screen
        // unchanged.
        if (tag.equals(AlarmUnreadReqAsyncTask.TAG)) {
            List<AlarmUnread> list = (List<AlarmUnread>) resp;
            readAlarms(list);
        }
    }

    private void readAlarms(List<AlarmUnread> list) {
        // The button is first reset to its normal look. It switches to the error look if any entry
        // has a non-zero count, and the loop stops at the first such entry. A null or empty list
        // leaves it normal.
        btn_alarm.clearAnimation();
        btn_alarm.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.car_alarm_select, 0, 0);
        btn_alarm.setBackgroundResource(R.drawable.alarm_btn_selector);
        btn_alarm.setTextColor(mActivity.getResources().getColor(R.drawable.button_font_style));
        if (!ListUtils.isEmpty(list)) {//有未读的报警数据
            for (AlarmUnread alarm : list) {
                if (alarm.getCount() != 0) {
                    btn_alarm.setBackgroundResource(R.drawable.my_vehicle_icon_on_vehiclealarmerror);
                    btn_alarm.setTextColor(mActivity.getResources().getColor(R.color.color_alarm_abnormal));
                    btn_alarm.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.my_vehicle_icon_vehiclealarmerror, 0, 0);
                    // Blinks between 40% and full opacity every 600 ms, reversing each time, until
                    // the next reset calls clearAnimation.
                    alpha(btn_alarm, 600, 0.4f, 1.0f, Animation.INFINITE, Animation.REVERSE);
                    break;
                }
            }
        }
    }

    private AlphaAnimation alpha(final View v, int duration, float fromAlpha, float toAlpha, int repeatCount, int repeatMode) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        animation.setRepeatCount(repeatCount);
        animation.setRepeatMode(repeatMode);
        animation.setInterpolator(new LinearInterpolator());
        v.startAnimation(animation);
        return animation;
    }

    private TranslateAnimation translate(final View v, int duration, int start, int des, int repeatCount, int repeatMode) {
        v.setVisibility(View.VISIBLE);
        Log.i("des == ", des + "");
        // Moves only vertically, from start to des pixels relative to the view's laid-out
        // position. The view is made VISIBLE first because stopScan leaves it GONE.
        TranslateAnimation animation = new TranslateAnimation(0, 0, start, des);
        animation.setDuration(duration);
        animation.setRepeatCount(repeatCount);
        animation.setRepeatMode(repeatMode);
        animation.setInterpolator(new LinearInterpolator());
        v.startAnimation(animation);
        return animation;
    }

    public class OnLoginFinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A finished login reruns the full refresh, so the screen shows the new account's car
            // without waiting for the next resume.
            if ("on_login_finish_ation".equals(intent.getAction())) {
                doReusmeOp();
            }
        }
    }

    public class OnLogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A logout broadcast clears the checkup and alarm state at once, even if the screen is
            // not in the foreground.
            if ("logout_action".equals(intent.getAction())) {
                onLogout(true);
            }
        }
    }

    public class OnCarSelectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("on_car_selected_ation".equals(intent.getAction())) {
                // An IP-series car refreshes the screen and its last result, and an AP-series car
                // switches the activity to tab 1. Any other series causes no change.
                if (iPUtil.contain(getCarseries())) {
                    onResumeOp();
                } else if (aPUtil.contain(getCarseries())) {
                    ((MainActivity) mActivity).setTabSelection(1);
                }
            }
        }

    }

}
