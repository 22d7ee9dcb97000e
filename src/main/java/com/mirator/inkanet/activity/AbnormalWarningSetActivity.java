/*
 * Shows three alarm switches for the current car, loads their states from the server and sends
 * each change back. onCreate binds views and listeners in init, then starts
 * GetAlarmSettingAsyncTask. Every result arrives in afterBLExecuted: request code 0 for the
 * initial load, and 1 to 3 for the abnormal, moving and engine-start switches. A switch shows
 * checked when its flag is false, and the listeners send the inverse of the checked state. rId
 * gates the listeners so switches set from server data send nothing.
 */
package com.mirator.inkanet.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.AlarmSwitchAsyncTask;
import com.mirator.inkanet.asynctask.GetAlarmSettingAsyncTask;
import com.mirator.inkanet.custom.SwitchButton;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.CarAPSeriesDistinguishUtil;

public class AbnormalWarningSetActivity extends BaseActivity implements IBaseUI 
    {
    RelativeLayout alarm_abnomarl_title;
    private LinearLayout alarm_abnomarl_content;
    public SwitchButton abnormal;
    public SwitchButton abnormalMove;
    public SwitchButton abnormalBegin;
    private TitleWidget titleWidget;

    /**
     * Flags as last returned by the server; each switch displays the inverse.
     */
    private boolean abnormaState;
    private boolean movingState;
    private boolean enginState;
    /**
     * 0 blocks switch requests and -1 allows them; only afterBLExecuted changes it.
     */
    private int rId;
    private CarAPSeriesDistinguishUtil aPUtil = new CarAPSeriesDistinguishUtil();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        
        init();
        setListener();

        new GetAlarmSettingAsyncTask(this).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);
        }

   private void setListener() {
        titleWidget.setOnLeftClickListner(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }});
    }
    
    private void init() {
        titleWidget = (TitleWidget)findViewById(R.id.titleWidget);
        alarm_abnomarl_content = (LinearLayout) findViewById(R.id.alarm_abnomarl_content);
        alarm_abnomarl_title = (RelativeLayout) findViewById(R.id.alarm_abnomarl_title);

        abnormal = (SwitchButton) findViewById(R.id.toggle_btn_abnormal);
        // The flags still hold their default false here, so all three switches start checked until
        // the load finishes.
        abnormal.setChecked(!abnormaState);

        abnormalMove = (SwitchButton) findViewById(R.id.toggle_btn_abnormal_move);
        abnormalMove.setChecked(!movingState);

        abnormalBegin = new SwitchButton(this);
        abnormalBegin = (SwitchButton) findViewById(R.id.toggle_btn_abnormal_begin);
        abnormalBegin.setChecked(!enginState);

        // rId stays 0 until the settings have been loaded, so changes made before then are not sent
        abnormal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                if(rId !=0){
                    // The 1 selects the abnormal alarm, the same number as request code 1 in
                    // afterBLExecuted; the sent value is the inverse of the switch, so turning it
                    // off sends true.
                    new AlarmSwitchAsyncTask(AbnormalWarningSetActivity.this,1,!isChecked).executeOnExecutor(
                           AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }});
   
        abnormalMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                if(rId !=0){
                    // 2 selects the moving alarm, matching request code 2.
                    new AlarmSwitchAsyncTask(AbnormalWarningSetActivity.this,2,!isChecked).executeOnExecutor(
                           AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }}); 
        
        abnormalBegin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                if(rId !=0){
                    // 3 selects the engine-start alarm, matching request code 3.
                    new AlarmSwitchAsyncTask(AbnormalWarningSetActivity.this,3,!isChecked).executeOnExecutor(
                           AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }});
        // Hide the abnormal alarm section for the car series listed in CarAPSeriesDistinguishUtil
        if (getCarseries() != null&&aPUtil.contain(getCarseries())){
            alarm_abnomarl_title.setVisibility(View.GONE);
            alarm_abnomarl_content.setVisibility(View.GONE);
        }else{
            alarm_abnomarl_title.setVisibility(View.VISIBLE);
            alarm_abnomarl_content.setVisibility(View.VISIBLE);
        }       
    }

    @Override
    public void afterBLExecuted(int requestCode, Bundle data) {
        // rId is 0 while the switches are set (the initial load, code 0, or a failed switch
        // reverting, codes 1-3), so listeners send nothing. Setting rId to -1 afterwards enables
        // sending.
        rId = 0;
        // A request code outside 0 to 3 leaves rId at 0, so no switch sends anything until another
        // handled result arrives.
        if(requestCode == 0) {
            // A missing key reads as false, which shows that switch checked.
            abnormaState = data.getBoolean("abnormaState");
            movingState = data.getBoolean("movingState");
            enginState = data.getBoolean("enginState");
            
            abnormal.setChecked(!abnormaState);
            abnormalMove.setChecked(!movingState);
            abnormalBegin.setChecked(!enginState);
            rId = -1;
        }else if(requestCode == 1){
            // A switch result updates only its own flag and switch, putting the switch back to the
            // server's state.
            abnormaState = data.getBoolean("abnormaState");
            abnormal.setChecked(!abnormaState);
            rId = -1;
        }else if(requestCode == 2){
            movingState = data.getBoolean("movingState");
            abnormalMove.setChecked(!movingState);
            rId = -1;
        }else if(requestCode == 3){
            enginState = data.getBoolean("enginState");
            abnormalBegin.setChecked(!enginState);

            rId = -1;
        }
    }
    }
