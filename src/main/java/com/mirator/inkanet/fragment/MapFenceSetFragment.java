/*
 * Form for issuing an electronic fence, or for switching off the existing one. The center defaults
 * to the activity's chosen fence address and coordinates, or else to the person marker's address
 * and location. It is shown together with the radius, the contact phone and the drive-in/drive-out
 * checkboxes, and the checkboxes are folded into settingSwitch. issueElecfence validates these
 * fields, builds an ElecFence and sends it with IssueElecFenceAsyncTask: opId 1 comes from the
 * issue button, and opId 2 comes from turning the switch on while a fence exists. Turning the
 * switch on without a fence, or pressing back, returns home with OBJ_STRING.
 */
package com.mirator.inkanet.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.welreria.telematics.adapter.entity.mp.BasicPosition;
import com.welreria.telematics.adapter.entity.mp.ElecFence;
import com.welreria.telematics.adapter.entity.mp.RegionSettingSwitch;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.IssueElecFenceAsyncTask;
import com.mirator.inkanet.custom.SwitchButton;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.ToastUtil;
import com.mirator.inkanet.util.UrlUtil;

public class MapFenceSetFragment extends MapBaseFragment {
	public static final String OBJ_STRING = "MapFenceSetFragment_clear";

	private SwitchButton sbtn_setting;

	private TextView txt_centerpoint;
	private TextView txt_radius;
	private TextView txt_phone;

	private View ll_setcenterpoint;

	private CheckBox cb_driveIn;

	private CheckBox cb_driveOut;

	private EditText edt_notification;

	private Button preview;

	private Button issue;
	/**
	 * null means no alert direction was chosen; inOn, outOn and on follow the checkboxes, and off
	 * is used only when the switch disables the fence.
	 */
	private RegionSettingSwitch settingSwitch;
	private String mobile;
	/**
	 * Stays null when neither the activity's fence center nor the person marker supplied it, and
	 * then the position is sent without coordinates.
	 */
	private LatLng fenceLocationLatLng;

	private String fenceLocationAddress;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_map_fence_set,
				container, false);
		initviews(view);
		className = classNameFenceSet;
		return view;
	}

	private void initviews(View view) {
		titleWidget1 = (TitleWidget) view.findViewById(R.id.tw_fence_set);
		sbtn_setting = (SwitchButton) view.findViewById(R.id.sbtn_setting);
		ll_setcenterpoint = view.findViewById(R.id.ll_setcenterpoint);
		txt_centerpoint = (TextView) view.findViewById(R.id.txt_centerpoint);
		txt_radius = (TextView) view.findViewById(R.id.txt_radius);
		txt_phone = (TextView) view.findViewById(R.id.txt_phone);
		edt_notification = (EditText) view.findViewById(R.id.edt_notification);
		preview = (Button) view.findViewById(R.id.preview);
		issue = (Button) view.findViewById(R.id.issue);
		cb_driveOut = (CheckBox) view.findViewById(R.id.cb_driveOut);
		cb_driveIn = (CheckBox) view.findViewById(R.id.cb_driveIn);
		cb_driveIn.setChecked(false);
		cb_driveOut.setChecked(false);
		titleWidget1.setOnLeftClickListner(this);
		ll_setcenterpoint.setOnClickListener(this);
		preview.setOnClickListener(this);
		issue.setOnClickListener(this);

		// Starts with no direction, so issuing requires at least one checkbox.
		settingSwitch = new RegionSettingSwitch();
		settingSwitch.setValue(null);
		sbtn_setting
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Turning the switch back off unlocks the checkboxes and clears the
						// direction.
						if (!isChecked) {
							cb_driveIn.setEnabled(true);
							cb_driveOut.setEnabled(true);
							settingSwitch.setValue(null);
						} else {
							if (mActivity.elecFence == null) {
								// No stored fence to disable: the switch flips back and the user
								// is sent home with OBJ_STRING.
								sbtn_setting.setChecked(false);
								gotoNextWithParam(getActivity(),
										mapContentView, className,
										classNameHome, new String[]{OBJ_STRING});
							} else {
								cb_driveIn.setChecked(false);
								cb_driveIn.setEnabled(false);
								cb_driveOut.setChecked(false);
								cb_driveOut.setEnabled(false);
								// Disables the existing fence by reissuing its id with opId 2 and
								// the off value.
								settingSwitch.setValue(RegionSettingSwitch.EnumType.off);
								issueElecfence(
										2,
										mActivity.elecFence.getFenceId());
							}
						}
					}
				});

		// Both boxes checked gives on, only drive-in gives inOn, only drive-out gives outOn, and
		// neither gives null; the drive-out listener below applies the same table.
		cb_driveIn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					if (cb_driveOut.isChecked()) {
						settingSwitch.setValue(RegionSettingSwitch.EnumType.on);
					} else {
						settingSwitch
								.setValue(RegionSettingSwitch.EnumType.inOn);
					}
				} else {
					if (cb_driveOut.isChecked()) {
						settingSwitch
								.setValue(RegionSettingSwitch.EnumType.outOn);
					} else {
						settingSwitch.setValue(null);
					}
				}
			}
		});
		cb_driveOut.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					if (cb_driveIn.isChecked()) {
						settingSwitch.setValue(RegionSettingSwitch.EnumType.on);
					} else {
						settingSwitch
								.setValue(RegionSettingSwitch.EnumType.outOn);
					}
				} else {
					if (cb_driveIn.isChecked()) {
						settingSwitch
								.setValue(RegionSettingSwitch.EnumType.inOn);
					} else {
						settingSwitch.setValue(null);
					}
				}
			}
		});
		//初始状态为围栏的中心点地址为：我的位置
		fenceLocationAddress=getString(R.string.fence_my_location);
		// A center picked through search or the radius screen takes priority over the marker's
		// address, and the "my location" text is used when neither exists.
		if (mActivity.fenceAddress != null) {
			fenceLocationAddress = mActivity.fenceAddress;
			fenceLocationLatLng=mActivity.fenceLatLng;
		} else {
			if (mActivity.personMarker != null
					&& mActivity.personMarker.getSnippet() != null) {
				fenceLocationAddress = mActivity.personMarker.getSnippet();
				fenceLocationLatLng=mActivity.locationLatLng;
			} 
		}
		txt_centerpoint.setText(fenceLocationAddress);
		resetPhone();
		txt_phone.setText(mobile);
		setRadiusText();
		// Each setChecked fires the listeners above, so for an existing fence set to on,
		// settingSwitch goes to inOn after the first box and to on after the second.
		if (mActivity.elecFence != null) {
			if (mActivity.elecFence.getRegionSettingSwitch().getValue() == RegionSettingSwitch.EnumType.on) {
				cb_driveIn.setChecked(true);
				cb_driveOut.setChecked(true);
			} else if (mActivity.elecFence.getRegionSettingSwitch().getValue() == RegionSettingSwitch.EnumType.outOn) {
				cb_driveOut.setChecked(true);
				cb_driveIn.setChecked(false);
			} else if (mActivity.elecFence.getRegionSettingSwitch().getValue() == RegionSettingSwitch.EnumType.inOn) {
				cb_driveOut.setChecked(false);
				cb_driveIn.setChecked(true);
			} else if (mActivity.elecFence.getRegionSettingSwitch().getValue() == RegionSettingSwitch.EnumType.off) {
				cb_driveOut.setChecked(false);
				cb_driveIn.setChecked(false);
			}
			// An empty or missing fence phone falls back to the account's number.
			if (mActivity.elecFence.getMobile() != null
					&& !mActivity.elecFence.getMobile().equals("")) {
				txt_phone.setText(mActivity.elecFence.getMobile());
			} else {
				txt_phone.setText(mobile);
			}
			if (mActivity.elecFence.getContent() != null) {
				edt_notification
						.setText(new String(mActivity.elecFence.getContent()));
			}
		}
	}

	public void reSet() {
		sbtn_setting.setChecked(false);

	}

	private void resetPhone() {
		mobile = ((BaseActivity) getActivity()).getUserInfoEntity().getMobile();
		if (mobile != null && mobile.length() > 10) {
			mobile = mobile.substring(9);
		}
	}

	private void setRadiusText() {
		if (mActivity.fenceRadius < 500) {
			mActivity.fenceRadius=500;
		}
		// Only the lower bound is enforced here; for example, 3000 is shown as "3000M".
		txt_radius.setText(String.valueOf(mActivity.fenceRadius) + "M");
	}

	@Override
	public void onResume() {
		super.onResume();
		// A passed parameter clears the form once, then setObject(null) consumes it.
		if (getObj() != null) {
			txt_phone.setText(mobile);
			setObject(null);
			cb_driveIn.setChecked(false);
			cb_driveOut.setChecked(false);
			edt_notification.setText("");
		}
	}

	@Override
	public void leftClick() {
		gotoNextWithParam(getActivity(), mapContentView, className, classNameHome, new String[]{OBJ_STRING});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_setcenterpoint:
			gotoNextWithParam(getActivity(), mapContentView, className,
					classNameFenceRadius, null);
			break;
		case R.id.preview:
			// Preview reads the phone from the activity, so it is stored there before navigating.
			mActivity.fenceMobile = txt_phone.getText().toString().trim();
			gotoNextWithParam(getActivity(), mapContentView, className,
					classNameFencePreview, null);
			break;
		case R.id.issue:
			issueElecfence(1, null);
			break;
		default:
			break;
		}

	}

	public void resetFenceBtn() {
	}

	private void issueElecfence(int opId, Long fenceId) {
		String strPhone = txt_phone.getText().toString();
		// Any value other than off, null included, needs a phone of exactly PHONE_MAX_LENGTH
		// characters. Disabling with off accepts an empty field and uses the account number.
		if (settingSwitch.getValue() != RegionSettingSwitch.EnumType.off) {
			if (TextUtils.isEmpty(txt_phone.getText())) {
				ToastUtil.show(mActivity, R.string.fence_mobile_tip_null);
				return;
			} else {
				if (txt_phone.getText().length() != UrlUtil.PHONE_MAX_LENGTH) {
					ToastUtil.show(mActivity, R.string.fence_mobile_tip_format);
					return;
				}
			}
		} else {
			if (TextUtils.isEmpty(txt_phone.getText())) {
				strPhone = mobile;
			}
		}
		// Reached with null only after the phone check passed; the user is told to choose a
		// direction and nothing is sent.
		if (settingSwitch.getValue() == null) {
			ToastUtil.show(mActivity, R.string.fence_chose_notify);
		} else {

			ElecFence elecFence = new ElecFence();

			elecFence.setFenceId(fenceId);
			elecFence.setRegionSettingSwitch(settingSwitch);// 围栏启用开关
			// getBytes() encodes the address with the platform default charset.
			elecFence.setCenterAddress(fenceLocationAddress.getBytes());// 围栏中心点地址
			BasicPosition position = new BasicPosition();
			if (fenceLocationLatLng != null) {
				// Degrees are sent as micro-degree integers, with the fraction past six decimals
				// dropped, so 12.3456789 becomes 12345678.
				position.setLatitude((int) (fenceLocationLatLng.latitude * 1E6));// 围栏中心点纬度
				position.setLongitude((int) (fenceLocationLatLng.longitude * 1E6));// 围栏中心点经度
			}
			elecFence.setCenterPosition(position);
			elecFence.setRadius(Long.valueOf(mActivity.fenceRadius));// 围栏半径（m）
			elecFence.setMobile(strPhone);
			if (!TextUtils.isEmpty(edt_notification.getText())) {
				elecFence.setContent(edt_notification.getText().toString()
						.getBytes());// 通知内容
			}
			// opId and the fenceId are passed as given: 1 with a null id for a new fence, and 2
			// with the stored id for disabling.
			new IssueElecFenceAsyncTask(MapFenceSetFragment.this, opId,
					elecFence, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
}
