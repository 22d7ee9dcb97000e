/*
 * Lets the user set the fence circle's radius, from 500 to 10000 m, with a text field and a seek
 * bar that are kept in step, writing the value to mActivity.fenceRadius and redrawing the circle
 * through mActivity.showCircle. Seek bar progress is always the radius minus 500, so both widgets
 * map onto the same range. onResume pulls the radius, center and address from the activity into
 * the widgets, and resets them to 500 m once when a parameter was passed in through getObj. The
 * position and car-location buttons refresh the map position, the search bar opens the POI search,
 * and confirm moves on to the fence settings screen.
 */
package com.mirator.inkanet.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.CommandAsyncTask;
import com.mirator.inkanet.custom.SearchWidget;
import com.mirator.inkanet.util.ToastUtil;

public class MapFenceRadiusFragment extends MapBaseFragment implements
		IBaseUI {
	public static final String OBJ_STRING = "MapFenceSearchFragment_clear";
	private EditText edt_radius;
	private SeekBar seek;
	private TextView txt_center;
	private Button confirm;
	/** The back from set. */
	private boolean isBackFromSet = false;
	/**
	 * Holds the rId last returned through afterBLExecuted and is handed to the next
	 * CommandAsyncTask.
	 */
	private int sendCount;
	/**
	 * Filled from the "eventId" entry of the bundle that afterBLExecuted receives.
	 */
	private Long eventId;
	private CheckBox positionButton;
	private CheckBox carLocationButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_map_fence_radiu,
				container, false);
		initViews(view);
		className = classNameFenceRadius;
		return view;
	}

	private void initViews(View view) {
		titleWidget = (SearchWidget) view.findViewById(R.id.sw_fence_radius);
		positionButton = (CheckBox) view.findViewById(R.id.btn_position);
		carLocationButton = (CheckBox) view.findViewById(R.id.btn_car_location);
		titleWidget.setEnabled(false);
		seek = (SeekBar) view.findViewById(R.id.seek);
		edt_radius = (EditText) view.findViewById(R.id.edt_radius);
		txt_center = (TextView) view.findViewById(R.id.txt_center);
		confirm = (Button) view.findViewById(R.id.confirm);
		// Progress 0..9500 plus the 500 offset covers radii from 500 to 10000 m.
		seek.setMax(9500);
		positionButton.setOnClickListener(this);
		carLocationButton.setOnClickListener(this);
		confirm.setOnClickListener(this);
		edt_radius.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only typing into the focused field changes the radius, so text that
				// setRadiusText writes while the field lacks focus does not loop back into the
				// seek bar.
				if (edt_radius.isFocused()) {
					if (!TextUtils.isEmpty(s)) {
						int radius = Integer.parseInt(s.toString());
						Log.e("afterTextChanged fenceRadius 1",""+mActivity);
						if (radius <= 10000) {
							// Typed values under 500 are stored as 500, for example 120 gives
							// radius 500 and progress 0, while 3000 gives progress 2500; the typed
							// text itself stays as entered.
							mActivity.fenceRadius = Math.max(radius, 500);
							seek.setProgress(mActivity.fenceRadius - 500);
						} else {
							// Rewriting the Editable fires afterTextChanged again with "10000",
							// which then takes the branch above.
							radius = 10000;
							s.clear();
							s.append(radius +"");
							mActivity.fenceRadius = radius;
							seek.setProgress(radius);
						}

						mActivity.showCircle(mActivity.fenceLatLng,
								mActivity.fenceRadius, false);
					}
				}
				// Keeps the cursor at the end after the text is rewritten.
				edt_radius.setSelection(s.length());
			}
		});

		seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Ignores setProgress calls from code, so only dragging redraws the circle.
				if (fromUser) {
					if (mActivity.fenceLatLng != null) {
						// For example, progress 2500 gives a 3000 m radius.
						mActivity.fenceRadius=progress+500;
						mActivity.showCircle(mActivity.fenceLatLng,
								mActivity.fenceRadius, false);
						setRadiusText();
					} else {
						ToastUtil.show(mActivity, R.string.fence_notify);
					}
				}
			}
		});
	}

	@Override
	public void searchClick() {
		hideSoftKeyBoard(getActivity(),edt_radius);
		gotoNextWithParam(getActivity(), mapContentView, className, classNameFenceSearch, null);
	}

	@Override
	public void leftClick() {
		hideSoftKeyBoard(getActivity(),edt_radius);
		// With no saved fence (none, or id 0) the preview circle is removed before leaving this
		// screen.
		if (mActivity.elecFence == null
				|| mActivity.elecFence.getFenceId() == 0) {
			mActivity.hideCircle();
		}
		gotoNext(getActivity(), mapContentView, classNameLast);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_position:
		{
			isFenceClicked = false;
			mListener.locationUpdate();
			carLocationButton.setChecked(false);
		}
			break;
		// 车+车位置
		case R.id.btn_car_location:
		{
			isFenceClicked = false;
			positionButton.setChecked(false);
			// The task's result comes back through afterBLExecuted, which updates sendCount for
			// the next press.
			new CommandAsyncTask(this, true, sendCount).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
		}
			break;
		// 确定
		case R.id.confirm:
			// A center point is required, so confirm is refused until the person marker exists.
			if (mActivity.personMarker == null) {
				ToastUtil.show(getActivity(), R.string.fence_notify);
				return;
			}
			
			// Blocks confirm while the address lookup still shows its loading text.
			if(mActivity.fenceAddress!=null&&mActivity.fenceAddress.equals(getString(R.string.map_address_loading))){
				ToastUtil.show(getActivity(), R.string.map_address_loading);
				return;
			}
			hideSoftKeyBoard(getActivity(),edt_radius);
			gotoNextWithParam(getActivity(), mapContentView, className, classNameFenceSet, new String[]{"mobile"});
			break;

		default:
			break;
		}
	}

	@Override
	public void afterBLExecuted(int rId, Bundle bundle) {
		sendCount = rId;
		if (bundle != null) {
			eventId = bundle.getLong("eventId");

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		init();
		 // Draws the circle at the stored center. If there is none, the center is first
		 // initialized from the person marker.
		 if (mActivity.fenceLatLng != null) {
		 mActivity.showCircle(mActivity.fenceLatLng, mActivity.fenceRadius,
		 false);
		 } else if (mActivity.personMarker != null) {
		 mActivity.initFenceInfo(mActivity.personMarker);
		 mActivity.showCircle(mActivity.fenceLatLng, mActivity.fenceRadius,
		 true);
		 }
		// A passed parameter resets the radius to 500 m and recenters on the current location,
		// then setObject(null) makes sure the reset runs only once.
		if (getObj() != null) {
			mActivity.fenceRadius = 500;
			edt_radius.setText("500");
			seek.setProgress(0);
			if (mActivity.fenceAddress != null) {
				titleWidget.setText( mActivity.fenceAddress);
			} else {
				titleWidget.setText("");

			}
			if (mActivity.locationLatLng != null) {
				mActivity.showCircle(mActivity.locationLatLng, 500.0, true);
			}
			setObject(null);
		}
	}

	public void init() {
		// The text is set first because setRadiusText clamps fenceRadius, and the seek bar offset
		// then uses the clamped value.
		setRadiusText();
		seek.setProgress(mActivity.fenceRadius - 500);
		titleWidget.setText(mActivity.fenceAddress);
	}

	private void setRadiusText() {
		// Clamps out-of-range radii into 500..10000 before showing them.
		if (mActivity.fenceRadius < 500) {
			mActivity.fenceRadius = 500;
		}else if(mActivity.fenceRadius > 10000){
			mActivity.fenceRadius = 10000;
		}
		edt_radius.setText(mActivity.fenceRadius+"");
		Log.e("setRadiusText fenceRadius 1",mActivity.fenceRadius+"");
	}

	public void showFenceAddress() {
		titleWidget.setText(mActivity.fenceAddress);
	}
}
