/*
 * Lists the current car's alarms in a swipeable list and shows a banner when other cars have
 * unread alarms. onCreate and init fill the car header and start two background requests: one for
 * per-car unread counts and one for this car's alarm list. Every task reports back through
 * onSuccess or onFail, which route by the task's TAG. Tapping a row marks the alarm read on the
 * server, skipped if it is already read, and then opens a detail screen for its type; the delete
 * button in a slid-open row sends a delete request. The target item is held in mItem between
 * reqUpdates and the AlarmUpdateAsyncTask result.
 */
package com.mirator.inkanet.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welreria.telematics.adapter.entity.mp.AbnormalAlarmType;
import com.welreria.telematics.adapter.entity.mp.AlarmType;
import com.welreria.telematics.adapter.entity.mp.AlarmUnread;
import com.welreria.telematics.adapter.entity.mp.MPAlarmInfo;
import com.welreria.telematics.adapter.entity.mp.MPAlarmInfoUpdate;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.AlarmListReqAsyncTask;
import com.mirator.inkanet.asynctask.AlarmUnreadReqAsyncTask;
import com.mirator.inkanet.asynctask.AlarmUpdateAsyncTask;
import com.mirator.inkanet.custom.ListViewCompat;
import com.mirator.inkanet.custom.RoundImageView;
import com.mirator.inkanet.custom.SlideView;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.entity.CarInfoEntity;
import com.mirator.inkanet.entity.MessageItem;
import com.mirator.inkanet.listeners.IKOnTaskFinishListener;
import com.mirator.inkanet.util.ListUtils;
import com.mirator.inkanet.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class AbnormalWarningActivity extends BaseActivity implements
		View.OnClickListener, SlideView.OnSlideListener, AdapterView.OnItemClickListener, IKOnTaskFinishListener {
	/**
	 * Bundle key under which the tapped alarm's MPAlarmInfo is passed to the detail screen.
	 */
	public final static String ALARM_MSG_TAG = "alarm_msg_tag";
	/**
	 * Bundle key for the per-car unread list passed to AbnormalCarSwitchActivity.
	 */
	public static String UNREADS_TAG = "unreads"; 
	private List<MessageItem> mMessageItems = new ArrayList<MessageItem>();
	/**
	 * The one row currently slid open to show its delete button, or null when every row is closed.
	 */
	private SlideView mLastSlideViewWithStatusOn;
	private ListViewCompat lsv_warn;
	private LinearLayout ll_nowarning;
	private RoundImageView img_car_bg;
	private Button btn_switchcar;
	private TextView txt_carname;
	private TextView txt_carinfo;
	private Button btn_reload;
	private LinearLayout ll_currentcar_warn;
	private LinearLayout ll_othercar_warn;
	/**
	 * Holds the single update sent per request; reqUpdates empties it before adding the new entry.
	 */
	private List<MPAlarmInfoUpdate> updates = new ArrayList<MPAlarmInfoUpdate>();
	/**
	 * Unread counts per car, replaced only when readOtherCarAlarm finds another car with unread
	 * alarms.
	 */
	private LinkedList<AlarmUnread> unreads = new LinkedList<AlarmUnread>();
	private SlideAdapter adapter;
	/**
	 * Status types sent in an update request and returned as the AlarmUpdateAsyncTask response, so
	 * updateItem can tell a delete (0) from a read (1).
	 */
	public static final int TYPE_DEL = 0;
	public final int TYPE_READ = 1;
	private TitleWidget tw_title;
	/**
	 * Item targeted by the most recent reqUpdates call; updateItem applies the server result to
	 * it.
	 */
	private MessageItem mItem;
	private SimpleDateFormat mFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private LinearLayout bad_network;
	/**
	 * VIN of the car whose alarms are shown, compared in onResume against the currently selected
	 * car.
	 */
	private String currentVin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_abnormity_warning);
		bindViews();
		setListeners();
		setAdapter();

		currentVin = this.getCarInfoEntity().getVin();

		init();
	}

	private void init() {
		CarInfoEntity entity = this.getCarInfoEntity();

		txt_carname.setText(entity.getCarNickName());
		txt_carinfo.setText(entity.getCarBrand()
				+ " "
				+ entity.getCarModelName()
				+ " "
				+ entity.getCarSeries() + " ");

		setCarBg();

		// Both requests run in parallel on the thread pool and may finish in either order; each
		// result updates a different part of the screen.
		new AlarmUnreadReqAsyncTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
		new AlarmListReqAsyncTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloads header and lists only when the selected car changed while this screen was
		// hidden; an empty currentVin skips the check.
		if (!TextUtils.isEmpty(currentVin)
				&& !this.getCarInfoEntity().getVin().equals(currentVin)) {
			currentVin = this.getCarInfoEntity().getVin();
			init();
		}
	}
	
	private void setCarBg() {
		// The default car drawable goes in first, so a car without a photo key still shows an
		// image.
		img_car_bg.setImageBitmap(null);

		img_car_bg.setImageResource(R.drawable.car);
		String key = getCarInfoEntity().getCarPhotoResId();
		if (key == null || "".equals(key)) {
			return;
		}
		img_car_bg.setUUID(key);
		img_car_bg.setImageBitmap(this.getBitmapCacheManager().getBitmap(key,
				img_car_bg.getBitmapCallback()));
	}

	private void bindViews() {
		tw_title = (TitleWidget) findViewById(R.id.tw_title);
		ll_othercar_warn = (LinearLayout) findViewById(R.id.ll_othercar_warn);
		btn_switchcar = (Button) findViewById(R.id.btn_switchcar);
		ll_currentcar_warn = (LinearLayout) findViewById(R.id.ll_currentcar_warn);
		img_car_bg = (RoundImageView) findViewById(R.id.img_car_bg);
		txt_carname = (TextView) findViewById(R.id.txt_carname);
		txt_carinfo = (TextView) findViewById(R.id.txt_carinfo);
		lsv_warn = (ListViewCompat) findViewById(R.id.lsv_warn);
		ll_nowarning = (LinearLayout) findViewById(R.id.ll_nowarning);
		bad_network = (LinearLayout)this.findViewById(R.id.bad_network);
		btn_reload = (Button)this.findViewById(R.id.btn_reload);
	}
	

	private void setListeners() {
		tw_title.setOnLeftClickListner(this);
		tw_title.setOnRightClickListner(this);
		btn_switchcar.setOnClickListener(this);
		btn_reload.setOnClickListener(this);
	}
	
	private void setAdapter() {
		// The adapter reads this field on every call, so replacing the list later in
		// updateUIByAlarmList is picked up after notifyDataSetChanged.
		mMessageItems = new ArrayList<MessageItem>();

		adapter = new SlideAdapter();
		lsv_warn.setAdapter(adapter);
		lsv_warn.setFocusable(true);
		lsv_warn.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_switchcar:
			gotoSwitchCar();
			break;
		case R.id.btn_reload:
			reload();
			break;
		// lv_left and lv_right are the title widget's left and right buttons, wired in
		// setListeners.
		case R.id.lv_left:
			finish();
			break;
		case R.id.lv_right:
			gotoSet();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Repeats both requests without rebuilding the car header; bound to the retry button on the
	 * bad-network panel.
	 */
	private void reload() {
		new AlarmUnreadReqAsyncTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
		new AlarmListReqAsyncTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	private void gotoSet() {
		Intent intent = new Intent(this, AbnormalWarningSetActivity.class);
		startActivity(intent);
	}

	private void gotoSwitchCar() {
		Intent intent = new Intent(this, AbnormalCarSwitchActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(UNREADS_TAG, unreads);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	@SuppressLint("InflateParams") private class SlideAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		SlideAdapter() {
			super();
			mInflater = getLayoutInflater();
		}

		@Override
		public int getCount() {
			return mMessageItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mMessageItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			SlideView slideView = (SlideView) convertView;
			// A recycled view is reused only if it last showed this same position; any other view
			// is dropped and a new SlideView is built, so rows never share slide state.
			if (slideView != null && slideView.mSlideTag == position) {
				holder = (ViewHolder) slideView.getTag();
			} else {
				View itemView = mInflater.inflate(
						R.layout.listitem_slideview_content, null);
				slideView = new SlideView(AbnormalWarningActivity.this);
				slideView.setContentView(itemView);
				holder = new ViewHolder(slideView);
				slideView.setOnSlideListener(AbnormalWarningActivity.this);
				slideView.setTag(holder);
			}
			slideView.mSlideTag = position;
			final MessageItem item = mMessageItems.get(position);
			item.slideView = slideView;
			// Alarm time arrives in seconds; Date expects milliseconds, e.g. 60 seconds becomes
			// 60000.
			Date date = new Date(item.alarmInfo.getAlarmTime().getSeconds()*1000);
			// Checked means the alarm has been read.
			holder.markIcon.setChecked(!item.alarmInfo.getUnread());
			holder.title.setText(getAlarmTitle(item.alarmInfo));
			holder.msg.setText(mFormat.format(date));
			holder.deleteHolder.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The delete button sits in the slid-open part of the row, so after sending
					// the request the open row is closed and forgotten.
					reqUpdates(item, TYPE_DEL);
					mLastSlideViewWithStatusOn.shrink();
					mLastSlideViewWithStatusOn = null;
				}
			});
			return slideView;
		}
	}

	/**
	 * Maps the alarm type and, for abnormal alarms, its subtype to a string resource; any other
	 * combination gives an empty title.
	 */
	private String getAlarmTitle(MPAlarmInfo info){
		String txtString = "";
		if (info.getAlarmType().getValue() == AlarmType.EnumType.abnormal){	
			if (info.getAbnormalAlarmType().getValue() == AbnormalAlarmType.EnumType.can){
				txtString = getResources().getString(
						R.string.carlock_abnomalopen);
			}else if(info.getAbnormalAlarmType().getValue() == AbnormalAlarmType.EnumType.Battery){
				txtString = getResources().getString(
						R.string.batteryvoltage_abnomal);
			}
		}else if (info.getAlarmType().getValue() == AlarmType.EnumType.moving){
			txtString = getResources().getString(
					R.string.remove_abnormal);
		}else if (info.getAlarmType().getValue() == AlarmType.EnumType.enginStart){
			txtString = getResources().getString(
					R.string.engine_abnomal);
		}
		return txtString;
	}

	public class ViewHolder {
		public CheckBox markIcon;
		public TextView title;
		public TextView msg;
		public ViewGroup deleteHolder;

		ViewHolder(View view) {
			markIcon = (CheckBox) view.findViewById(R.id.chb_warning);
			title = (TextView) view.findViewById(R.id.txt_title);
			msg = (TextView) view.findViewById(R.id.txt_msg);
			deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
		}
	}
	
	private void reqUpdates(MessageItem updateItem, int alarmType) {
		// Both branches leave updates empty, so exactly one update goes out per request.
		if (!ListUtils.isEmpty(updates)) {
			updates = new ArrayList<MPAlarmInfoUpdate>();
		} else {
			updates.clear();
		}
		
		// Remembered so the asynchronous result in updateItem knows which row to remove or mark
		// read.
		mItem = updateItem;
		
		MPAlarmInfoUpdate update = new MPAlarmInfoUpdate();
		update.setAlarmInfoID(updateItem.alarmInfo.getAlarmInfoID());
		update.setStatusType(alarmType);
		updates.add(update);
		// Reading an already-read alarm needs no server call, so its detail screen opens at once;
		// a delete, or a read of an unread alarm, goes to AlarmUpdateAsyncTask with the status
		// type as a string parameter.
		if (alarmType == TYPE_READ && !updateItem.alarmInfo.getUnread()) {
			dispatchIntent(updateItem);
		} else {
			new AlarmUpdateAsyncTask(this, updates).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, alarmType + "");
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// While a row is slid open, a tap only closes it instead of opening an alarm.
		if (mLastSlideViewWithStatusOn != null) {
			mLastSlideViewWithStatusOn.shrink();
			mLastSlideViewWithStatusOn = null;
		}else{
			reqUpdates(mMessageItems.get(position), TYPE_READ);
		}
	}
	
	/**
	 * Picks the detail screen with the same type and subtype checks as getAlarmTitle and passes
	 * the whole MPAlarmInfo.
	 */
	private void dispatchIntent(MessageItem msgItem) {
		if(msgItem != null) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable(ALARM_MSG_TAG, msgItem.alarmInfo);
			intent.putExtras(bundle);
			if (msgItem.alarmInfo.getAlarmType().getValue() == AlarmType.EnumType.abnormal){	
				if (msgItem.alarmInfo.getAbnormalAlarmType().getValue() == AbnormalAlarmType.EnumType.can){
					intent.setClass(this, AbnormalDoorStatusActivity.class);
				}else if(msgItem.alarmInfo.getAbnormalAlarmType().getValue() == AbnormalAlarmType.EnumType.Battery){
					intent.setClass(this, AbnormalBatteryVoltageActivity.class);
				}
			}else if (msgItem.alarmInfo.getAlarmType().getValue() == AlarmType.EnumType.moving){
				intent.setClass(this, AbnormalRemoveActivity.class);
			}else if (msgItem.alarmInfo.getAlarmType().getValue() == AlarmType.EnumType.enginStart){
				intent.setClass(this, AbnormalEngineActivity.class);
			}
			startActivity(intent);	
		}
	}

	@Override
	public void onSlide(View view, int status) {
		// Sliding a different row closes the one that was open.
		if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
			mLastSlideViewWithStatusOn.shrink();
			mLastSlideViewWithStatusOn = null;
		}

		// status 2: item slid open, status 0: item closed
		if (status == 2) {
			mLastSlideViewWithStatusOn = (SlideView) view;
		}else if(status == 0){
			if(mLastSlideViewWithStatusOn != null){
				mLastSlideViewWithStatusOn.shrink();
				mLastSlideViewWithStatusOn = null;
			}
		}
	}

	@Override
	public void onFail(String tag, int errCode, String errMsg) {
		Log.i(tag, "onFail");
		tw_title.findViewById(R.id.lv_right).setVisibility(View.VISIBLE);
		// Appended to the toast only for a nonzero code, e.g. errCode 3 adds "(3)" after the
		// message.
		String eCode = errCode == 0 ? "" : "(" + errCode + ")";

		// Code 0 from the list or unread request counts as a network failure: the retry panel
		// replaces all alarm sections and the title's right button is hidden. An update failure
		// with code 0 changes only the right button.
		if (errCode == 0 && !tag.equals(AlarmUpdateAsyncTask.TAG)) {
			bad_network.setVisibility(View.VISIBLE);
			tw_title.findViewById(R.id.lv_right).setVisibility(View.INVISIBLE);
			ll_currentcar_warn.setVisibility(View.GONE);
			ll_nowarning.setVisibility(View.GONE);
			ll_othercar_warn.setVisibility(View.GONE);
		}
		// A server error shows its message; a failed unread request hides the other-car banner,
		// while a failed list request still shows the current-car section.
		if (errCode != 0) {
			bad_network.setVisibility(View.GONE);
			ll_nowarning.setVisibility(View.GONE);
			ToastUtil.show(this, errMsg + eCode);

			if (tag.equals(AlarmUnreadReqAsyncTask.TAG)) {
				ll_othercar_warn.setVisibility(View.GONE);
			}

			if (tag.equals(AlarmListReqAsyncTask.TAG)) {
				ll_currentcar_warn.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onSuccess(String tag, Object resp) {
		Log.i(tag, "onSuccess");
		// Any success clears the bad-network panel.
		bad_network.setVisibility(View.GONE);
		tw_title.findViewById(R.id.lv_right).setVisibility(View.VISIBLE);
		
		if(tag.equals(AlarmUnreadReqAsyncTask.TAG)){
			// Each cast relies on the named task returning this response type; the update task
			// returns the status type it sent.
			List<AlarmUnread> list = (List<AlarmUnread>) resp;
			readOtherCarAlarm(list);
		}else if(tag.equals(AlarmListReqAsyncTask.TAG)){
			List<MPAlarmInfo> list = (List<MPAlarmInfo>) resp;
			updateUIByAlarmList(list);
		}else if(tag.equals(AlarmUpdateAsyncTask.TAG)){
			int updateType = (Integer)resp;
			updateItem(updateType);
		}
	}
	
	private void updateItem(int updateType) {
		// Delete drops the item from the list; read clears its unread flag and then opens its
		// detail screen.
		if (mItem != null){
			if (updateType == TYPE_DEL){
				mMessageItems.remove(mItem);
			}else if (updateType == TYPE_READ){
				mItem.alarmInfo.setUnread(false);
				dispatchIntent(mItem);
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	private void readOtherCarAlarm(List<AlarmUnread> list) {
		if (ListUtils.isEmpty(list)) {
			ll_othercar_warn.setVisibility(View.GONE);
		}
		boolean hasOtherAlarm = false;
		// Looks for another car with a nonzero unread count. With current car A, the list [A:3,
		// B:0] hides the banner, while [A:0, B:2] shows it and keeps the list for the switch
		// screen.
		for (AlarmUnread unread : list) {
			if (!unread.getVin().equals(this.getCarInfoEntity().getVin())
					&& unread.getCount() != 0) {
				hasOtherAlarm = true;
				break;
			}
		}
		if (!hasOtherAlarm) {
			ll_othercar_warn.setVisibility(View.GONE);
		} else {
			ll_othercar_warn.setVisibility(View.VISIBLE);
			// The cast requires the response list to be a LinkedList.
			unreads = (LinkedList<AlarmUnread>) list;
		}
	}
	
	private void updateUIByAlarmList(List<MPAlarmInfo> list) {
		// An empty result shows the no-warning panel and leaves mMessageItems unchanged.
		if (ListUtils.isEmpty(list)) {
			ll_currentcar_warn.setVisibility(View.GONE);
			ll_nowarning.setVisibility(View.VISIBLE);
			return;
		} else {
			ll_currentcar_warn.setVisibility(View.VISIBLE);
			ll_nowarning.setVisibility(View.GONE);
		}
		// A new list replaces the old one; because the adapter reads this field,
		// notifyDataSetChanged makes it show the new items.
		mMessageItems = new ArrayList<MessageItem>();
		for (MPAlarmInfo alarmInfo : list) {
			MessageItem mItem = new MessageItem();
			mItem.alarmInfo = alarmInfo;
			mMessageItems.add(mItem);
			adapter.notifyDataSetChanged();
		}
	}
}
