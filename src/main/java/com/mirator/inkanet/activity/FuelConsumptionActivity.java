/*
 * Shows a vehicle's fuel consumption as an area chart of weekly or monthly points and as a bar
 * chart comparing one selected point with ranking figures. Checking the week or year radio button
 * sets the shared type, fetches that period's series once through FuelEconomyAsyncTask and caches
 * it. Selecting a chart point, by touch through liuhui or by a default index after loading, copies
 * its year, month and week into static fields and starts FuelRankingAsyncTask. Both tasks report
 * back through onSuccess or onFail, which tell them apart by the task's simple class name.
 */
package com.mirator.inkanet.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welreria.telematics.adapter.entity.mp.MP_FuelEconomyRankingResp;
import com.welreria.telematics.adapter.entity.mp.RankingType;
import com.welreria.telematics.adapter.entity.mp.UserFuelConsumptionInfo;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.FuelEconomyAsyncTask;
import com.mirator.inkanet.asynctask.FuelRankingAsyncTask;
import com.mirator.inkanet.custom.AreaChartView;
import com.mirator.inkanet.custom.BarChartView;
import com.mirator.inkanet.entity.FuelConsumption;
import com.mirator.inkanet.listeners.IKOnTaskFinishListener;
import com.mirator.inkanet.util.ListUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class FuelConsumptionActivity extends BaseActivity implements IKOnTaskFinishListener{
	
	private String[] weeks;
	private RadioButton weekRadioBtn,yearRadioBtn;
	private AreaChartView mChartView;
	private BarChartView mBarChartView;
	private static int m = 100;
	private TextView tv_fuelTitle,tv_dataCompare;
	/**
	 * Year, month and week of the selected chart point, read by postFuelRankingAsyncTask; being
	 * static they are shared by every instance of this activity.
	 */
	private static int  week,month,year;
	private List<FuelConsumption> mWeekConsumptions,mMonthConsumptions;
	/**
	 * String ids for the four bar labels, in the order doOnFuelRankingAsyncTaskSuccess fills them:
	 * user, lower, average, higher.
	 */
	private int[] mXvlaue = {R.string.fuel_user,R.string.fuel_use_lower,R.string.fuel_use_average,
            R.string.fuel_use_higher};
	/**
	 * Period currently shown: it decides which cached list setClickX reads and which list a
	 * finished series task fills, and it is passed to both tasks; static, so shared across
	 * instances.
	 */
	static RankingType.EnumType  type = null;
	@Override 
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.activity_fuel_consumption);

		super.onCreate(savedInstanceState);

		weeks = getResources().getStringArray(R.array.weeks);

		weekRadioBtn = (RadioButton)findViewById(R.id.fuel_state_week);

		yearRadioBtn = (RadioButton)findViewById(R.id.fuel_state_year);

		mChartView = (AreaChartView)this.findViewById(R.id.week_areachart); 

		mBarChartView = (BarChartView)findViewById(R.id.fuel_compare_barchart);
		tv_fuelTitle = (TextView) findViewById(R.id.tv_fuelTitle);
		tv_dataCompare = (TextView) findViewById(R.id.data_compare_tv);
		// Chart touches come back as a point index through liuhui to setClickX.
		mChartView.setListenner(liuhui);
		type = RankingType.EnumType.week;
		initDatas();
		setListeners();

		postWeekFuelEconomyTask();

	}
	/**
	 * Creates the empty caches whose emptiness decides whether a period must be fetched. When
	 * aSUtil.contain(getCarseries()) is true it switches to the alternative titles and sets both
	 * charts to a maximum of 25 with 5 grid steps, matching the cap in formatWeekConsumptions.
	 */
	private void initDatas(){

		mWeekConsumptions = new ArrayList<FuelConsumption>();
		mMonthConsumptions = new ArrayList<FuelConsumption>();
		if(aSUtil.contain(this.getCarseries())){
			
			tv_dataCompare.setText(R.string.fuel_year_compare_as21);
			tv_fuelTitle.setText(R.string.fuel_week_datas_as21);
		    mChartView.setMax(25);
		    mChartView.setGrid(5);
		    mBarChartView.setMax(25);
		    mBarChartView.setGrid(5);
		    mBarChartView.setLine(6);
		}else{
			tv_dataCompare.setText(R.string.fuel_year_compare);
			tv_fuelTitle.setText(R.string.fuel_week_datas);
		}

	}

	private void setListeners(){

		titleWidget.setOnLeftClickListner(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Only the newly checked button acts; the button being unchecked also gets a callback with
		// isChecked false, and that call is ignored.
		weekRadioBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					postWeekFuelEconomyTask();
					if(aSUtil.contain(getCarseries())){
						tv_fuelTitle.setText(R.string.fuel_week_datas_as21);
					}else{
						tv_fuelTitle.setText(R.string.fuel_week_datas);
					}
				}
			}
		});

		yearRadioBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					postMothFuelEconomyTask();
					if(aSUtil.contain(getCarseries())){
						tv_fuelTitle.setText(R.string.fuel_year_datas_as21);
					}else{
						tv_fuelTitle.setText(R.string.fuel_year_datas);
					}
				
				}
			}
		});
	
	}
	private LiuhuijiekouListenner liuhui = new  LiuhuijiekouListenner() {
		public void onClick(int go) {
			setClickX(go);
		}
	};
	/**
	 * 添加接口接收CHARTVIEW点击的位置
	 * */
	public interface LiuhuijiekouListenner 
	{
		void onClick(int go);
	}
	/**
	 * Selects point go of the current period: the date fields are cleared, then copied from the
	 * cached entry at index go, and a ranking request is posted. Nothing happens while the list is
	 * empty; go is used directly as an index, so it must be below the list size.
	 */
	public void setClickX(int go){
		Log.v("setClickX",go+"");
		if(type.equals(RankingType.EnumType.week)){
			if(ListUtils.isEmpty(mWeekConsumptions)) return;
			week = 0;
			month = 0;
			year = 0;
			FuelConsumption consumption = mWeekConsumptions.get(go);
			week = consumption.week;
			month = consumption.month;
			year = consumption.year;
		}else{
			if(ListUtils.isEmpty(mMonthConsumptions)) return;
			week = 0;
			month = 0;
			year = 0;
			FuelConsumption consumption = mMonthConsumptions.get(go);
			month = consumption.month;
			week = consumption.week;
			year = consumption.year;
		}
		postFuelRankingAsyncTask();
	} 

	/**
	 * Fetches the weekly series only when none is cached; otherwise it redraws the cache in chart
	 * mode 1 and selects index 3 as the default point.
	 */
	void postWeekFuelEconomyTask(){ 
		type = RankingType.EnumType.week;
		if(ListUtils.isEmpty(mWeekConsumptions)){
			new FuelEconomyAsyncTask(this,type).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); 
		}else{
			mChartView.chartRender(1,mWeekConsumptions);
			setClickX(3);
		}
	}

	/**
	 * Monthly counterpart: fetch once, otherwise redraw in mode 2 and select index 11.
	 */
	void postMothFuelEconomyTask(){
		type = RankingType.EnumType.month;
		if(ListUtils.isEmpty(mMonthConsumptions)){
			new FuelEconomyAsyncTask(this,type).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); 
		}else{
			mChartView.chartRender(2,mMonthConsumptions);
			setClickX(11);
		}
	}
	/** 
	 * 加载X轴对应的值Y值
	 * */

	void postFuelRankingAsyncTask(){
		// Both zero means setClickX copied no point, so no request is sent.
		if(month == 0 && week ==0) return;
		new FuelRankingAsyncTask(this,year,month,week,type).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	@Override
	public void onFail(String tag, int errCode, String errMsg) {
		// A failed ranking request switches the radio button to the other period when that period
		// is cached; setChecked fires that button's listener, which redraws the period and posts a
		// new ranking request.
		if(tag.equals(FuelRankingAsyncTask.class.getSimpleName())){
			if(type.equals(RankingType.EnumType.month)){
				if(!ListUtils.isEmpty(mWeekConsumptions)){
					weekRadioBtn.setChecked(true);
				}
			}else if(type.equals(RankingType.EnumType.week)){
				if(!ListUtils.isEmpty(mMonthConsumptions)){
					yearRadioBtn.setChecked(true);
				}
				
			}
		}else if(tag.equals(FuelEconomyAsyncTask.class.getSimpleName())){
			// A failed series request clears the bar chart by passing null.
			mBarChartView.chartRender(null);
		}
	}
	@Override
	public void onSuccess(String tag, Object resp) {
		if(tag.equals(FuelRankingAsyncTask.class.getSimpleName())){
			doOnFuelRankingAsyncTaskSuccess((MP_FuelEconomyRankingResp) resp);
		}else if(tag.equals(FuelEconomyAsyncTask.class.getSimpleName())){
			doOnFuelEconomyAsyncTaskSuccess((Collection<UserFuelConsumptionInfo>) resp);
		}
	}
	
	private void doOnFuelEconomyAsyncTaskSuccess(Collection<UserFuelConsumptionInfo> userFuelConsumptionInfoList){
		// The result is cast to LinkedList, so the task must deliver that type.
		LinkedList<UserFuelConsumptionInfo> userFuelConsumptionInfos =   (LinkedList<UserFuelConsumptionInfo>)userFuelConsumptionInfoList;
		if(ListUtils.isEmpty(userFuelConsumptionInfos)) return;
		FuelConsumption fuelConsumption;
		List<FuelConsumption> consumptions = new ArrayList<FuelConsumption>();
		int j = 0;
		// Walks the result from last to first, so the chart order is the reverse of the task's
		// order. In week mode the labels come from the weeks array in loop order (j counts up from
		// 0), so the array needs at least as many entries as the result; in month mode the label
		// is the month number.
		for(int i = userFuelConsumptionInfos.size()- 1 ; i >= 0; i--){
			fuelConsumption = new FuelConsumption();
			fuelConsumption.yValue = getRintValue((userFuelConsumptionInfos.get(i).getFuelConsumption()));

			if(type.equals(RankingType.EnumType.week)){
				fuelConsumption.xValue = weeks[j];
				j++;
			}else{
				fuelConsumption.xValue = String.valueOf(userFuelConsumptionInfos.get(i).getMonth());
			}
			fuelConsumption.month = userFuelConsumptionInfos.get(i).getMonth();
			fuelConsumption.week = userFuelConsumptionInfos.get(i).getWeek();
			fuelConsumption.year = userFuelConsumptionInfos.get(i).getYear();
			consumptions.add(fuelConsumption);
		}
		if(type.equals(RankingType.EnumType.week)){
			// addAll appends to the cache; this runs only with an empty cache, because the post
			// methods fetch only then.
			mWeekConsumptions.addAll(consumptions);
			formatWeekConsumptions(mWeekConsumptions);
			mChartView.chartRender(1,mWeekConsumptions);
			week = mWeekConsumptions.get(0).week;
			month = mWeekConsumptions.get(0).month;
			year = mWeekConsumptions.get(0).year;
			// setClickX clears the date fields and copies them again from index 3, replacing the
			// values just taken from index 0.
			setClickX(3);
		}else{
			mMonthConsumptions.addAll(consumptions);
			formatWeekConsumptions(mMonthConsumptions);
			mChartView.chartRender(2,mMonthConsumptions);
			setClickX(11);
		}
	}
	/**
	 * Caps every value at 25 in place, so points stay within the 25 maximum set in initDatas; for
	 * example 31.4 becomes 25.0. It is applied to the monthly list too.
	 */
	private void formatWeekConsumptions(List<FuelConsumption> consumptions){
		if(ListUtils.isEmpty(consumptions)) return;
		for(FuelConsumption fuelConsumption:consumptions){
			if(fuelConsumption.yValue>25){
				fuelConsumption.yValue = 25;
			}
		}
	}
	/**
	 * Builds the four comparison bars. The first is the user's value, or 0.0 when the response has
	 * no user ranking info; then come the minimum, average and maximum from the response, each
	 * converted through getRintValue.
	 */
	private void doOnFuelRankingAsyncTaskSuccess(MP_FuelEconomyRankingResp resp){
		if (resp == null) return;
		FuelConsumption consumption = null;
		List<FuelConsumption> consumptions = new ArrayList<FuelConsumption>();
		consumption = new FuelConsumption();
		consumption.xValue = getResources().getString(mXvlaue[0]) ;
		if(resp.getUserRankingInfo() != null){
			consumption.yValue = getRintValue((resp.getUserRankingInfo().getFuelConsumption()));
		}else{
			consumption.yValue = 0.0;
		}
		consumptions.add(consumption);
		consumption = new FuelConsumption();
		consumption.xValue = getResources().getString(mXvlaue[1]) ;
		consumption.yValue = getRintValue((resp.getMinFuelConsumption()));
		consumptions.add(consumption);

		consumption = new FuelConsumption();
		consumption.xValue = getResources().getString(mXvlaue[2]) ;
		consumption.yValue = getRintValue((resp.getAverageFuelConsumption()));
		consumptions.add(consumption);

		consumption = new FuelConsumption();
		consumption.xValue = getResources().getString(mXvlaue[3]) ;
		consumption.yValue = getRintValue((resp.getMaxFuelConsumption()));
		consumptions.add(consumption);

		mBarChartView.chartRender(consumptions);

	}
	
	/**
	 * Converts a raw integer reading to one decimal with half-even rounding. Normally the result
	 * is num / 100, so 850 gives 8.5. When aSUtil.contain(getCarseries()) is true it is 10000 /
	 * num, so 850 gives 11.76, rounded to 11.8. Zero returns 0.0 without dividing.
	 */
	private double getRintValue(int num){
		BigDecimal am = new BigDecimal(Double.toString(num));
		BigDecimal b = new BigDecimal("100");  
		double  a = 0;
		if(am.doubleValue() != 0){
			if(aSUtil.contain(this.getCarseries())){
				BigDecimal b2 = new BigDecimal("10000");  
				a =  b2.divide(am,1,BigDecimal.ROUND_HALF_EVEN).doubleValue(); 
			}else{
				a = am.divide(b, 1, BigDecimal.ROUND_HALF_EVEN).doubleValue();
			}

		}
		return a;
	}
}
