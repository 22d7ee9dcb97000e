/*
 * Lets the user change the car's model by picking a brand, then a series, then a year in three
 * chained choice dialogs, and submits the matching model id with the VIN from the intent. onCreate
 * starts SalesInfoAsyncTask, whose result comes back through afterBLExecuted with rId 1. initData
 * then groups it into a sorted map from series value to models. Each dialog keeps a tentative pick
 * in a Tmp field and copies it to the chosen field only on confirm, and confirming an earlier
 * level empties the later fields. The confirm button stays disabled until all three fields have
 * text, and afterBLExecuted with any other rId updates the cached car data and closes the screen.
 */
package com.mirator.inkanet.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welreria.telematics.adapter.entity.mp.VehicleModel;
import com.welreria.telematics.adapter.entity.mp.Vin;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.SalesInfoAsyncTask;
import com.mirator.inkanet.asynctask.UpdateVehicleCommitTask;
import com.mirator.inkanet.custom.ChoiceDialog;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.entity.VehicleModels;
import com.mirator.inkanet.util.SharedPreferencesUtil;
import com.mirator.inkanet.util.Validation;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ChangeCarModleActivity extends BaseActivity implements View.OnClickListener, IBaseUI{
	private EditText select_car_brand;
	private EditText select_arctic;
	private EditText select_car_year;
	/**
	 * Record whether each of the three fields holds text. The TextWatchers set these flags and
	 * enable() reads them.
	 */
	private boolean isCarInput, isArcticInput, isYearInput;
	private Button ok;
	
	/**
	 * Refilled from the map's keys each time the brand dialog opens, so it follows the map's
	 * sorted key order.
	 */
	ArrayList<String> mBrands = new ArrayList<String>();

	/**
	 * Every received model, appended to by initData before grouping.
	 */
	List<VehicleModel> mVehicleModels = new ArrayList<VehicleModel>();

	/**
	 * Index of the last item tapped in whichever dialog was opened last. It resets to 0 when any
	 * dialog opens, and its value is kept as the confirmed year index when a year is confirmed.
	 */
	private int mPosition;
	private int mYearPosition;//车款确认时的选择位置
	private String mSelectBrand;//车型品牌选择结果
	private String mSelectBrandTmp;//车型品牌选择过程变量
	private String mSelectArctic;//车系选择结果
	private String mSelectArcticTmp;//车系选择过程变量
	private String mSelectCarYear;//车款选择结果
	private String mSelectCarYearTmp;//车款选择过程变量

	/**
	 * One list reused by every year dialog: getModelYearLists clears it, refills it and returns
	 * this same instance.
	 */
	ArrayList<String> mModelYearList = new ArrayList<String>();

	/**
	 * Keys are each model's series value turned into a String, kept sorted by the TreeMap. For
	 * example, models with series X, Y, X give {X=[first, third], Y=[second]}.
	 */
	TreeMap<String, List<VehicleModel>> mVehicleModelMap = new TreeMap<String, List<VehicleModel>>();
	private SharedPreferencesUtil sp;
	/**
	 * Read from the intent extra "vin" each time confirm is pressed.
	 */
	private String buyVinCard = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changemodel);

		sp = new SharedPreferencesUtil(this);
		initView();
		initListener();
		// The model list arrives later through afterBLExecuted with rId 1, and until then the
		// brand dialog has nothing to list.
		new SalesInfoAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void initView() {
		select_car_brand = (EditText) findViewById(R.id.select_car_brand);
		select_arctic = (EditText) findViewById(R.id.select_arctic);
		select_car_year = (EditText) findViewById(R.id.select_car_year);

		titleWidget = (TitleWidget) findViewById(R.id.profile_mycar_name);
		ok = (Button) findViewById(R.id.btn_confirm);
		// Enabled only by enable(), once all three fields have text.
		ok.setEnabled(false);

		titleWidget.setText(getString(R.string.update_carmodel));
	}

	private void initListener() {
		select_car_brand.setOnClickListener(this);
		select_arctic.setOnClickListener(this);
		select_car_year.setOnClickListener(this);
		ok.setOnClickListener(this);

		titleWidget.setOnLeftClickListner(this);

		// In each watcher, onTextChanged records whether the field is empty and afterTextChanged
		// re-evaluates the button. Emptying a field in a confirm handler therefore also disables
		// the button.
		select_car_brand.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (TextUtils.isEmpty(s)) {
					isCarInput = false;
				} else {
					isCarInput = true;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				enable();
			}
		});
		select_arctic.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (TextUtils.isEmpty(s)) {
					isArcticInput = false;
				} else {
					isArcticInput = true;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				enable();
			}
		});
		select_car_year.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (TextUtils.isEmpty(s)) {
					isYearInput = false;
				} else {
					isYearInput = true;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				enable();
			}
		});
	}

	private void enable() {
		// All three flags must be true; any empty field disables the button.
		if (isYearInput && isArcticInput && isCarInput) {
			ok.setEnabled(true);
		} else {
			ok.setEnabled(false);
		}
	}

    void initData(VehicleModels vehicleModels) {
        // Null input is ignored and leaves the map unchanged. Otherwise each model joins the list
        // for its series, and a new list is created the first time a series is seen.
        if (vehicleModels != null) {
            mVehicleModels.addAll(vehicleModels.vehicleModels);
            for (VehicleModel vehicleModel : mVehicleModels) {
                if (mVehicleModelMap.get(new String(vehicleModel.getVehicleSeries())) == null) {
                    List<VehicleModel> tempList = new ArrayList<VehicleModel>();
                    tempList.add(vehicleModel);
                    mVehicleModelMap.put(new String(vehicleModel.getVehicleSeries()), tempList);
                } else {
                	mVehicleModelMap.get(new String(vehicleModel.getVehicleSeries())).add(vehicleModel);
                }
            }
        }
    }

	@Override
	public void onClick(View v) {
		// Only the brand list is refreshed before its dialog opens. The series and year lists are
		// null until a brand is confirmed, and showChoiceDialog then opens nothing. lv_left is the
		// title widget's left button, which closes the screen.
		switch (v.getId()) {
		case R.id.select_car_brand:
			getBrands();
			showChoiceDialog(mBrands, R.string.select_car_brand);
			break;
		case R.id.select_arctic:
			showChoiceDialog(getModelNames(), R.string.select_arctic);
			break;
		case R.id.select_car_year:
			showChoiceDialog(getModelYearLists(), R.string.select_car_year);
			break;
		case R.id.btn_confirm:
			update();
			break;
		case R.id.lv_left:
			finish();
			break;
		default:
			break;
		}
	}

    /**
     * 车辆品牌列表
     */
    void getBrands() {
    	mBrands.clear();
        mBrands.addAll(mVehicleModelMap.keySet());
    }

    /**
     * 车系列表
     */
    ArrayList<String> getModelNames() {
        // Series names come from every model of the confirmed brand, in the order received, with
        // repeats kept.
        if (mSelectBrand == null) {
            return null;
        }
        // The cast holds because initData only stores ArrayList values.
        ArrayList<VehicleModel> mVehicleModes = (ArrayList<VehicleModel>) mVehicleModelMap.get(mSelectBrand);
        ArrayList<String> modelNames = new ArrayList<String>();
        for (VehicleModel vehicleModel : mVehicleModes) {
        	modelNames.add(new String(vehicleModel.getModelName()));
        }
        return modelNames;
    }

    /**
     * 款式列表
     */
    ArrayList<String> getModelYearLists() {
        // Year entries from every model whose name equals the confirmed series are appended in
        // order, so "2012,2013" adds two entries. With no confirmed series, nothing matches and
        // the list is empty.
        if (mSelectBrand == null) {
            return null;
        }
        ArrayList<VehicleModel> mVehicleModes = (ArrayList<VehicleModel>) mVehicleModelMap.get(mSelectBrand);
        mModelYearList.clear();
        for (VehicleModel vehicleModel : mVehicleModes) {
            if (new String(vehicleModel.getModelName()).equals(mSelectArctic)) {
                String[] ms = vehicleModel.getModelYearList().split(",");
                for (String string : ms) {
                    mModelYearList.add(string);
                }
            }
        }
        return mModelYearList;
    }
	
    void update() {
    	// The update runs only when Validation.verifyVin accepts the VIN. The task's two
    	// parameters are the model id for the confirmed year index and the VIN.
    	buyVinCard = getIntent().getStringExtra("vin");
    	
    	if(Validation.verifyVin(this, buyVinCard)){
    		new UpdateVehicleCommitTask(this, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 
    				getModelId(mYearPosition), buyVinCard);
    	}
    }

    /**
     * 根据车系和款式获取modelid
     */
    String getModelId(int index) {
        // Needs both a confirmed brand and a confirmed series; otherwise it returns null.
        if (mSelectBrand == null || mSelectArctic == null) {
            return null;
        }
        ArrayList<VehicleModel> mVehicleModes = (ArrayList<VehicleModel>) mVehicleModelMap.get(mSelectBrand);
        for (VehicleModel vehicleModel : mVehicleModes) {
            try {
                // The first model whose name matches wins, and the index picks from its
                // comma-separated id list. For example, with ids "A1,A2" and the second year
                // confirmed, this returns "A2". An out-of-range index is caught and the loop
                // moves on, ending in null.
                if (new String(vehicleModel.getModelName()).equals(mSelectArctic)) {
                    String[] ms = vehicleModel.getModelIdList().split(",");
                    return ms[index];
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

	@Override
	public void afterBLExecuted(int rId, Bundle bundle) {
		// rId 1 carries the model list under "modelList"; any other rId is handled as a finished
		// update.
		if (rId != 1) {
			//更改本地保存的车辆信息
            List<Vin> list = getInkanetApplication().getLoginInfoEntity().getUserInfoEntity().getList();
           // Every Vin whose model name matches the current car's model name gets the series
           // field's text, stored as bytes in the platform default charset. The list is then
           // written back to the user info.
           for(Vin vin : list ){
        	   if(getCarInfoEntity().getCarModelName().equals(new String(vin.getModelName()))){
        		   vin.setModelName(select_arctic.getText().toString().getBytes());
        	   }
           }
			getInkanetApplication().getLoginInfoEntity().getUserInfoEntity().setList(list);
			// The cached car info takes the text shown in the three fields, and "isUpdate" is set
			// in shared preferences before the screen closes.
			getCarInfoEntity().setCarSeries(select_car_brand.getText().toString());
			getCarInfoEntity().setCarModelName(select_arctic.getText().toString());
			getCarInfoEntity().setCarModelYear(select_car_year.getText().toString());
			sp.putValue("isUpdate", true);
			finish();
		}else{
			VehicleModels vehicleModels = (VehicleModels) bundle.get("modelList");
			initData(vehicleModels);
		}
	}
	
    /**
     * 显示选择项的Dialog
     */
    void showChoiceDialog(ArrayList<String> data, final int titleId) {
        // A null list, as for series or year before a brand is confirmed, opens no dialog.
        if (data == null) {
            return;
        }
        // Each opening resets the position and preselects the first item as the tentative pick, so
        // confirming without tapping takes the first entry.
        mPosition = 0;
        switch (titleId) {
            case R.string.select_car_brand:
                if (data.size() > 0) {
                    mSelectBrandTmp = data.get(0);
                }
                break;
            case R.string.select_arctic:
                if (data.size() > 0) {
                    mSelectArcticTmp = data.get(0);
                }
                break;
            case R.string.select_car_year:
                if (data.size() > 0) {
                	mSelectCarYearTmp = data.get(0);
                }
                break;
            default:
                break;
        }

        final ChoiceDialog choiceDialog = new ChoiceDialog(this);
        choiceDialog.setTitle(titleId);
        choiceDialog.setCanceledOnTouchOutside(false);
        choiceDialog.setItemData(data);
        choiceDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    // A tap records the position, passes it to the
                                                    // dialog and takes the tapped row's text as the
                                                    // tentative pick.
                                                    mPosition = position;
                                                    choiceDialog.setPosition(mPosition);
                                                    TextView tv = (TextView) view.findViewById(R.id.tv);
                                                    switch (titleId) {
                                                        case R.string.select_car_brand:
                                                            mSelectBrandTmp = tv.getText() + "";
                                                            break;
                                                        case R.string.select_arctic:
                                                            mSelectArcticTmp = tv.getText() + "";
                                                            break;
                                                        case R.string.select_car_year:
                                                        	mSelectCarYearTmp = tv.getText() + "";
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                    choiceDialog.getAdapter().notifyDataSetChanged();
                                                }
                                            }
        );

        choiceDialog.setRightOnClickListener(new View.OnClickListener() {

                                                 @Override
                                                 public void onClick(View v) {
                                                     // Confirm makes the tentative pick final. Confirming
                                                     // a brand empties the series and year fields, and
                                                     // confirming a series empties the year field, which
                                                     // through the watchers disables the button.
                                                     switch (titleId) {
                                                         case R.string.select_car_brand:
                                                             mSelectBrand = mSelectBrandTmp;
                                                             select_car_brand.setText(mSelectBrand);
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
                                                             // The year index is kept for getModelId; for
                                                             // example, confirming the second year stores 1.
                                                             mYearPosition = mPosition;
                                                             select_car_year.setText(mSelectCarYear);
                                                             break;
                                                         default:
                                                             break;
                                                     }

                                                     choiceDialog.dismiss();
                                                 }
                                             }
        );
        choiceDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops only the tentative pick, and the confirmed value and field text
                // stay as they were.
                clearSelectValue(titleId);
                choiceDialog.dismiss();
            }
        });
        choiceDialog.show();
    }

    /**
     * 清除当前设置项的内容
     *
     * @param titleId
     */
    void clearSelectValue(int titleId) {
        // Clears the Tmp field for the given dialog title; any other id is ignored.
        switch (titleId) {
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
                break;
        }
    }

}
