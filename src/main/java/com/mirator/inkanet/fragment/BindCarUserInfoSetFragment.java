/*
 * Collects a buyer name, an ID number and a VIN. The title bar's right action reads them with
 * getValue and checks them with verify, in that order. afterBLExecuted passes them on to
 * BindCarCarInfoSetFragment, together with the fragment's arguments and the result bundle. The
 * back action pops this fragment.
 */
package com.mirator.inkanet.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mirator.inkanet.BaseFragment;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.EditTextToUpperCase;
import com.mirator.inkanet.custom.ITitleWidget;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.Validation;

public class BindCarUserInfoSetFragment extends BaseFragment implements
		IBaseUI {

	private View mainView;
	private TitleWidget titleWidget;
	private EditTextToUpperCase buy_vin_card;
	private EditText buy_car_name;
	private EditText buy_car_id_card;

	private String buyVinCard;
	private String buyCarName;
	private String buyCarIdCard;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainView = inflater
				.inflate(R.layout.bind_car_userinfo_set, container, false);
		initView();
		initListener();
		return mainView;
	}

	private void initListener() {
		titleWidget.setOnRightClickListner(onRightClickListner);
		titleWidget.setOnLeftClickListner(onLeftClickListner);

	}

	@Override
	public void onResume() {
		super.onResume();
		buy_car_name.setFocusable(true);
		// The name field gets focus and the keyboard on each resume, and the title's right text is
		// set to "next".
		popSoftKeyBoard(getActivity(), buy_car_name);
		titleWidget.setRightText(R.string.next);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The keyboard is hidden for all three fields, because any of them may hold focus when the
		// fragment pauses.
		hideSoftKeyBoard(getActivity(), buy_car_name);
		hideSoftKeyBoard(getActivity(), buy_car_id_card);
		hideSoftKeyBoard(getActivity(), buy_vin_card);
	}
	
	View.OnClickListener onRightClickListner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Log.d("", "下一步");
			// verify reads these snapshots, so getValue must run first.
			getValue();
			if (verify()) {
			}
		}
	};
	View.OnClickListener onLeftClickListner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Log.d("", "返回");
			popBackStackFragment();
		}
	};

	void getValue() {
		buyCarName = buy_car_name.getText() + "";
		buyCarIdCard = buy_car_id_card.getText() + "";
		buyVinCard = buy_vin_card.getText() + "";
	}

	boolean verify() {
		// The checks short-circuit: the ID number is checked only after the name passes, and the
		// VIN only after both.
		return Validation.verifyRealName(getActivity(), buyCarName)
				&& Validation.verifyIdNo(getActivity(), buyCarIdCard)
				&& Validation.verifyVin(getActivity(), buyVinCard);

	}

	private void initView() {
		titleWidget = ((ITitleWidget) getActivity()).getTitleWidget();

		buy_vin_card = (EditTextToUpperCase) mainView
				.findViewById(R.id.buy_vin_card);
		buy_car_name = (EditText) mainView.findViewById(R.id.buy_car_name);
		buy_car_id_card = (EditText) mainView.findViewById(R.id.buy_car_id_card);
	}

	@Override
	public void afterBLExecuted(int rId, Bundle bundle) {
		// Order matters here: the result bundle is copied first, then the arguments overwrite any
		// shared keys, and the three typed values overwrite both. afterBLExecuted therefore uses
		// the snapshots from the last getValue call.
		Bundle bundle2 = new Bundle(bundle);
		bundle2.putAll(getArguments());
		bundle2.putString("vin", buyVinCard);
		bundle2.putString("realName", buyCarName);
		bundle2.putString("idNo", buyCarIdCard);
		gotoNext(getActivity(), R.id.fl_content,
				BindCarCarInfoSetFragment.class.getName(), bundle2);
	}
}
