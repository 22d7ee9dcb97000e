/*
 * Binds a vehicle to the user's account: the user types a VIN and an engine number, then picks
 * brand, model and year from cascading choice dialogs, and submits. onCreateView starts a
 * background load, and a result with rId 1 reaches afterBLExecuted and fills mVehicleModelMap
 * through initData. Taps on the three pick fields build their lists from that map and open a
 * ChoiceDialog. Confirming a pick stores it and clears the fields below it. Text watchers enable
 * the OK button only when all five inputs hold text; OK validates and starts AddVehicleCommitTask,
 * and a result with rId 0 opens the PIN setup screen.
 */
package com.mirator.inkanet.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.VehicleModel;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.BaseFragment;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.InkanetApplication;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.BindCarActitivty;
import com.mirator.inkanet.activity.ChooseCarActivity;
import com.mirator.inkanet.activity.LoginActivity;
import com.mirator.inkanet.activity.PinSetActitivty;
import com.mirator.inkanet.activity.RegisterActivity;
import com.mirator.inkanet.activity.RegisterFinishActivity;
import com.mirator.inkanet.asynctask.AddVehicleCommitTask;
import com.mirator.inkanet.asynctask.RegisterFastAsyncTask;
import com.mirator.inkanet.asynctask.SalesInfoAsyncTask;
import com.mirator.inkanet.custom.ChoiceDialog;
import com.mirator.inkanet.custom.EditTextToUpperCase;
import com.mirator.inkanet.custom.ITitleWidget;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.entity.VehicleModels;
import com.mirator.inkanet.util.CarAPSeriesDistinguishUtil;
import com.mirator.inkanet.util.Validation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * 绑定车辆页面
 */
public class BindCarFragment extends BaseFragment implements IBaseUI {
	protected static final String TAG = BindCarFragment.class.getName();
	private TitleWidget titleWidget;
	private Button ok;
	private EditTextToUpperCase buy_vin_card;
	private EditTextToUpperCase buy_engine_code;
	private EditText select_car_year;
	private EditText select_arctic;
	private EditText select_car_brand;
	/**
	 * Read from the "className" argument in initView; isSkip compares it with the simple names of
	 * RegisterFastAsyncTask and RegisterFinishActivity to decide how the back button behaves.
	 */
	private String className;
	/** 输入VIN */
	private String buyVinCard;
	/** 输入发动机号 */
	private String buyEngineCode;

	// 两次选择结果
	/** 品牌选择结果 */
	private String mSelectBrand;
	/** 临时品牌选择结果 */
	private String mSelectBrandTmp;
	/** 型号选择结果 */
	private String mSelectArctic;
	/** 临时型号选择结果 */

	private String mSelectArcticTmp;
	/** 年款结果 */
	private String mSelectCarYear;
	/** 临时年款结果 */
	private String mSelectCarYearTmp;

	// 车辆信息数据
	private View mainView;
	List<VehicleModel> mVehicleModels = new ArrayList<VehicleModel>();
	/** 所有数据 */
	TreeMap<String, List<VehicleModel>> mVehicleModelMap = new TreeMap<String, List<VehicleModel>>();
	/** 品牌数据 */
	ArrayList<String> mBrands = new ArrayList<String>();

	/** 该品牌下的物理id */
	HashMap<String, ArrayList<Long>> mBrandMap = new HashMap<String, ArrayList<Long>>();
	/** 该品牌下的物理id */
	ArrayList<Long> mBrandIds = new ArrayList<Long>();

	/** 型号をしてよりModelIdListを取得する为 */
	ArrayList<String> mModelIdList = new ArrayList<String>();
	/** 年款 */
	ArrayList<String> mModelYearList = new ArrayList<String>();

	/**
	 * Reset to 0 each time a dialog opens and updated on every tap in any dialog; only the year
	 * dialog copies it into mYearPosition.
	 */
	private int mPosition;
	/** 已确认的年款位置 */
	private int mYearPosition;
	/**
	 * Set by the text watchers of the three pick fields; the VIN and engine fields use their own
	 * input flag instead, and enable needs all five true.
	 */
	private boolean isArcticInput, isCarInput, isYearInput;

	private CarAPSeriesDistinguishUtil aPUtil = new CarAPSeriesDistinguishUtil();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		mainView = inflater.inflate(R.layout.bind_car_fragment, container, false);
		// initView must run before initListener, because the listeners are attached to the views
		// and title widget that initView looks up.
		initView();
		initListener();
		// Runs on the thread pool rather than the default serial executor; until model data
		// arrives through initData, the brand dialog opens with an empty list.
		new SalesInfoAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		return mainView;
	}

	/**
	 * 左键监听
	 */
	View.OnClickListener onLeftClickListner = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.d("", "返回");
			// When the user came from registration, the left button skips binding and also closes
			// the registration, finish and login screens.
			if (isSkip()) {
				InkanetApplication.instance().getActManager().finishActivity(BindCarActitivty.class);
				// 车辆列表只有一辆时,同时关闭选车页面
				if (((BaseActivity) getActivity()).getUserInfoEntity().getList() != null
						&& ((BaseActivity) getActivity()).getUserInfoEntity().getList().size() == 1) {
					// The choose-car screen is closed as well only when the user's vehicle list
					// has exactly one entry.
					InkanetApplication.instance().getActManager().finishActivity(ChooseCarActivity.class);
				}
				InkanetApplication.instance().getActManager().finishActivity(RegisterFinishActivity.class);
				InkanetApplication.instance().getActManager().finishActivity(RegisterActivity.class);
				InkanetApplication.instance().getActManager().finishActivity(LoginActivity.class);
			} else {
				InkanetApplication.instance().getActManager().finishActivity(BindCarActitivty.class);
			}
			hideSoftKey();

		}
	};
	/**
	 * 右键监听
	 */
	View.OnClickListener onRightClickListner = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Clears any earlier left background first, so the skip text is not drawn over the back
		// icon.
		titleWidget.setLeftBackgroundResource(0);
		if (isSkip()) {
			titleWidget.setLeftText(R.string.skip);
		} else {
			titleWidget.setLeftBackgroundResource(R.drawable.back);
		}
		// The right button stays blank, and its listener does nothing.
		titleWidget.setRightText("");
	}

	/**
	 * 判断是否由立刻注册过来的
	 * 
	 * @return true表示从立刻注册过来,false表示不是
	 */
	boolean isSkip() {
		// TextUtils.isEmpty covers a null className, which happens when the fragment gets no
		// arguments.
		return (!TextUtils.isEmpty(className) && (className.equals(RegisterFastAsyncTask.class.getSimpleName()) || className
				.equals(RegisterFinishActivity.class.getSimpleName())));
	}

	/**
	 * 隐藏键盘
	 */
	void hideSoftKey() {
		hideSoftKeyBoard(getActivity(), buy_engine_code);
		hideSoftKeyBoard(getActivity(), buy_vin_card);
	}

	@Override
	public void onPause() {
		super.onPause();
		hideSoftKey();
	}

	/**
	 * 初始化车辆的各种id
	 * 
	 * @param vehicleModels
	 */
	void initData(VehicleModels vehicleModels) {
		// A null result is ignored and leaves the data unchanged.
		if (vehicleModels != null) {
			// 先添加到list
			mVehicleModels.addAll(vehicleModels.vehicleModels);
			// 再按车系添加到map里
			for (VehicleModel vehicleModel : mVehicleModels) {
				// Groups models by vehicle series; because the map is a TreeMap, its keys, and so
				// the brand list, come out in natural String order.
				if (mVehicleModelMap.get(new String(vehicleModel.getVehicleSeries())) != null) {
					mVehicleModelMap.get(new String(vehicleModel.getVehicleSeries())).add(vehicleModel);
				} else {
					ArrayList<VehicleModel> tempList = new ArrayList<VehicleModel>();
					tempList.add(vehicleModel);
					mVehicleModelMap.put(new String(vehicleModel.getVehicleSeries()), tempList);
				}
			}
		}
	}

	/**
	 * 获取品牌
	 */
	void getBrands() {
		// Cleared first so that reopening the brand dialog does not list each brand twice.
		mBrands.clear();
		mBrands.addAll(mVehicleModelMap.keySet());
	}

	/**
	 * 获取车型
	 * 
	 * @return 车型名字
	 */
	ArrayList<String> getModelNames() {
		// Returning null makes showChoiceDialog do nothing, so tapping the model field before a
		// brand is confirmed has no visible effect.
		if (mSelectBrand == null) {
			Log.d(TAG, "请选择品牌");
			return null;
		}
		// The cast holds because initData only stores ArrayList values; names keep the order in
		// which models of that series were added.
		ArrayList<VehicleModel> mVehicleModes = (ArrayList<VehicleModel>) mVehicleModelMap.get(mSelectBrand);
		ArrayList<String> modelNames = new ArrayList<String>();
		for (VehicleModel vehicleModel : mVehicleModes) {
			modelNames.add(new String(vehicleModel.getModelName()));
		}
		return modelNames;
	}

	/**
	 * 获取年款
	 * 
	 * @return 年款
	 */
	ArrayList<String> getModelYearLists() {
		// Every model whose name equals mSelectArctic adds its comma-split years, so "2014,2015"
		// yields two entries. The shared list is cleared and reused on each call. If no model is
		// confirmed, nothing matches and the dialog opens empty.
		if (mSelectBrand != null) {
			ArrayList<VehicleModel> mVehicleModes = (ArrayList<VehicleModel>) mVehicleModelMap.get(mSelectBrand);
			mModelYearList.clear();
			for (VehicleModel vehicleModel : mVehicleModes) {
				if (new String(vehicleModel.getModelName()).equals(mSelectArctic)) {
					String ms[] = vehicleModel.getModelYearList().split(",");
					for (String string : ms) {
						mModelYearList.add(string);
					}
				}
			}
			return mModelYearList;
		} else {
			Log.d(TAG, "请选择型号");
			return null;
		}
	}

	/**
	 * 获得对应品牌,型号的modeliD
	 * 
	 * @param index
	 *            年款列表内容索引
	 * @return 如果获取成功,返回对应modelId,否则返回null
	 */
	String getModelId(int index) {
		// Returns element index of the comma-split id list of the first model whose name matches
		// the confirmed model. For ids "A,B" and index 1 the result is "B".
		if (mSelectBrand == null) {
			Log.d(TAG, "请选择");
			return null;
		}

		if (mSelectArctic != null) {
			ArrayList<VehicleModel> mVehicleModes = (ArrayList<VehicleModel>) mVehicleModelMap.get(mSelectBrand);
			for (VehicleModel vehicleModel : mVehicleModes) {
				try {
					if (new String(vehicleModel.getModelName()).equals(mSelectArctic)) {
						String ms[] = vehicleModel.getModelIdList().split(",");
						return ms[index];
					}
				} catch (Exception e) {
					Log.e(TAG, "" + e);
				}
			}
		} else {
			Log.d(TAG, "请选择");
			return null;
		}
		// Reached when no model matches, or when every matching model's lookup threw.
		return null;
	}

	private void initListener() {
		titleWidget.setOnRightClickListner(onRightClickListner);
		titleWidget.setOnLeftClickListner(onLeftClickListner);
		titleWidget.setText(R.string.add_car);
		// These three fields and the OK button all go to this fragment's onClick, which switches
		// on the view id.
		select_car_brand.setOnClickListener(this);
		select_arctic.setOnClickListener(this);
		select_car_year.setOnClickListener(this);
		ok.setOnClickListener(this);
		buy_vin_card.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit to either typed field re-checks whether OK may be enabled.
				enable();
			}
		});
		buy_engine_code.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				enable();
			}
		});
		select_car_brand.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The flag is set in onTextChanged, which runs before afterTextChanged, so enable
				// sees the new value.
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

	/**
	 * 判断是否可用
	 * 
	 */
	private void enable() {
		// OK is enabled only when both typed fields report input and all three pick fields hold
		// text; any empty one disables it again.
		if (buy_vin_card.input && buy_engine_code.input && isYearInput && isArcticInput && isCarInput) {
			ok.setEnabled(true);
		} else {
			ok.setEnabled(false);
		}
	}

	/**
	 * 提交绑定车辆
	 */
	void ok() {
		Log.d("", "完成");
		// Must run first so the validators see the current text rather than values from an earlier
		// submit.
		getValue();
		// The engine number is checked only after the VIN passes, and nothing is submitted unless
		// both pass.
		if (Validation.verifyVin(getActivity(), buyVinCard)) {
			if (Validation.verifyEngineCode(getActivity(), buyEngineCode)) {
				if (TextUtils.isEmpty(select_car_brand.getText()) || TextUtils.isEmpty(select_arctic.getText())
						|| TextUtils.isEmpty(select_car_year.getText())) {
					// Shows the select-car toast if any of the three pick fields is empty.
					Toast.makeText(getActivity(), R.string.select_car, Toast.LENGTH_SHORT).show();
				} else {
					// Arguments are model id, engine code and VIN in that order; the id comes from
					// the confirmed year position and may be null when the lookup fails.
					new AddVehicleCommitTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getModelId(mYearPosition),
							buyEngineCode, buyVinCard);
				}
			}
		}
	}

	private void initView() {
		// The host activity must implement ITitleWidget, or this cast throws.
		titleWidget = ((ITitleWidget) getActivity()).getTitleWidget();
		ok = (Button) mainView.findViewById(R.id.ok);
		// Stays disabled until the text watchers report that all five fields are filled.
		ok.setEnabled(false);
		Bundle bundle = getArguments();
		if (bundle != null) {
			className = bundle.getString("className");
		}
		select_car_brand = (EditText) mainView.findViewById(R.id.select_car_brand);
		buy_vin_card = (EditTextToUpperCase) mainView.findViewById(R.id.buy_vin_card);
		buy_engine_code = (EditTextToUpperCase) mainView.findViewById(R.id.buy_engine_code);
		select_arctic = (EditText) mainView.findViewById(R.id.select_arctic);
		select_car_year = (EditText) mainView.findViewById(R.id.select_car_year);
	}

	/**
	 * 跳转到设置pin码页面
	 */
	void jumpPinSetAcitivity() {
		Intent intent = new Intent(getActivity(), PinSetActitivty.class);
		// Tells the PIN screen that this fragment opened it.
		intent.putExtra("class_name", BindCarFragment.class.getSimpleName());
		// The PIN is set for the car just bound, which need not be the current car.
		intent.putExtra("vin", buyVinCard);
		startActivity(intent);
	}

	/**
	 * 获取输入值
	 */
	private void getValue() {
		// Appending "" turns each Editable into a String.
		buyEngineCode = buy_engine_code.getText() + "";
		buyVinCard = buy_vin_card.getText() + "";
	}

	/**
	 * 展示选择对话框
	 * 
	 * @param data
	 *            数据
	 * @param titleId
	 *            标题---用于区分点击具体哪个EditText
	 */
	void showChoiceDialog(final ArrayList<String> data, final int titleId) {
		if (data != null) {
			// Because the position is reset and the temporary value defaults to the first item,
			// confirming without a tap selects item 0.
			mPosition = 0;
			// 1。初始化变动数据和默认选项信息
			switch (titleId) {
			case R.string.select_car_brand:
				// With an empty list the temporary value is left as it was, so confirming reuses
				// the last tapped or confirmed text.
				if (data.size() > 0)
					mSelectBrandTmp = data.get(0);
				break;
			case R.string.select_arctic:
				if (data.size() > 0)
					mSelectArcticTmp = data.get(0);
				break;
			case R.string.select_car_year:
				if (data.size() > 0)
					mSelectCarYearTmp = data.get(0);
				break;
			}
			// 2。定义Dialog
			final ChoiceDialog choiceDialog = new ChoiceDialog(getActivity());
			choiceDialog.setTitle(titleId);
			choiceDialog.setCanceledOnTouchOutside(false);
			choiceDialog.setItemData(data);
			// 3。加入Dialog的事件
			// 点击Dialog条目
			choiceDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// This single field holds the position of the last item tapped in whichever
					// dialog was opened last. Confirming the year dialog stores it for getModelId.
					mPosition = position;
					choiceDialog.setPosition(mPosition);
					Log.d(TAG, "点击了第:" + position);
					// The choice is taken from the tapped row's own text view, not from data by
					// position.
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
					}
					// Redraws the list so the adapter can show the newly set position.
					choiceDialog.getAdapter().notifyDataSetChanged();
				}
			});
			// 点击Dialog右边bt
			choiceDialog.setRightOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (titleId) {
					case R.string.select_car_brand:
						// Confirming a brand empties the model and year fields; their watchers
						// then clear the flags, which disables OK.
						mSelectBrand = mSelectBrandTmp;
						select_car_brand.setText(mSelectBrand);
						// 选择之后清空型号和年款选择项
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
						// Only here is the tapped position kept, and getModelId later uses it as
						// the index into the id list.
						mYearPosition = mPosition;
						select_car_year.setText(mSelectCarYear);
						break;
					}
					Log.d(TAG, "点击ChoiceDialog右边按钮");
					choiceDialog.dismiss();
				}
			});
			// 点击Dialog左边bt
			choiceDialog.setLeftOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.d(TAG, "点击ChoiceDialog左边按钮");
					// Cancelling drops only the temporary pick, so the confirmed value and the
					// field text stay as they were.
					clearSelectValue(titleId);
					choiceDialog.dismiss();
				}
			});
			// 弹出Dialog
			choiceDialog.show();
		}

	}

	/**
	 * 清空选择内容
	 * 
	 * @param titleId
	 */
	void clearSelectValue(final int titleId) {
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
		}

	}

	@Override
	public void onClick(View v) {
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
		case R.id.ok:
			ok();
			break;

		default:
			break;
		}
	}

	private String getCarseries() {
		String carseries = ((BaseActivity) getActivity()).getCarInfoEntity().getCarSeries();
		return carseries;
	}

	@Override
	public void afterBLExecuted(int rId, Bundle bundle) {
		// rId 0 opens the PIN setup screen; rId 1 carries the model list under the "modelList"
		// key; any other rId is ignored.
		switch (rId) {
		case 0:
			jumpPinSetAcitivity();
			break;
		case 1:
			VehicleModels vehicleModels = (VehicleModels) bundle.get("modelList");
			initData(vehicleModels);
			break;
		}
	}
}
