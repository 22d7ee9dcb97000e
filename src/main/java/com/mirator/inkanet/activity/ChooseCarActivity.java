/*
 * Lets the user pick, unbind and add bound vehicles. The vehicle list is read from the
 * application's login info into vinList and shown in a swipe list. The list's only swipe action
 * asks for confirmation and starts an UnBindCarAsyncTask. That task calls back onDeleteSuccess,
 * which trims the list, moves the selection and republishes the chosen car. Leaving with the left
 * title button copies the adapter's selected row into the shared car info entity, saves its VIN
 * under a per-user preference key and broadcasts "on_car_selected_ation". The right title button
 * and the empty-state button open the bind screen.
 */
package com.mirator.inkanet.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welreria.telematics.adapter.entity.mp.Vin;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.InkanetApplication;
import com.mirator.inkanet.R;
import com.mirator.inkanet.adapter.CarChooseAdapter;
import com.mirator.inkanet.asynctask.UnBindCarAsyncTask;
import com.mirator.inkanet.custom.CustomAlertDialog;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.fragment.MyCarFragment;
import com.mirator.inkanet.swipemenulistview.SwipeMenu;
import com.mirator.inkanet.swipemenulistview.SwipeMenuCreator;
import com.mirator.inkanet.swipemenulistview.SwipeMenuItem;
import com.mirator.inkanet.swipemenulistview.SwipeMenuListView;
import com.mirator.inkanet.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener;
import com.mirator.inkanet.swipemenulistview.SwipeMenuListView.OnSwipeListener;
import com.mirator.inkanet.util.ListUtils;
import com.mirator.inkanet.util.SharedPreferencesUtil;
import com.mirator.inkanet.util.ToastUtil;

import java.util.List;

/**
 * Implements IDelete so that unbind results come back to onDeleteSuccess with the row index that
 * was handed to the task.
 */
public class ChooseCarActivity extends BaseActivity implements
		OnClickListener, UnBindCarAsyncTask.IDelete {
	public static final String MODE_ALARM = "alarm";
	public static final String MODE_NORMAL = "NORMAL";
	private TitleWidget TitleWidget_car_choose;
	private SwipeMenuListView lsv_car_choose;
	private CarChooseAdapter chooseAdapter;
	/**
	 * Holds what the user info entity's getList() returns and is reloaded in onResume and after
	 * each delete; complete and deleteComplete guard it against null before indexing.
	 */
	private List<Vin> vinList;
	private LinearLayout ll_nobindcar;
	private Button btn_bindcar;
	private CustomAlertDialog dialog;
	private SharedPreferencesUtil sp;
	/**
	 * True from a delete until the next row tap; the left title button checks it before
	 * committing.
	 */
	private boolean isNotCompte = false;
	private final static int CLOSE_END_TAG = -1;
	private int END_TAG = CLOSE_END_TAG;
	
	@Override
	protected void onCreate(Bundle saveInstanceBundle) {
		super.onCreate(saveInstanceBundle);
		setContentView(R.layout.activity_choose_car);
		// The list must be loaded before initListView and setAdapter, because the adapter is built
		// around vinList; sp is created last and is only needed by the delete callback.
		initViews();
		addListeners();
		initVinList();
		initListView();
		setAdapter();
		sp = new SharedPreferencesUtil(this);
	}

	private void initViews() {
		TitleWidget_car_choose = (TitleWidget) findViewById(R.id.TitleWidget_car_choose);
		lsv_car_choose = (SwipeMenuListView) findViewById(R.id.lsv_car_choose);
		ll_nobindcar = (LinearLayout) findViewById(R.id.ll_nobindcar);
		btn_bindcar = (Button) findViewById(R.id.btn_bindcar);

	}

	/**
	 * Sets up one red delete action, 100 dp wide, for every row, records the row where a swipe
	 * ended, sends row taps to the adapter and opens a confirmation dialog for the delete action.
	 */
	private void initListView() {
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xD2, 0x23,
						0x2A)));
				// set item width
				deleteItem.setWidth(dp2px(100));
				// set item title
				deleteItem.setTitle(R.string.mymsg_info_del);
				// set item title color and fontsize
				deleteItem.setTitleColor(Color.rgb(0xFF, 0xFA, 0xF0));
				deleteItem.setTitleSize(16);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		// set creator
		lsv_car_choose.setMenuCreator(creator);

		lsv_car_choose.setOnSwipeListener(new OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {
				// swipe start

			}

			@Override
			public void onSwipeEnd(int position) {
				// swipe end
				END_TAG  = position;
			}
		});

		lsv_car_choose.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				chooseAdapter.onRClick(position);
				// A tap changes the pending choice, so the title button must commit it again
				// through complete().
				isNotCompte = false;
			}
		});

		// 侧滑 删除
		lsv_car_choose.setOnMenuItemClickListener(new OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(final int position, SwipeMenu menu,
					int index) {

				// Index 0 is the only item the creator adds: the delete action.
				switch (index) {
				case 0:
					dialog = new CustomAlertDialog(ChooseCarActivity.this);
					dialog.setTitleText(getString(R.string.delete_car_confirm_start)+" '"+new String(vinList.get(position).getName())+"'"+"?");
					dialog.setOnPositiveListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// position is final, so the dialog's button deletes the row that was
							// swiped even though it runs after this callback returns.
							deleteCar(position);// 绑车删除接口
							dialog.dismiss();
						}
					});
					dialog.setOnNegativeListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
					break;
				}

				return false;
			}
		});

	}

	/**
	 * Takes the row's VIN and runs the unbind on the thread pool executor; the row index travels
	 * with the task so onDeleteSuccess removes the matching entry.
	 */
	private void deleteCar(int position) {
		String vin = vinList.get(position).getVin();
		new UnBindCarAsyncTask(this, vin, this, position)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Shifts the selection to fit the shorter list. Deleting the selected row falls back to row 0,
	 * and deleting a row above the selection moves it up one. With row 3 selected and row 1
	 * deleted, the selection becomes 2.
	 */
	@Override
	public void onDeleteSuccess(int dposition) {

		current_Item = chooseAdapter.getSelectItem();
		vinList.remove(dposition);

		if (current_Item == dposition) {
			current_Item = 0;
		} else if (current_Item > dposition) {
			current_Item--;
		} 
		// With rows left, the adjusted selection goes to the adapter and the trimmed list is
		// written back to the user info entity.
		if (vinList.size() > 0) {
			if (current_Item >= 0) {
				chooseAdapter.setSelectedItem(current_Item);
			}
			getInkanetApplication().getLoginInfoEntity().getUserInfoEntity().setList(vinList);
		} else {
				// With no rows left, car info and login info are reset to their no-vehicle values:
				// index -1, no VIN, the default model name (also stored under vehicle_selected)
				// and no cached bitmap.
				getCarInfoEntity().setCarSeries(null);
				getCarInfoEntity().setCarModelName("MG GS");
				getCarInfoEntity().setCarModelYear("");
				getCarInfoEntity().setVin(null);
				getCarInfoEntity().setCarIndex(-1);
				sp.putValue("vehicle_selected", "MG GS");
				
				getInkanetApplication().getLoginInfoEntity().getUserInfoEntity().setList(null);
				getInkanetApplication().getLoginInfoEntity().getCarInfoEntity().setVin(null);
				getInkanetApplication().getLoginInfoEntity().getCarInfoEntity().setCarNickName("");
				getInkanetApplication().getLoginInfoEntity().getCarInfoEntity().setCarModelName("");

				InkanetApplication.setBitmap(null);
		}
		// Reloads from the application so vinList and the screen match what was just written back.
		initVinList();
		refresh();

		// Each successful delete publishes the selection; until another row is tapped, leaving via
		// the title button no longer calls complete().
		deleteComplete();
		isNotCompte = true;
	}

	/**
	 * Converts density-independent pixels to whole pixels for the current screen; at density 2.0,
	 * 100 dp becomes 200.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}

	/**
	 * All three views route to onClick, which dispatches on lv_left, lv_right and btn_bindcar.
	 */
	private void addListeners() {
		TitleWidget_car_choose.setOnLeftClickListner(this);
		TitleWidget_car_choose.setOnRightClickListner(this);
		btn_bindcar.setOnClickListener(this);
	}

	/**
	 * Reloads the list whenever the screen returns, so cars bound in BindCarActitivty show up;
	 * refresh reapplies the selection that onPause saved.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initVinList();
		refresh();
	}

	/**
	 * 
	 * 描述：如果有绑定车辆显示主界面，否则显示提示界面
	 */
	private void refresh() {
		// With rows, the existing adapter gets the new list and the remembered selection, the left
		// button reads complete and the add button is enabled. When the list is empty, the no-car
		// hint replaces the list, the left button shows a back arrow and the right button is
		// hidden and disabled.
		if (!ListUtils.isEmpty(vinList)) {
			lsv_car_choose.setVisibility(View.VISIBLE);
			ll_nobindcar.setVisibility(View.GONE);
			if(chooseAdapter != null){
				chooseAdapter.setVins(vinList);
				chooseAdapter.setSelectedItem(current_Item);
			}else{
				setAdapter();
			}
		
			TitleWidget_car_choose.setLeftText(R.string.complete);
			TitleWidget_car_choose.setLeftBackgroundResource(null);
			findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
			findViewById(R.id.lv_right).setEnabled(true);
		} else {
			lsv_car_choose.setVisibility(View.GONE);
			ll_nobindcar.setVisibility(View.VISIBLE);
			findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
			TitleWidget_car_choose.setLeftText("");
			TitleWidget_car_choose.setLeftBackgroundResource(null);
			TitleWidget_car_choose.setLeftBackgroundResource(R.drawable.back);
			findViewById(R.id.lv_right).setEnabled(false);
		}
	}

	/**
	 * Saves the adapter's selection so onResume can reapply it after the list is reloaded.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (chooseAdapter != null) {
			current_Item = chooseAdapter.getSelectItem();
		}
		
	}

	private void initVinList() {
	
			vinList = getInkanetApplication().getLoginInfoEntity().getUserInfoEntity().getList();
	}

	/**
	 * Selected row index, kept across pause, resume and deletes; setAdapter seeds it from the
	 * stored car index.
	 */
	private int current_Item = 0;

	/**
	 * Creates the adapter only once, then selects the stored car index. A negative index, such as
	 * the -1 left after every car was removed, is treated as row 0.
	 */
	private void setAdapter() {
		if (chooseAdapter == null) {
			chooseAdapter = new CarChooseAdapter(this, vinList,
					getBitmapCacheManager(), lsv_car_choose);
		}
		lsv_car_choose.setAdapter(chooseAdapter);
		current_Item = getCarInfoEntity().getCarIndex();
		if (current_Item < 0) {
			chooseAdapter.setSelectedItem(0);	
			current_Item = 0;		
		} else {
			chooseAdapter.setSelectedItem(current_Item);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Commits the selection unless a delete already published it, then closes the screen.
		case R.id.lv_left:
			if (!isNotCompte) {
				complete();
			}
			finish();
			break;
		case R.id.lv_right:
			gotoBindCarActitivty();
			break;
		case R.id.btn_bindcar:
			gotoBindCarActitivty();
			break;
		default:
			break;
		}
	}

	void gotoBindCarActitivty() {
		startActivity(new Intent(this, BindCarActitivty.class));
	}

	/**
	 * Publishes the adapter's selected row without comparing it to the stored car: copies its
	 * name, model, brand, VIN, photo and series into the car info entity, saves the VIN under
	 * userId_vin and broadcasts on_car_selected_ation. A null or empty list publishes nothing.
	 */
	private void deleteComplete() {

		if (vinList == null || vinList.isEmpty()) {
			return;
		} else {
			int itemIndex = chooseAdapter.getSelectItem();
			
			getCarInfoEntity().setCarIndex(itemIndex);
			getCarInfoEntity().setCarNickName(
					new String(vinList.get(itemIndex).getName()));
			getCarInfoEntity().setCarModelName(
					new String(vinList.get(itemIndex).getModelName()));
			getCarInfoEntity().setCarBrand(
					new String(vinList.get(itemIndex).getBrandName()));
			getCarInfoEntity().setVin(vinList.get(itemIndex).getVin());
			getCarInfoEntity().setCarPhotoResId(
					vinList.get(itemIndex).getVehiclePhoto());
			getCarInfoEntity()
					.setCarSeries(vinList.get(itemIndex).getSeries());
			SharedPreferencesUtil util = new SharedPreferencesUtil(this);
			util.putValue(getUserInfoEntity().getUserId() + "_" + "vin",
					vinList.get(itemIndex).getVin());
			// 方式一刷新
			Intent intent = new Intent("on_car_selected_ation");
			sendBroadcast(intent);
		}
	}

	/**
	 * Publishes like deleteComplete, but only when the selected row differs from the stored car
	 * index, so leaving without a change sends no broadcast.
	 */
	private void complete() {
		Log.i("complete ", "complete ");
		if (vinList == null || vinList.isEmpty()) {
			return;
		} else {
			int itemIndex = chooseAdapter.getSelectItem();
				
			// When MyCarFragment.CHECK_STATUS equals 2, a different car cannot be chosen: a notice
			// is shown and the screen closes with the stored car unchanged.
			if (MyCarFragment.CHECK_STATUS == 2
					&& itemIndex != getCarInfoEntity().getCarIndex()) {
				ToastUtil.show(this, getString(R.string.notify_forbidchoose));
				finish();
			} else if (itemIndex != getCarInfoEntity().getCarIndex()) {
				getCarInfoEntity().setCarIndex(itemIndex);
				getCarInfoEntity().setCarNickName(
						new String(vinList.get(itemIndex).getName()));
				getCarInfoEntity().setCarModelName(
						new String(vinList.get(itemIndex).getModelName()));
				getCarInfoEntity().setCarBrand(
						new String(vinList.get(itemIndex).getBrandName()));
				getCarInfoEntity().setVin(vinList.get(itemIndex).getVin());
				getCarInfoEntity().setCarPhotoResId(
						vinList.get(itemIndex).getVehiclePhoto());
				getCarInfoEntity().setCarSeries(
						vinList.get(itemIndex).getSeries());
				SharedPreferencesUtil util = new SharedPreferencesUtil(this);
				util.putValue(getUserInfoEntity().getUserId() + "_" + "vin",
						vinList.get(itemIndex).getVin());
				// 方式一刷新
				Intent intent = new Intent("on_car_selected_ation");
				sendBroadcast(intent);
			}
		}
	}
}
