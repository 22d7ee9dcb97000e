/*
 * Shows the alarm list for the currently selected car, and a banner when other cars have unread
 * alarms. Two requests, one for unread counts per car and one for the alarm list, run in parallel,
 * and each reports back through onSuccess or onFail with its task TAG; the handlers switch panels
 * and fill the list. Tapping a row or choosing the swipe delete item sends a one-entry status
 * update; mInfo remembers which alarm it was for, so updateItem can apply the result. onResume
 * compares the selected car's VIN with currentVin and reloads everything when it has changed.
 */
package com.mirator.inkanet.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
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
import com.mirator.inkanet.custom.RoundImageView;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.entity.CarInfoEntity;
import com.mirator.inkanet.listeners.IKOnTaskFinishListener;
import com.mirator.inkanet.swipemenulistview.SwipeMenu;
import com.mirator.inkanet.swipemenulistview.SwipeMenuCreator;
import com.mirator.inkanet.swipemenulistview.SwipeMenuItem;
import com.mirator.inkanet.swipemenulistview.SwipeMenuListView;
import com.mirator.inkanet.util.ListUtils;
import com.mirator.inkanet.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class Abnormal_WarningActivity extends BaseActivity implements IKOnTaskFinishListener,
							View.OnClickListener{

	/**
	 * Bundle key under which dispatchIntent hands the chosen alarm to its detail screen.
	 */
	public static final String ALARM_MSG_TAG = "alarm_msg_tag";
	/**
	 * Bundle key for the per-car unread counts passed to the car switch screen.
	 */
	public static String UNREADS_TAG = "unreads";
	/**
	 * Status codes sent as the update's status type and as the update task's string parameter;
	 * updateItem compares the returned code with them.
	 */
	public final static int TYPE_DEL = 0;
	public final int TYPE_READ = 1;
	
	/**
	 * END_TAG holds the row where the last swipe ended, or -1 when none; onItemClick uses it to
	 * swallow the click that ends a swipe. Example: a swipe ends on row 3, so END_TAG becomes 3;
	 * the next item click only resets it to -1 and opens nothing.
	 */
	private static final int CLOSE_END_TAG = -1;
	private int END_TAG = CLOSE_END_TAG;

	private TitleWidget tw_title;
	private TextView txt_carname;
	private TextView txt_carinfo;
	private LinearLayout bad_network;// 网络不好
	private LinearLayout ll_currentcar_warn, ll_nowarning,ll_othercar_warn;// 当前车有报警信息,没有报警信息,其他车有报警信息
	private RoundImageView img_car_bg;
	private Button btn_switchcar, btn_reload;
	private SwipeMenuListView mListView;
	private MessageAdapter adapter;
	/**
	 * Replaced wholesale by updateUIByAlarmList; the adapter reads through this field, so it sees
	 * the new list after notifyDataSetChanged.
	 */
	private List<MPAlarmInfo> mMessageItems = new ArrayList<MPAlarmInfo>();
	/**
	 * Holds the single update built by each reqUpdates call.
	 */
	private List<MPAlarmInfoUpdate> updates = new ArrayList<MPAlarmInfoUpdate>();
	/**
	 * Only replaced when another car has unread alarms, then forwarded to the car switch screen.
	 */
	private LinkedList<AlarmUnread> unreads = new LinkedList<AlarmUnread>();
	/**
	 * Alarm of the most recent reqUpdates call; the update result is applied to it.
	 */
	private MPAlarmInfo mInfo;
	/**
	 * VIN whose data was last loaded; onResume reloads when the selected car's VIN differs.
	 */
	private String currentVin;

	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat mFormat = new SimpleDateFormat(
			"dd/MM/yyyy HH:mm:ss");

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_abnormitywarn);
		bindViews();
		setListeners();
		initListView();
		setAdapter();
		
		// Recorded before init so onResume has a VIN to compare against.
		currentVin = getCarInfoEntity().getVin();
		init();
	}

	private void init() {
		CarInfoEntity entity = getCarInfoEntity();
		txt_carname.setText(entity.getCarNickName());
		txt_carinfo.setText(entity.getCarModelName() + " ");
		
		// Model names are checked in order and the first substring match picks the default
		// picture; a missing model name falls back to the generic car drawable.
		if(entity !=null && entity.getCarModelName()!=null){
			if(entity.getCarModelName().contains("MG5")){
				setCarBg(R.drawable.default_car_photo_mg5);
			}else if(entity.getCarModelName().contains("New MG6")){
				setCarBg(R.drawable.default_car_photo_mg6);
			}else{
				setCarBg(R.drawable.default_car_photo_mg_gs);
			}
		}else{
			setCarBg(R.drawable.car);
		}

		// Both tasks go to the thread pool, so they run at once and their results may arrive in
		// either order.
		new AlarmUnreadReqAsyncTask(this)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		new AlarmListReqAsyncTask(this)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Without a VIN recorded at creation, or without a current VIN, nothing is reloaded.
		if(TextUtils.isEmpty(currentVin))
			return;
		if(getCarInfoEntity() == null || getCarInfoEntity().getVin() ==null)
			return;
		// Reloads only when the selected car changed while this screen was hidden, for example
		// after the car switch screen.
		if(!getCarInfoEntity().getVin().equals(currentVin)){
			currentVin = getCarInfoEntity().getVin();
			init();
		}
	}
	
	/**
	 * Clears the view and shows the default picture first; if the car has a photo key, the view is
	 * tagged with it and the cache's result for that key, fetched with the view's callback,
	 * replaces the default.
	 */
	private void setCarBg(int resouceId){
		img_car_bg.setImageBitmap(null);
		img_car_bg.setImageResource(resouceId);
		String key = getCarInfoEntity().getCarPhotoResId();
		if (key != null && !"".equals(key)) {
			img_car_bg.setUUID(key);
			Bitmap bitmap = getBitmapCacheManager().getBitmap(key, img_car_bg.getBitmapCallback());
			img_car_bg.setImageBitmap(bitmap);
		}
	}

	private void bindViews() {
		tw_title = (TitleWidget) findViewById(R.id.tw_title);
		ll_othercar_warn = (LinearLayout)findViewById(R.id.ll_othercar_warn);
		btn_switchcar = (Button)findViewById(R.id.btn_switchcar);
		ll_currentcar_warn = (LinearLayout) findViewById(R.id.ll_currentcar_warn);
		img_car_bg = (RoundImageView) findViewById(R.id.img_car_bg);
		txt_carname = (TextView) findViewById(R.id.txt_carname);
		txt_carinfo = (TextView) findViewById(R.id.txt_carinfo);
		mListView = (SwipeMenuListView) findViewById(R.id.mlistView);
		ll_nowarning = (LinearLayout) findViewById(R.id.ll_nowarning);
		bad_network = (LinearLayout) findViewById(R.id.bad_network);
		btn_reload = (Button) findViewById(R.id.btn_reload);
	}

	private void setListeners() {
		tw_title.setOnLeftClickListner(this);
		tw_title.setOnRightClickListner(this);
		btn_switchcar.setOnClickListener(this);
		btn_reload.setOnClickListener(this);
		
	}

	private void setAdapter() {
		// Starts empty; rows appear once the alarm list request succeeds.
		mMessageItems = new ArrayList<MPAlarmInfo>();
		adapter = new MessageAdapter();
		mListView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		switch (id) {
		case R.id.btn_switchcar:// 转到切换车
			gotoSwitchCar();
			break;
		case R.id.btn_reload:// 重新加载
			reload();
			break;
		case R.id.lv_left:// 返回
			finish();
			break;
		case R.id.lv_right:// 转到设置页面
			gotoSet();
			break;
		default:
			break;
		}
	}

	/**
	 * Reruns the same two requests as init without refreshing the car header.
	 */
	private void reload() {
		new AlarmUnreadReqAsyncTask(this)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		new AlarmListReqAsyncTask(this)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void gotoSet() {
		Intent intent = new Intent(this,
				AbnormalWarningSetActivity.class);
		this.startActivity(intent);
	}

	private void gotoSwitchCar() {
		Intent intent = new Intent(this,
				AbnormalCarSwitchActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(UNREADS_TAG, unreads);
		intent.putExtras(bundle);
		this.startActivity(intent);
	}

	private void initListView() {
		// Every row gets one red delete item at menu index 0, 90 dp wide.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(210, 35,
						42)));
				deleteItem.setWidth(dp2px(90));
				deleteItem.setTitle(R.string.mymsg_info_del);
				deleteItem.setTitleColor(Color.rgb(255, 250, 240));
				deleteItem.setTitleSize(16);
				menu.addMenuItem(deleteItem);
			}
		};
		mListView.setMenuCreator(creator);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				if (END_TAG == CLOSE_END_TAG) {
					// A plain click marks the alarm read, or opens it directly if it is already
					// read.
					reqUpdates(mMessageItems.get(position), TYPE_READ);
				}else{
					END_TAG = CLOSE_END_TAG;
				}
			}
		});

		mListView
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

					@Override
					public boolean onMenuItemClick(int position, SwipeMenu menu,
							int index) {
						MPAlarmInfo info = mMessageItems.get(position);
						switch (index) {
						// Index 0 is the only item the creator adds.
						case 0:// 删除
							reqUpdates(info, TYPE_DEL);
							break;
						}
						return false;
					}
				});

		mListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {

			}

			@Override
			public void onSwipeEnd(int position) {
				// Remembered so the click that follows the swipe is ignored.
				END_TAG = position;
			}
		});

		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				return false;
			}
		});
	}

	/**
	 * Converts dp to pixels for the current screen; at density 2.0, 90 dp gives 180 px, and the
	 * fraction is truncated.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/**
	 * Title text for the alarm's type.
	 * 
	 * @param info
	 * @return
	 */
	private String getAlarmTitle(MPAlarmInfo info) {
		// Stays empty for type combinations not listed, leaving the row title blank.
		String txtString = "";
		if (info.getAlarmType().getValue() == AlarmType.EnumType.abnormal) {
			if (info.getAbnormalAlarmType().getValue() == AbnormalAlarmType.EnumType.can) {
				txtString = getResources().getString(R.string.carlock_abnomalopen);
			} else if (info.getAbnormalAlarmType().getValue() == AbnormalAlarmType.EnumType.Battery) {
				txtString = getResources().getString(R.string.batteryvoltage_abnomal);
			}

		} else if (info.getAlarmType().getValue() == AlarmType.EnumType.moving) {
			txtString = getResources().getString(R.string.remove_abnormal);
		} else if (info.getAlarmType().getValue() == AlarmType.EnumType.enginStart) {
			txtString = getResources().getString(R.string.engine_abnomal);
		}

		return txtString;
	}

	private void reqUpdates(MPAlarmInfo updateInfo, int updateType) {
		// A non-empty list is replaced by a fresh one instead of cleared, so the list handed to an
		// earlier update task is not emptied.
		if (!ListUtils.isEmpty(updates)) {
			updates = new ArrayList<MPAlarmInfoUpdate>();
		} else {
			updates.clear();
		}

		// Set before any return so updateItem and the direct path both refer to this alarm.
		mInfo = updateInfo;
		MPAlarmInfoUpdate update = new MPAlarmInfoUpdate();
		update.setAlarmInfoID(updateInfo.getAlarmInfoID());
		update.setStatusType(updateType);
		updates.add(update);

		if (updateType == TYPE_READ) {
			// A read request for an alarm that is already read skips the network and opens its
			// detail screen straight away.
			if (!updateInfo.getUnread()) {// 已读
				dispatchIntent(updateInfo);
				return;
			}
		}

		// The update type is also passed as the task's parameter, and onSuccess receives it back
		// as an Integer.
		new AlarmUpdateAsyncTask(this, updates)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						String.valueOf(updateType));
	}

	class MessageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mMessageItems.size();
		}

		@Override
		public MPAlarmInfo getItem(int position) {
			return mMessageItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			MPAlarmInfo alarmInfo = mMessageItems.get(index);
			
			if (null == convertView) {
				convertView = View.inflate(getApplicationContext(),
						R.layout.listitem_slideview_content, null);
				// The holder stores itself as the view's tag, so getTag below works for fresh and
				// recycled rows alike.
				new ViewHolder(convertView);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
			// Alarm time is in seconds, so it is multiplied to milliseconds: 1,000 s gives
			// 1,000,000 ms.
			Date date = new Date(alarmInfo.getAlarmTime().getSeconds() * 1000);

			// A checked box means the alarm has been read.
			holder.markIcon.setChecked(!alarmInfo.getUnread());
			holder.title.setText(getAlarmTitle(alarmInfo));
			holder.msg.setText(mFormat.format(date));
			return convertView;
		}

		class ViewHolder {
			public TextView title;
			public TextView msg;
			public CheckBox markIcon;
			public ViewGroup deleteHolder;

			public ViewHolder(View view) {
				markIcon = (CheckBox) view.findViewById(R.id.chb_warning);
				title = (TextView) view.findViewById(R.id.txt_title);
				msg = (TextView) view.findViewById(R.id.txt_msg);

				view.setTag(this);
			}
		}

	}

	/**
	 * For the two fetch tasks, errCode 0 is treated as a network failure: the bad-network panel
	 * replaces all content panels and the right title button is hidden. A nonzero code shows a
	 * toast such as the message followed by "(500)", hides the bad-network and no-alarm panels,
	 * keeps the list panel visible for list failures, and hides the other-car banner for
	 * unread-count failures.
	 */
	@Override
	public void onFail(String tag, int errCode, String errMsg) {
		Log.i(tag, "onFail");
		tw_title.findViewById(R.id.lv_right).setVisibility(View.VISIBLE);
		String code = "";
		if (errCode != 0) {
			code = "(" + errCode + ")";
		}
		if (errCode == 0 && !tag.equals(AlarmUpdateAsyncTask.TAG)) {
			bad_network.setVisibility(View.VISIBLE);
			tw_title.findViewById(R.id.lv_right).setVisibility(View.INVISIBLE);
			ll_currentcar_warn.setVisibility(View.GONE);
			ll_nowarning.setVisibility(View.GONE);
			ll_othercar_warn.setVisibility(View.GONE);
		}
		if (errCode != 0) {
			bad_network.setVisibility(View.GONE);
			ll_nowarning.setVisibility(View.GONE);
			ToastUtil.show(this, errMsg + code);
			if (tag.equals(AlarmUnreadReqAsyncTask.TAG)) {
				ll_othercar_warn.setVisibility(View.GONE);
			}

			if (tag.equals(AlarmListReqAsyncTask.TAG)) {
				ll_currentcar_warn.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The tag picks the handler and the cast for the payload; any success hides the bad-network
	 * panel.
	 */
	@Override
	public void onSuccess(String tag, Object entity) {
		Log.i(tag, "onSuccess");
		bad_network.setVisibility(View.GONE);
		tw_title.findViewById(R.id.lv_right).setVisibility(View.VISIBLE);
		if (tag.equals(AlarmUnreadReqAsyncTask.TAG)) {
			@SuppressWarnings("unchecked")
			List<AlarmUnread> list = (List<AlarmUnread>) entity;
			readOtherCarAlarm(list);
		} else if (tag.equals(AlarmListReqAsyncTask.TAG)) {
			@SuppressWarnings("unchecked")
			List<MPAlarmInfo> list = (List<MPAlarmInfo>) entity;
			updateUIByAlarmList(list);
		} else if (tag.equals(AlarmUpdateAsyncTask.TAG)) {
			int updateType = (Integer)entity;
			updateItem(updateType);
		}
	}

	/**
	 * Does nothing if no update was requested; a delete removes the alarm by equality, a read
	 * clears its unread flag and opens its detail screen, and both refresh the list.
	 */
	private void updateItem(int updateType) {
		if(mInfo == null)
			return;
		
		if(updateType == TYPE_DEL){
			mMessageItems.remove(mInfo);
		}else if(updateType == TYPE_READ){
			mInfo.setUnread(false);
			dispatchIntent(mInfo);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * The banner shows only if some entry for a different VIN has a nonzero count. Example:
	 * current VIN A with [A:3, B:0] hides it; [A:0, B:2] shows it and keeps the list for the
	 * switch screen.
	 */
	private void readOtherCarAlarm(List<AlarmUnread> list) {
		if(ListUtils.isEmpty(list)){
			ll_othercar_warn.setVisibility(View.GONE);
		}
		boolean hasOtherAlarm = false;
		for (AlarmUnread unread : list) {
			if (!unread.getVin().equals(getCarInfoEntity().getVin())) {
				if (unread.getCount() != 0) {// 有其他车拥有未读报警信息
					hasOtherAlarm = true;
					break;
				}
			}
		}
		if(!hasOtherAlarm){
			ll_othercar_warn.setVisibility(View.GONE);
		}else{
			ll_othercar_warn.setVisibility(View.VISIBLE);
			unreads = (LinkedList<AlarmUnread>) list;
		}
	}
	
	/**
	 * An empty result hides the list panel and shows the no-alarm panel, leaving mMessageItems as
	 * it was.
	 */
	private void updateUIByAlarmList(List<MPAlarmInfo> list) {
		if(ListUtils.isEmpty(list)){
			ll_currentcar_warn.setVisibility(View.GONE);
			ll_nowarning.setVisibility(View.VISIBLE);
		}else{
			ll_currentcar_warn.setVisibility(View.VISIBLE);
			ll_nowarning.setVisibility(View.GONE);
			mMessageItems = list;
			// Sorts newest first: alarms at 100 s and 200 s are listed as 200 then 100.
			Collections.sort(mMessageItems, new Comparator<MPAlarmInfo>() {
				@Override
				public int compare(MPAlarmInfo lhs, MPAlarmInfo rhs) {
					Date date1 = new Date(lhs.getAlarmTime().getSeconds() * 1000);
					Date date2 = new Date(rhs.getAlarmTime().getSeconds() * 1000);
					return date2.compareTo(date1);
				}
			});
			adapter.notifyDataSetChanged();
		}
	}

	
	/**
	 * Picks the detail screen with the same type mapping as getAlarmTitle; when no branch matches,
	 * no component is set and nothing is started.
	 */
	private void dispatchIntent(MPAlarmInfo alarmInfo) {
		if(alarmInfo != null){
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable(ALARM_MSG_TAG, alarmInfo);
			intent.putExtras(bundle);
			
			if (alarmInfo.getAlarmType().getValue() == AlarmType.EnumType.abnormal) {
				if (alarmInfo.getAbnormalAlarmType().getValue() == AbnormalAlarmType.EnumType.can) {
					intent.setClass(this, AbnormalDoorStatusActivity.class);
				} else if (alarmInfo.getAbnormalAlarmType().getValue() == AbnormalAlarmType.EnumType.Battery) {
					intent.setClass(this, AbnormalBatteryVoltageActivity.class);
				}

			} else if (alarmInfo.getAlarmType().getValue() == AlarmType.EnumType.moving) {
				intent.setClass(this, AbnormalRemoveActivity.class);
			} else if (alarmInfo.getAlarmType().getValue() == AlarmType.EnumType.enginStart) {
				intent.setClass(this, AbnormalEngineActivity.class);
			}
			if (intent.getComponent() != null) {
				startActivity(intent);
			}
		}
	}
}
