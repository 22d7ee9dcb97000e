/*
 * Lets the user pick a car brand, arctic and year from a ChoiceDialog list and writes each
 * confirmed pick into its EditText field. Tapping the brand field calls showChoiceDialog with the
 * brand list and a title resource id. That id both titles the dialog and tells the shared
 * listeners which field, and which pending and committed values, to update. A row tap only stores
 * a pending value, the dialog's right button commits it to the field, and the left button discards
 * it.
 */
package com.mirator.inkanet.fragment;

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
import com.mirator.inkanet.custom.ChoiceDialog;
import com.mirator.inkanet.custom.ITitleWidget;
import com.mirator.inkanet.custom.TitleWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class ChoiceDialogTest extends BaseFragment implements IBaseUI{
    private View mainView;
    protected static final String TAG = ChoiceDialogTest.class.getName();
    /**
     * Three input fields; initListener routes their clicks to onClick, which opens the dialog for
     * the matching list.
     */
    private EditText select_car_brand, select_arctic, select_car_year;
    private TitleWidget titleWidget;
    List<VehicleModel> mVehicleModels = new ArrayList<>();
    TreeMap<String, List<VehicleModel>> mVehicleModelMap = new TreeMap<>();
    ArrayList<String> mBrands = new ArrayList<>();
    HashMap<String, ArrayList<Long>> mBrandMap = new HashMap<>();
    ArrayList<Long> mBrandIds = new ArrayList<>();
    ArrayList<String> mModelIdList = new ArrayList<>();
    ArrayList<String> mModelYearList = new ArrayList<>();
    /**
     * Each Tmp value holds the row tapped in an open dialog. It is copied to its non-Tmp partner,
     * and shown in its field, only when the dialog's right button is pressed.
     */
    private String mSelectBrandTmp, mSelectArcticTmp, mSelectCarYearTmp,
            mSelectBrand, mSelectArctic,  mSelectCarYear;

    private String realName;
    private String vin;
    private String idNo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // initView must run before initListener, because the listeners are attached to the views
        // it looks up; initData runs last and fills the brand list that the dialog shows.
        mainView = inflater.inflate(R.layout.bind_car_car_info_set, container, false);
        initView();
        initListener();
        initData();
        return mainView;
    }

    void initData(){
        // Replaces the list with ten entries, "w0" to "w9", which become the rows of the brand
        // dialog.
        mBrands = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            mBrands.add("w"+i);
        }
    }

    private void initListener() {
        titleWidget.setOnRightClickListner(onRightClickListner);
        titleWidget.setOnLeftClickListner(onLeftClickListner);
        select_car_brand.setOnClickListener(this);
        select_arctic.setOnClickListener(this);
        select_car_year.setOnClickListener(this);
    }

    private void initView() {
        // The host activity must implement ITitleWidget, or this cast throws ClassCastException;
        // the title bar belongs to the activity, not to this fragment's layout.
        titleWidget = ((ITitleWidget) getActivity()).getTitleWidget();
        titleWidget.setRightText(R.string.finish);
        select_car_brand = (EditText) mainView.findViewById(R.id.select_car_brand);
        select_arctic = (EditText) mainView.findViewById(R.id.select_arctic);
        select_car_year = (EditText) mainView.findViewById(R.id.select_car_year);
    }

    /**
     * titleId must be one of the three select_* string ids for any field to change; any other id
     * still shows the dialog, but every switch below falls to default and updates nothing.
     */
    void showChoiceDialog(ArrayList<String> data, final int titleId) {
        final ChoiceDialog choiceDialog = new ChoiceDialog(
                getActivity());
        choiceDialog.setTitle(titleId);
        choiceDialog.setCanceledOnTouchOutside(false);

        choiceDialog.setItemData(data);
        choiceDialog
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        // Records the tapped row so the dialog can highlight it; the adapter
                        // refresh below redraws the rows with the new position.
                        mPosition = position;
                        choiceDialog.setPosition(mPosition);
                        Log.d(TAG, "点击了第:" + position);
                        // The row layout must contain a TextView with id tv, and its text becomes
                        // the pending value.
                        TextView tv = (TextView) view.findViewById(R.id.tv);
                        switch (titleId) {
                            // Picking a value clears the field that depends on it. A new arctic
                            // empties the year field and a new brand empties the arctic field, so
                            // an older lower-level choice is not kept under a changed parent.
                            case R.string.select_arctic:
                                mSelectArcticTmp = tv.getText() + "";
                                select_car_year.setText("");
                                break;
                            case R.string.select_car_brand:
                                mSelectBrandTmp = tv.getText() + "";
                                select_arctic.setText("");
                                break;
                            case R.string.select_car_year:
                                mSelectCarYearTmp = tv.getText() + "";
                                break;
                            default:
                                break;
                        }
                        choiceDialog.setPosition(position);
                        choiceDialog.getAdapter().notifyDataSetChanged();
                    }
                });

        choiceDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (titleId) {
                    case R.string.select_arctic:
                        // Commits the pending value. If no row was tapped since the last cancel,
                        // the pending value is null, so the committed value becomes null too.
                        mSelectArctic = mSelectArcticTmp;
                        select_arctic.setText(mSelectArctic);
                        break;
                    case R.string.select_car_brand:
                        mSelectBrand = mSelectBrandTmp;
                        select_car_brand.setText(mSelectBrand);
                        break;
                    case R.string.select_car_year:
                        mSelectCarYear = mSelectCarYearTmp;
                        select_car_year.setText(mSelectCarYear);
                        break;
                    default:
                        break;
                }
                Log.d(TAG, "点击ChoiceDialog右边按钮");
                choiceDialog.dismiss();
            }
        });
        choiceDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "点击ChoiceDialog左边按钮");
                // Cancel drops only this dialog's pending value; the committed value and the field
                // text stay as they were.
                clearSelectValue(titleId);
                choiceDialog.dismiss();
            }
        });

        choiceDialog.show();
    }

    View.OnClickListener onLeftClickListner = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Log.d("", "返回");
            popBackStackFragment();
        }
    };
    View.OnClickListener onRightClickListner = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            Log.d("", "完成");
            if(realName == null || idNo == null || vin != null){
            }
        }
    };

    /**
     * Last row tapped in whichever dialog was open most recently; all three dialogs share this
     * field.
     */
    private int mPosition;

    void clearSelectValue(int titleId) {
        switch (titleId) {
            case R.string.select_arctic:
                mSelectArcticTmp = null;
                break;
            case R.string.select_car_brand:
                mSelectBrandTmp = null;
                break;
            case R.string.select_car_year:
                mSelectCarYearTmp = null;
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the brand field opens a dialog here; clicks on the arctic and year fields reach the
        // default branch.
        switch (v.getId()) {
            case R.id.select_car_brand:
                showChoiceDialog(mBrands, R.string.select_car_brand);
                break;
            default:
                break;
        }
    }

    @Override
    public void afterBLExecuted(int rId, Bundle bundle) {

    }
}
