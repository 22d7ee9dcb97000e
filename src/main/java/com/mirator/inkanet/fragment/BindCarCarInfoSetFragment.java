/*
 * Collects a car's brand, model and model year through three chained pick-lists, then submits the
 * matching model id together with the name, id number and VIN passed in as fragment arguments. The
 * vehicle models in the arguments are grouped by brand into a sorted map, and each level's choices
 * are derived from the pick confirmed above it. Each dialog holds a pending pick in a Tmp field,
 * and only the dialog's confirm button copies it into the chosen value and its text field. The
 * finish button turns the chosen year's position into an index into the model's id list and starts
 * an asynchronous commit. afterBLExecuted then moves on to BindCarMainMobilePhoneSetFragment.
 */
package com.mirator.inkanet.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.welreria.telematics.adapter.entity.mp.VehicleModel;
import com.mirator.inkanet.BaseFragment;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.AddVehicleCommitTask;
import com.mirator.inkanet.custom.ChoiceDialog;
import com.mirator.inkanet.custom.ITitleWidget;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.entity.VehicleModels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * 车辆信息收集
 *
 */
public class BindCarCarInfoSetFragment extends BaseFragment  implements IBaseUI {
    protected final static String TAG = BindCarCarInfoSetFragment.class.getName();
    private View mainView;
    private TitleWidget titleWidget;
    private EditText select_car_brand;
    private EditText select_arctic;
    private EditText select_car_year;

    /**
     * Confirmed picks, set only by a dialog's confirm button; mSelectBrand must be non-null before
     * model or year lists can be built.
     */
    private String mSelectBrand;
    private String mSelectArctic;
    private String mSelectCarYear;
    /**
     * Pending picks while a dialog is open: seeded with the first entry when it opens, replaced on
     * each tap, and copied to the confirmed field on confirm.
     */
    private String mSelectBrandTmp;
    private String mSelectArcticTmp;
    private String mSelectCarYearTmp;

    private int mPosition;

    private String realName;
    private String idNo;
    private String vin;

    List<VehicleModel> mVehicleModels = new ArrayList<VehicleModel>();
    /**
     * Maps each brand to its models; a TreeMap keeps the brand list in ascending String order, so
     * models of brands B, A, B give keys A, B, with B holding two models.
     */
    TreeMap<String, List<VehicleModel>> mVehicleModelMap = new TreeMap<String,List<VehicleModel>>();

    ArrayList<String> mBrands = new ArrayList<String>();
    HashMap<String,ArrayList<Long>> mBrandMap = new HashMap<String, ArrayList<Long>>();

    ArrayList<Long> mBrandIds = new ArrayList<Long>();
    ArrayList<String> mModelIdList = new ArrayList<String>();
    ArrayList<String> mModelYearList = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

       // initView must run before initListener, which uses the title widget and the fields that
       // initView looks up; the data load needs no views.
       mainView = inflater.inflate(R.layout.bind_car_fragment,container,false);
       initView();
       initListener();
       initData();
        return mainView;
    }


    /**
     * 获取请求参数
     */
    void initData() {
        // getArguments() must be non-null here; a missing modelList leaves the map empty, so the
        // brand dialog shows no entries.
        VehicleModels vehicleModels = (VehicleModels)getArguments().getSerializable("modelList");
        if(vehicleModels!=null){
            mVehicleModels.addAll(vehicleModels.vehicleModels);

            //处理品牌对应型号集合
            for (VehicleModel vehicleModel : mVehicleModels) {
                // Creates a brand's list on its first model and appends later ones, keeping the
                // incoming order within each brand.
                if(mVehicleModelMap.get(new String(vehicleModel.getBrand())) == null){
                    ArrayList<VehicleModel> tempList = new ArrayList<VehicleModel>();
                    tempList.add(vehicleModel);
                    mVehicleModelMap.put(new String(vehicleModel.getBrand()),tempList);
                }else{
                    mVehicleModelMap.get(new String(vehicleModel.getBrand())).add(vehicleModel);
                }
            }
        }

        // Any of these three left out of the arguments stays null, and the finish button then
        // submits nothing.
        vin = getArguments().getString("vin");
        realName = getArguments().getString("realName");
        idNo =  getArguments().getString("idNo");
    }

    /**
     * 生成品牌列表
     */
    void getBrands(){
        // Rebuilt from the map each time the brand dialog opens, and this same list object is
        // handed to the dialog.
        mBrands.clear();
        mBrands.addAll(mVehicleModelMap.keySet());
    }

    ArrayList<String> getModelNames(){
        ArrayList<String> modelNames;

        if(mSelectBrand==null){
            Log.d(TAG, "请选择品牌");
            return null;
        }

        // Models under the confirmed brand in their incoming order; each model adds one name, so
        // two models sharing a name give two entries.
        ArrayList<VehicleModel> mVehicleModes = (ArrayList)mVehicleModelMap.get(mSelectBrand);
        modelNames = new ArrayList<String>();
        for (VehicleModel vehicleModel : mVehicleModes) {
            modelNames.add(new String(vehicleModel.getModelName()));
        }

        return modelNames;
    }

    ArrayList<String> getModelYearLists(){

        // Returns the mModelYearList field itself, cleared and refilled on each call, so a list
        // handed out earlier changes with it.
        if(mSelectBrand!=null) {
            ArrayList<VehicleModel> mVehicleModes = (ArrayList) mVehicleModelMap.get(mSelectBrand);
            mModelYearList.clear();
            for (VehicleModel vehicleModel : mVehicleModes) {
                // Only models whose name equals the confirmed model contribute; with no model
                // confirmed nothing matches and the list stays empty, and years of several
                // same-named models are appended one after another.
                if(new String(vehicleModel.getModelName()).equals(mSelectArctic)){
                    // The year string is split on commas with no trimming, so "2015,2016" gives
                    // the two entries "2015" and "2016".
                    String[] ms = vehicleModel.getModelYearList().split(",");
                    for (String string : ms) {
                        mModelYearList.add(string);
                    }
                }
            }
        }else{
            Log.d(TAG, "请选择型号");
            return null;
        }

        return mModelYearList;
    }

    /**
     * Takes the entry at index from the comma-separated modelIdList of the chosen model. An
     * out-of-range index is logged and keeps the earlier value. Returns null when no brand is
     * chosen.
     */
    String getModelId(int index){
        String modelId = null;

        if(mSelectBrand==null){
            Log.d(TAG, "请选择");
            return null;
        }

        ArrayList<VehicleModel> mVehicleModes = (ArrayList)mVehicleModelMap.get(mSelectBrand);
        // If several models share the chosen name, the last one's id wins; an index of -1, which
        // the finish button passes when the year is not in the list, throws here, is logged, and
        // leaves modelId null or at an earlier model's value.
        for (VehicleModel vehicleModel : mVehicleModes) {
            if(!new String(vehicleModel.getModelName()).equals(mSelectArctic)){
                continue;
            }
            try{
                String[] ms = vehicleModel.getModelIdList().split(",");
                // The year list and the id list are read by the same position: years "2015,2016"
                // with ids "101,102" and year 2016 chosen give index 1 and id "102".
                modelId = ms[index];
            }catch (Exception e){
                Log.e(TAG,""+e);
            }
        }

        return modelId;
    }

    /**
     * 栏目点击事件<br>
     * 左侧返回按钮点击时，跳转至上一界面<br>
     * 右侧完成，则完成车辆信息的添加
     */
    View.OnClickListener onLeftClickListner = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            Log.d("", "返回");
            popBackStackFragment();
        }
    };

    View.OnClickListener onRightClickListner = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            Log.d("", "完成");

            //提交车辆信息
            if(realName!=null&&idNo!=null&&vin!=null){
                ArrayList<String> years = getModelYearLists();
                int yearIndex = years == null ? -1 : years.indexOf(mSelectCarYear);
                // The thread pool executor lets this task run alongside other AsyncTasks instead
                // of waiting in the serial default queue; the arguments are model id, name, id
                // number and VIN, in that order.
                new AddVehicleCommitTask(BindCarCarInfoSetFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,getModelId(yearIndex),realName,idNo,vin);
            }
        }
    };

    /**
     * 初始化事件监听
     */
    private void initListener() {
        titleWidget.setOnRightClickListner(onRightClickListner);
        titleWidget.setOnLeftClickListner(onLeftClickListner);

        titleWidget.setLeftBackgroundResource(R.drawable.back);
        titleWidget.setText(R.string.add_car);

        // All three fields route to this fragment's onClick, which picks the dialog by view id.
        select_car_brand.setOnClickListener(this);
        select_arctic.setOnClickListener(this);
        select_car_year.setOnClickListener(this);
    }

    /**
     * 初始化界面布局
     */
    private void initView() {
        // The hosting activity must implement ITitleWidget, otherwise this cast throws
        // ClassCastException.
        titleWidget = ((ITitleWidget) getActivity()).getTitleWidget();
        titleWidget.setRightText(R.string.finish);
        select_car_brand = (EditText)mainView.findViewById(R.id.select_car_brand);
        select_arctic = (EditText)mainView.findViewById(R.id.select_arctic);
        select_car_year = (EditText)mainView.findViewById(R.id.select_car_year);
    }

    /**
     * 弹出选择列表窗口
     * @param data 要展示的数据
     * @param titleId 弹出窗口的标题
     */
    void showChoiceDialog(final ArrayList<String> data, final int titleId){

        // 尚未选择上一级时没有可展示的数据
        if(data==null){
            return;
        }

        // Each opening starts from the first row, matching the Tmp value seeded below.
        mPosition = 0;

        // Preselects the first entry so that confirming without a tap picks it; with an empty
        // list, the Tmp value is left over from an earlier dialog.
        switch(titleId){
            case R.string.select_car_brand:
                if(data.size()>0){
                    mSelectBrandTmp = data.get(0);
                }
                break;
            case R.string.select_arctic:
                if(data.size()>0){
                    mSelectArcticTmp = data.get(0);
                }
                break;
            case R.string.select_car_year:
                if(data.size()>0){
                    mSelectCarYearTmp = data.get(0);
                }
                break;
            default:
        }

        final ChoiceDialog choiceDialog = new ChoiceDialog(getActivity());
        choiceDialog.setTitle(titleId);
        choiceDialog.setCanceledOnTouchOutside(false);
        choiceDialog.setItemData(data);
        choiceDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPosition = position;
                choiceDialog.setPosition(mPosition);
                Log.d(TAG, "点击了第:" + position);
                // The tapped text is read from the row's R.id.tv view rather than from data, and
                // +"" turns the CharSequence into a String.
                TextView tv = (TextView)view.findViewById(R.id.tv);
                switch(titleId){
                    case R.string.select_car_brand:
                        mSelectBrandTmp = tv.getText()+"";

                        break;
                    case R.string.select_arctic:
                        mSelectArcticTmp = tv.getText()+"";
                        break;
                    case R.string.select_car_year:
                        mSelectCarYearTmp = tv.getText()+"";
                        break;
                    default:
                }
                // The adapter is asked to redraw after the new position is handed to the dialog.
                choiceDialog.getAdapter().notifyDataSetChanged();
            }
        });
        choiceDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch(titleId){
                    case R.string.select_car_brand:
                        mSelectBrand = mSelectBrandTmp;
                        select_car_brand.setText(mSelectBrand);

                        // Changing the brand blanks the model and year text, but mSelectArctic and
                        // mSelectCarYear keep their values until they are confirmed again.
                        select_arctic.setText("");
                        select_car_year.setText("");
                        break;
                    case R.string.select_arctic:
                        mSelectArctic = mSelectArcticTmp;
                        select_arctic.setText(mSelectArctic);

                        select_car_year.setText("");
                        break;
                    case R.string.select_car_year:
                        mSelectCarYear = mSelectCarYearTmp;
                        select_car_year.setText(mSelectCarYear);
                        break;
                    default:
                }
                Log.d(TAG, "点击ChoiceDialog右边按钮");

                choiceDialog.dismiss();
            }
        });
        choiceDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "点击ChoiceDialog左边按钮");
                // Cancel drops only the pending pick for this level; the confirmed value and its
                // text are untouched.
                clearSelectValue(titleId);
                choiceDialog.dismiss();
            }
        });
        choiceDialog.show();
    }

    /**
     * 清空中间变量，取消选择
     * @param typeId 弹出窗口的标题
     */
    void clearSelectValue(int typeId){
        switch(typeId){
            case R.string.select_car_brand:
                mSelectBrandTmp = null;
                break;
            case R.string.select_arctic:
                mSelectArcticTmp = null;
                break;
            case R.string.select_car_year:
                mSelectCarYearTmp = null;
                break;
            default:
        }
    }

    @Override
    public void onClick(View v) {
        // The brand list is rebuilt first; the model and year lists come back null when no brand
        // is confirmed, and showChoiceDialog then opens nothing.
        switch(v.getId()){
            case  R.id.select_car_brand:
                getBrands();
                showChoiceDialog(mBrands,R.string.select_car_brand);
            break;
            case  R.id.select_arctic:
                showChoiceDialog(getModelNames(),R.string.select_arctic);
            break;
            case  R.id.select_car_year:
                showChoiceDialog(getModelYearLists(),R.string.select_car_year);
            break;
            default:
        }
    }

    @Override
    public void afterBLExecuted(int rId, Bundle bundle) {
        // rId and bundle are not read; every call moves to BindCarMainMobilePhoneSetFragment in
        // R.id.fl_content with no arguments.
        gotoNext(getActivity(),R.id.fl_content, BindCarMainMobilePhoneSetFragment.class.getName(),null);
    }
}
