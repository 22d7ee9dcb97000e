/*
 * Hosts the main screen: a title bar, an inbox button and three bottom check boxes that act as
 * showroom, my-car and profile tabs. onCreate reads the last chosen vehicle model from shared
 * preferences, registers a receiver for service messages and selects the my-car tab. It may also
 * send a user arriving from login to car selection, then checks for an app update and tries an
 * automatic login. setTabSelection resets the boxes and, for the car tab, calls refreshViewState,
 * which picks the car fragment by whether the car series is in the AP list. afterBLExecuted, the
 * IBaseUI callback, sets the inbox icon and its blinking, and EventBus refresh events redraw the
 * car tab.
 */
package com.mirator.inkanet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirator.inkanet.activity.ChooseCarActivity;
import com.mirator.inkanet.activity.LoginActivity;
import com.mirator.inkanet.activity.MyMessageActivity;
import com.mirator.inkanet.activity.SwitchVehicleActivity;
import com.mirator.inkanet.asynctask.GetUnreadMessageAsyncTask;
import com.mirator.inkanet.asynctask.LoginAsyncTask;
import com.mirator.inkanet.asynctask.UpgradeAsyncTask;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.fragment.MyCarFragment;
import com.mirator.inkanet.fragment.MyCar_AP_Fragmemt;
import com.mirator.inkanet.fragment.MyprofileFragment;
import com.mirator.inkanet.service.BootService;
import com.mirator.inkanet.showroom.ReadBitmapUtil;
import com.mirator.inkanet.showroom_v2.SRMGIndexActivity;
import com.mirator.inkanet.util.CarAPSeriesDistinguishUtil;
import com.mirator.inkanet.util.SharedPreferencesUtil;
import com.mirator.inkanet.util.VersionUtil;

import de.greenrobot.event.EventBus;

import java.text.ParseException;

import org.springframework.util.StringUtils;

public class MainActivity extends BaseActivity implements View.OnClickListener, IBaseUI{	
	private View rl_title;
	private ImageButton inboxButton;
	private ImageView img_title;
	private TextView txt_name;
	private CheckBox cb_showroom, cb_mycar, cb_myprofile;
	private SharedPreferencesUtil util;
	private BroadcastMain receiver;
	/**
	 * refreshViewState checks the current car series against this to choose between the AP and the
	 * regular car fragment.
	 */
	public CarAPSeriesDistinguishUtil aPUtil = new CarAPSeriesDistinguishUtil();
	/**
	 * Active tab index (0 showroom, 1 my car, 2 profile); refreshViewState only swaps fragments
	 * while it is 1.
	 */
	private int mLaunchTab = 1;
	private RelativeLayout rl_buttom;
	/**
	 * Intent extra key; when its value equals FLAG_VALUE_LOGIN, onCreate checks that a car is
	 * bound.
	 */
	public static final String INTENT_FLAG_FROM ="FLAG_FROM";
	public static final String FLAG_VALUE_LOGIN= "LOGIN";
	public static String UNREAD_ACTION="unread_action";
	
	@Override		
    public boolean dispatchKeyEvent(KeyEvent event) {
		boolean boo = true;
		int keyCode = event.getKeyCode();
        // On the profile tab, Back returns to the my-car tab and returns true, so the event is
        // consumed and the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK&&cb_myprofile.isChecked()) {
        	setTabSelection(1);
        	Log.i("a","rv_mycar_key_back");  
        }
        else
        	boo= super.dispatchKeyEvent(event);	
        return boo;
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		if (savedInstanceState!=null) {
			// Sets the inherited flag that marks recreation from saved state.
			isRecycle=true;
		}
//		常用车信息
		util= new SharedPreferencesUtil(MainActivity.this);
		// sModel is static, so the model read here is shared by all instances and used by
		// setTabSelection and refreshViewState.
		sModel =util.getStringValue("vehicle_selected");

		initViews();
//		通知监听广播
		receiver = new BroadcastMain();
		IntentFilter filter = new IntentFilter(BootService.MESSAGEACTION);
		// Unregistered in onDestroy; each matching broadcast that carries extras switches the
		// inbox icon to its alert image.
		registerReceiver(receiver, filter);
		// Must come after initViews, because it touches the check boxes and title views.
		setTabSelection(1);
//		检查绑车
		String fromValue =null;
    	if(getIntent().getExtras()!=null)
    	fromValue=getIntent().getExtras().getString(INTENT_FLAG_FROM);
    	if(fromValue != null && fromValue.equals(FLAG_VALUE_LOGIN)){
    		checkBindCar();
		}
//    	检测更新
    	postUpdateAsyncTask(); 
    	//自动登录
    	login();
    			
		EventBus.getDefault().register(this);
		// A "TAG" extra of "GOTOLOGIN" logs the user out: other screens get the logout broadcast,
		// stored credentials are wiped and the login screen opens.
		if("GOTOLOGIN".equals(getIntent().getStringExtra("TAG"))){
			sendLogoutBroadcast();
			cancel();
		}
		
	}
	/**
	 * 检测版本更新
	 */
	private void postUpdateAsyncTask() {		
		// Skipped once VersionUtil.serverVersion holds text; the task receives the local version
		// string as its argument.
		if(TextUtils.isEmpty(VersionUtil.serverVersion)){
			final String localVersion =VersionUtil.getVersion(this);
			
			UpgradeAsyncTask as = new UpgradeAsyncTask(this, true);
			as.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,localVersion);
		}
		
	}

	private void login(){
		getLoginInfoEntity();
		if(!LoginInfoEntity.getIsLogin()){
			try {
				autoLogin();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}
	public void checkBindCar(){
		// A null series means no car info is held, so the user is sent to choose a car.
		if(getCarseries() == null){
			gotoChooseCar();
		}
	}
	private void gotoChooseCar(){
		Intent intent = new Intent(MainActivity.this,ChooseCarActivity.class);
		startActivity(intent);
	}
	private void cancel(){
		Log.e("Mainactivity", "cancel");
		SharedPreferencesUtil util = new SharedPreferencesUtil(MainActivity.this);
		// Clears the auto-login flag, its timestamp and all stored credentials, so autoLogin's
		// first condition fails on later launches.
		util.putValue("auto_login", false);
		util.putValue("auto_login_limited_time", "");
		util.putValue("password", "");
		util.putValue("rememberPassword", false);
		util.putValue("uid", "");
		util.putValue("token", "");
		util.putValue("phone", "");
		((InkanetApplication)getApplication()).getLoginInfoEntity();
		// Resets the static login flag and drops the car and user info held by the shared entity.
		LoginInfoEntity.setIsLogin(false);
		((InkanetApplication)getApplication()).getLoginInfoEntity().setCarInfoEntity(null);
		((InkanetApplication)getApplication()).getLoginInfoEntity().setUserInfoEntity(null);
		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	private void sendLogoutBroadcast(){
		Intent intent = new Intent();
		intent.setAction("logout_action");
		MainActivity.this.sendBroadcast(intent);
	}
	@Override
	protected void onResume() {
		super.onResume();
			
			getLoginInfoEntity();
			// When logged in, unread messages are fetched on every resume; if the login screen
			// left itself as loginTAG, the tag is cleared and the my-car tab is reselected once.
			if(!LoginInfoEntity.getIsLogin()){
				inboxButton.clearAnimation();					
			}
			else{
				GetUnreadMessageAsyncTask as = new GetUnreadMessageAsyncTask(this);
				as.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);	
				// The early return only skips the tag check; refreshViewState still runs on every
				// path through onResume.
				if (getLoginInfoEntity().getLoginTAG()==null) {
					refreshViewState();
					return;
				}
				if (getLoginInfoEntity().getLoginTAG()==LoginActivity.class) {
					getLoginInfoEntity().setLoginTAG(null);
					setTabSelection(1);
				}	
			}
			refreshViewState();
		
	}
	public class BroadcastMain extends BroadcastReceiver {
		
		public BroadcastMain() { 
			
			
        } 

		@Override
		public void onReceive(Context context, Intent intent) { 
			Bundle bd = intent.getExtras();			
			 // Only intents with extras change the icon; nothing here resets it.
			 if(bd!=null){
				 inboxButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_message_a));				
			 }
			
		}
		
		
	}
	public void refreshViewState(){	
		// The stored model is read again each time, so a vehicle switched on another screen shows
		// up here.
		sModel=util.getStringValue("vehicle_selected");
		 if(mLaunchTab ==1){
			 Log.d("getCarseries", "getCarseries:"+getCarseries());
				// With a bound car, the series decides: AP-series cars get MyCar_AP_Fragmemt,
				// others get MyCarFragment, and each branch removes the other one; the name label
				// is hidden.
				if(getCarseries()!=null){
					if(aPUtil.contain(getCarseries()))
						{
							addFragment(MyCar_AP_Fragmemt.class.getName());
							removeFragment(MyCarFragment.class.getName());
						}
					else
						{
							addFragment(MyCarFragment.class.getName());
							removeFragment(MyCar_AP_Fragmemt.class.getName());
						}  
					txt_name.setVisibility(View.INVISIBLE);
				}
				else{
					 // Without a bound car, the stored model name is shown, and only the exact
					 // value "MG5" selects the AP fragment; a null model falls to MyCarFragment.
					 txt_name.setVisibility(View.VISIBLE);
					 if ((sModel!=null)&&sModel.equals("MG5")) {
						 addFragment(MyCar_AP_Fragmemt.class.getName());
						 removeFragment(MyCarFragment.class.getName());
					}
					 else{
						 addFragment(MyCarFragment.class.getName());
						 removeFragment(MyCar_AP_Fragmemt.class.getName());
					 }
					 
					 txt_name.setText(sModel);
				}
		 }
	
	}
	@Override
	protected void onStop(){
		super.onStop();
		
	}
	@Override
	public void onDestroy() {
		if (receiver != null) {   
			
            // The receiver is set to null after unregistering, so the null check stops it being
            // unregistered a second time.
            this.unregisterReceiver(receiver);
            receiver = null;
        }   
		ReadBitmapUtil.getInstance(this).remove(R.drawable.my_vehicle_img_bg);
		ReadBitmapUtil.getInstance(this).release();
    	super.onDestroy();
    	EventBus.getDefault().unregister(this);
	}
	private void autoLogin() throws ParseException{

		// Runs only when auto-login is enabled, no user id is held yet and the saved timestamp is
		// under 30 days old; the stored username and password are passed in that order.
		if( util.getBooleanValue("auto_login")
				&& !StringUtils.hasText(getUserInfoEntity().getUserId()) 
				&& !isOutOfTime() ){
			LoginAsyncTask loginAsyncTask = new LoginAsyncTask(this,true);
			loginAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 
					util.getStringValue("username"), util.getStringValue("password"));
		}

	}
	
	private Boolean isOutOfTime() throws ParseException{
		Boolean isOut = false;
		long now = System.currentTimeMillis();

		if(!StringUtils.hasText(util.getStringValue("auto_login_limited_time")))
			isOut = false;
		else{
			long latestTime = Long.parseLong(util.getStringValue("auto_login_limited_time"));
			// The L on the last factor makes the final multiply a long, because 2,592,000,000 is
			// larger than int allows. A timestamp from 31 days ago differs by 2,678,400,000, which
			// exceeds this, so auto-login is skipped. An empty timestamp counts as not expired.
			long maxTime = 30 * 24 * 60 * 60 * 1000L;//30天过期
			if(now - latestTime > maxTime )
				isOut = true;
		}

		return isOut;
	}

	private void initViews(){
		rl_title=findViewById(R.id.rl_title);
		img_title=(ImageView) findViewById(R.id.img_title);
		inboxButton= (ImageButton) findViewById(R.id.btn_inbox);
		txt_name=(TextView) findViewById(R.id.txt_name);
		cb_showroom=(CheckBox) findViewById(R.id.cb_showroom);
		cb_mycar=(CheckBox) findViewById(R.id.cb_mycar);
		cb_myprofile=(CheckBox) findViewById(R.id.cb_myprofile);
		rl_buttom = (RelativeLayout) findViewById(R.id.rl_buttom);	
		// Only the tabs and the inbox get listeners here; img_title and txt_name get this listener
		// later, in setTabSelection.
		cb_showroom.setOnClickListener(this);
		cb_mycar.setOnClickListener(this);
		cb_myprofile.setOnClickListener(this);	
		inboxButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// img_title is clickable only on the profile tab, where it acts as a back button.
		case R.id.img_title:		
			setTabSelection(1); 
			Log.i("a","rv_mycar_back");
			break;
		case R.id.txt_name:
			Intent intent=new Intent(MainActivity.this,SwitchVehicleActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_inbox:
			// Logged-in users open their messages; everyone else is sent to the login screen.
			if (LoginInfoEntity.getIsLogin()) {
				Intent messageIntent = new Intent(this,MyMessageActivity.class);
				startActivity(messageIntent);				 
			}
			else{
				Intent loginIntent = new Intent(this, LoginActivity.class);
				startActivity(loginIntent);	
			}

			break;			
		case R.id.cb_showroom:
			setTabSelection(0); 
			Log.i("a","rv_showroom");
			break;
		case R.id.cb_mycar:	
			setTabSelection(1); 
			Log.i("a","rv_mycar");
			break;
		case R.id.cb_myprofile:
			setTabSelection(2); 
			Log.i("a","rv_myprofile");
			break;
			
		default:
			break;
		}
		
	}
	
	/**
	 * 切换到指定的tab标签
	 *
	 */

	public void setTabSelection(int index) {
		// All three boxes are unchecked first, so only the chosen tab's box stays checked.
		clearSelection();
		mLaunchTab=index;
		switch (index) {
		case 0:	

			cb_showroom.setChecked(true);
			rl_title.setVisibility(View.GONE);
			// Showroom is a separate activity, so the tab falls straight back to my car:
			// mLaunchTab ends at 1 and the showroom box is left unchecked under the launched
			// screen.
			setTabSelection(1);
			Intent intent = new Intent(MainActivity.this, SRMGIndexActivity.class);
			startActivity(intent);
			break;
		case 1:	

			cb_mycar.setChecked(true);
			rl_title.setVisibility(View.VISIBLE);
			txt_name.setText(sModel);
			Drawable nav_down = getResources().getDrawable(R.drawable.switch_add_drop_down);
			// setCompoundDrawables uses the drawable's current bounds, so they are set to its
			// minimum size first.
			nav_down.setBounds(0, 0, nav_down.getMinimumWidth(), nav_down.getMinimumHeight());
			txt_name.setCompoundDrawables(null, null, nav_down, null);
			rl_buttom.setVisibility(View.VISIBLE);
			img_title.setImageResource(R.drawable.log_inkanet);
			img_title.setClickable(false);
			txt_name.setOnClickListener(this);
			
			refreshViewState();
					
			break;
			
		case 2:		

			cb_myprofile.setChecked(true);
			rl_title.setVisibility(View.VISIBLE);
			txt_name.setText(R.string.myprofile);
			txt_name.setVisibility(View.VISIBLE);
			txt_name.setCompoundDrawables(null, null, null, null);
			img_title.setImageResource(R.drawable.back);
			img_title.setClickable(true);
			img_title.setOnClickListener(this);
			addFragment(MyprofileFragment.class.getName());
			// The profile tab hides the bottom tab bar; Back or the title image returns to my car.
			rl_buttom.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	private void clearSelection() {
		cb_mycar.setChecked(false);
		cb_myprofile.setChecked(false);
		cb_showroom.setChecked(false);

	}

	@Override
	public void afterBLExecuted(int rId,Bundle bundle) {
		inboxButton.clearAnimation();
		// A positive rId while logged in shows the alert icon, fading it between 40% and full
		// opacity over 600 ms, reversing without end. A positive rId while logged out only clears
		// the animation, and any other rId shows the plain icon.
		if (rId > 0){
			getLoginInfoEntity();
			if(LoginInfoEntity.getIsLogin()){
				inboxButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_message_a));
				alpha(inboxButton, 600, 0.4f, 1.0f,Animation.INFINITE, Animation.REVERSE);
			}		
		}
		else{
			inboxButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_message));					
		}					
	}
	private void alpha(View v, int duration, float fromAlpha, float toAlpha,int repeatCount,int repeatMode){
		AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
		animation.setDuration(duration);
		animation.setRepeatCount(repeatCount);
		animation.setRepeatMode(repeatMode);
		animation.setInterpolator(new LinearInterpolator());
		v.setAnimation(animation);
	}

	@Override
    protected void onStart() {
    	super.onStart();
		getLoginInfoEntity();
		// Logged-out users always see the plain inbox icon when the screen starts.
		if(!LoginInfoEntity.getIsLogin()){
			inboxButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_message));
		}
    }
	public void onEventMainThread(Integer event) {
		// Boxed Integer events from EventBus are unboxed and routed to the int handler below.
		onEventMainThread(event.intValue());
	}
	public void onEventMainThread(int event) {
		Log.d("EventBus", "event:"+event);
		// Only the refresh code from Setting triggers a redraw; other ints are just logged.
		if(Setting.REFRESH_MAIN_VIEW_STATE == event){
			
			refreshViewState();
		}
		
			
	}
	@Override
	public String getCarseries(){
		Log.i("getCarseries", "getCarseries:"+(getCarInfoEntity()==null?"null":getCarInfoEntity().getCarSeries()));
		// Returns null when no car info is held, which checkBindCar and refreshViewState treat as
		// no bound car.
		return getCarInfoEntity()==null?null:getCarInfoEntity().getCarSeries();
	}
	/**
	 * Starts empty and is overwritten from preferences in onCreate and on each refreshViewState.
	 */
	public static String sModel = "";
	

}
