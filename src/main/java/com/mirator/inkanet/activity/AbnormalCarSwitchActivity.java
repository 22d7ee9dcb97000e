/*
 * Lists the user's other bound cars that still have unread alarms and lets the user make one of
 * them the active car. onCreate binds views and listeners, then builds the list: bound vins come
 * from the logged-in user's info, unread counts from the launching intent, and the filtered cars
 * feed a CarChooseAdapter. Tapping a row either refuses the switch when MyCarFragment.CHECK_STATUS
 * is 2 and the choice differs from the current car index, or copies that car's details into the
 * shared car info entity, stores its vin in preferences, posts REFRESH_MAIN_VIEW_STATE on EventBus
 * and closes.
 */
package com.mirator.inkanet.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welreria.telematics.adapter.entity.mp.AlarmUnread;
import com.welreria.telematics.adapter.entity.mp.Vin;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Setting;
import com.mirator.inkanet.adapter.CarChooseAdapter;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.fragment.MyCarFragment;
import com.mirator.inkanet.util.ListUtils;
import com.mirator.inkanet.util.SharedPreferencesUtil;
import com.mirator.inkanet.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AbnormalCarSwitchActivity extends BaseActivity implements OnClickListener, OnItemClickListener {

	public static final String ALARM_SWITCHCAR_TAG = "alarm_switchcar_tag";

	private TitleWidget TitleWidget_car_choose;
	private ListView lsv_car_choose;

	private LinearLayout ll_nobindcar;
	private CarChooseAdapter chooseAdapter;
	private List<Vin> vinList;

	/**
	 * Stays -1 until a row is picked; then it holds the picked car's position in vinList, which is
	 * what becomes the stored car index.
	 */
	private int selectCarIndex = -1;

	private SharedPreferencesUtil sp;

	private List<AlarmUnread> unreads;

	/**
	 * Rows shown in the list; onItemClick positions index into this list, not into vinList.
	 */
	private List<Vin> cacheVinList;
	private Vin currentVin;

	@Override
	protected void onCreate(Bundle saveInstanceBundle) {
		super.onCreate(saveInstanceBundle);
		setContentView(R.layout.activity_choose_car);
		initViews();
		addListeners();
		initVinList();
		sp = new SharedPreferencesUtil(this);
	}

	/**
	 * Unread counts per vin, passed by the launching screen under
	 * AbnormalWarningActivity.UNREADS_TAG; the field stays null when the extra is absent, and
	 * initVinList treats that as empty.
	 */
	private void parseBundle(){
		unreads = (ArrayList<AlarmUnread>)getIntent().getSerializableExtra(AbnormalWarningActivity.UNREADS_TAG);
	}
	
	private void initViews() {
		TitleWidget_car_choose = (TitleWidget) findViewById(R.id.TitleWidget_car_choose);
		lsv_car_choose = (ListView) findViewById(R.id.lsv_car_choose);
		ll_nobindcar = (LinearLayout) findViewById(R.id.ll_nobindcar);
	}

	private void addListeners() {
		TitleWidget_car_choose.setOnLeftClickListner(this);
		lsv_car_choose.setOnItemClickListener(this);
	}

	private void initVinList() {
		TitleWidget_car_choose.setLeftText(R.string.close);
		TitleWidget_car_choose.setLeftBackgroundResource(0);
		findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.lv_right).setEnabled(false);
		
		vinList = getInkanetApplication().getLoginInfoEntity().getUserInfoEntity().getList();
		// Runs here rather than in onCreate because the emptiness check right below needs unreads.
		parseBundle();
		// With no bound cars or no unread data, both the list and the no-car layout are hidden, so
		// only the title bar shows and cacheVinList stays null.
		if(ListUtils.isEmpty(vinList) || ListUtils.isEmpty(unreads)){
			lsv_car_choose.setVisibility(View.GONE);
			ll_nobindcar.setVisibility(View.GONE);
		}else{
			// The current car is the vinList entry at the stored car index; its vin is left out of
			// the list built next.
			currentVin = vinList.get(getCarInfoEntity().getCarIndex());
			initCacheVinList();
		}
	}
	
	// collects the other cars that still have unread alarms
	private void initCacheVinList(){
		this.cacheVinList = new ArrayList<Vin>();
		if(!ListUtils.isEmpty(unreads)){
			for(AlarmUnread unread: unreads){
				if(unread.getCount()!=0){
					if(!ListUtils.isEmpty(vinList)){
						for(Vin vin: vinList){
							if(vin.getVin().equals(unread.getVin())){
								// A vin is added once per matching unread entry with a nonzero
								// count, so an unread list naming the same vin twice shows it
								// twice. Example: current car A with unreads A:3, B:0, C:1 gives
								// the list [C].
								if(!vin.getVin().equals(currentVin.getVin())){
									cacheVinList.add(vin);
								}
							}
						}
					}
				}
			}
		}
		setAdapter();
	}

	/**
	 * The adapter is built only once around cacheVinList; setSelectedItem(-1) then leaves no row
	 * marked as selected.
	 */
	private void setAdapter() {
		if (chooseAdapter == null) {
			chooseAdapter = new CarChooseAdapter(this, cacheVinList, getBitmapCacheManager(), ALARM_SWITCHCAR_TAG);
		}
		lsv_car_choose.setAdapter(chooseAdapter);
		chooseAdapter.setSelectedItem(-1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lv_left:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		complete(position);		
	}

	public void complete(int position){
		Log.i("complete ", "complete ");
		currentVin = cacheVinList.get(position);
		// indexOf uses Vin equality to find the picked car's position in vinList; e.g. row 0
		// holding the second bound car gives index 1.
		selectCarIndex = vinList.indexOf(currentVin);		
		// Because the current car is filtered out of cacheVinList, the index usually differs, so
		// while CHECK_STATUS is 2 a pick usually ends at the refusal toast.
		if(MyCarFragment.CHECK_STATUS == 2 && selectCarIndex != getCarInfoEntity().getCarIndex()){
			// while the check status is 2, switching to another car is not allowed
			ToastUtil.show(this, getString(R.string.notify_forbidchoose));
			finish();
		}else{//normal dispatch
			getCarInfoEntity().setCarIndex(selectCarIndex);
			getCarInfoEntity().setCarNickName(new String(currentVin.getName()));
			getCarInfoEntity().setCarBrand(new String(currentVin.getBrandName()));
			getCarInfoEntity().setVin(currentVin.getVin());
			getCarInfoEntity().setCarModelName(new String(currentVin.getModelName()));
			getCarInfoEntity().setCarPhotoResId(currentVin.getVehiclePhoto());
			getCarInfoEntity().setCarSeries(currentVin.getSeries());
			// The preference key is the user id plus "_vin", e.g. user 42 gives "42_vin", and
			// holds the chosen car's vin.
			SharedPreferencesUtil util = new SharedPreferencesUtil(this);
			util.putValue(getUserInfoEntity().getUserId() + "_"
					+ "vin", currentVin.getVin());
			// Posted only after the entity and preference are updated, so subscribers that read
			// them see the new car.
			EventBus.getDefault().post(Setting.REFRESH_MAIN_VIEW_STATE);
			Log.d("EventBus", "EventBus.getDefault().post(Setting.REFRESH_MAIN_VIEW_STATE)");
			finish();
		}
	}
}
