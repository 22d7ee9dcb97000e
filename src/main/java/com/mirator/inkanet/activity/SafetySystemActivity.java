/*
 * Shows brake and airbag status rows, each a SwitchWidget that expands or collapses its detail
 * panel. parseBundle sets each row's status text and color from the intent extras. With carType
 * "AS21" and keyposition "0", "1" or "2", both rows show R.string.nomal in gray. Otherwise each
 * row shows R.string.nomal in black only when its flag ("airbag" or "EPBFaultLampOn") is "0", and
 * R.string.abnomal in red for any other value.
 */
package com.mirator.inkanet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.SwitchWidget;
import com.mirator.inkanet.custom.TitleWidget;

/**
 * 安全系统
 */
public class SafetySystemActivity  extends BaseActivity  implements View.OnClickListener{
	
	private TitleWidget tw_title;  // 标题
	private SwitchWidget sw_brake_system; // 制动系统
	private SwitchWidget sw_air_bag_restraint_system; // 安全气囊
	private LinearLayout ll_brake_system_detail; // 制动系统详情
	private LinearLayout ll_air_bag_restraint_system_detail; // 安全气囊详情
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safetysystem);
		init();
	}
	
	/**
	 * 初始化
	 */
	private void init () {
		getViews();
		setListeners();
		// Parsed after getViews, because parseBundle writes into the switch widgets.
		parseBundle(getIntent().getExtras());
	}
	
	/**
	 * 获取控件
	 */
	private void getViews () {
		tw_title = (TitleWidget) findViewById(R.id.tw_title);
		sw_brake_system = (SwitchWidget) findViewById(R.id.sw_brake_system);
		sw_air_bag_restraint_system = (SwitchWidget) findViewById(R.id.sw_air_bag_restraint_system);
		ll_brake_system_detail = (LinearLayout) findViewById(R.id.ll_brake_system_detail);
		ll_air_bag_restraint_system_detail = (LinearLayout) findViewById(R.id.ll_air_bag_restraint_system_detail);
	}
	
	/**
	 * 设置监听器
	 */
	private void setListeners () {
		tw_title.setOnLeftClickListner(this);
		sw_brake_system.setOnClickListener(this);
		sw_air_bag_restraint_system.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sw_brake_system:
			doShowOrHide(ll_brake_system_detail, sw_brake_system);
			break;
		case R.id.sw_air_bag_restraint_system:
			doShowOrHide(ll_air_bag_restraint_system_detail, sw_air_bag_restraint_system);
			break;
		case R.id.lv_left:
			this.finish();
			break;
		}
	}
	
	/**
	 * 展开或合并
	 */
	private void doShowOrHide(View view, SwitchWidget sw) {
		// A visible panel is hidden and its switch gets the collapsed background and down icon; a
		// hidden or gone panel is shown with the top background and up icon.
		if (view.getVisibility() == View.VISIBLE) {
			sw.setBackgroundResource(R.drawable.switch_layout_click_style);
			sw.setSelectImageResource(R.drawable.icon_down);
			view.setVisibility(View.GONE);
		} else {
			sw.setBackgroundResource(R.drawable.switch_top_layout_click_style);
			sw.setSelectImageResource(R.drawable.icon_up);
			view.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 解析Bundle
	 */
	private void parseBundle (Bundle bundle) {
		// Without extras, both rows keep what the layout sets.
		if (bundle != null) {
			// Any other keyposition, a missing one, or another carType falls through to the
			// per-flag checks.
			if (("0".equals(bundle.getString("keyposition")) ||
					"1".equals(bundle.getString("keyposition")) ||
					"2".equals(bundle.getString("keyposition")))
					&& "AS21".equals(bundle.getString("carType"))) {
				sw_air_bag_restraint_system.setContent2Text(getString(R.string.nomal));
				sw_brake_system.setContent2Text(getString(R.string.nomal));
				sw_air_bag_restraint_system.setContent2TextColor(getResources().getColor(R.color.gray));
				sw_brake_system.setContent2TextColor(getResources().getColor(R.color.gray));
			} else {
				// A missing "airbag" extra is null, not "0", so the row shows R.string.abnomal in
				// red; the same holds for "EPBFaultLampOn" below.
				if ("0".equals(bundle.getString("airbag"))) {
					sw_air_bag_restraint_system.setContent2Text(getResources().getString(R.string.nomal));
					sw_air_bag_restraint_system.setContent2TextColor(getResources().getColor(R.color.color_black_text));
				} else {
					sw_air_bag_restraint_system.setContent2Text(getResources().getString(R.string.abnomal));
					sw_air_bag_restraint_system.setContent2TextColor(getResources().getColor(R.color.red));
				}
				if ("0".equals(bundle.getString("EPBFaultLampOn"))) {
					sw_brake_system.setContent2Text(getResources().getString(R.string.nomal));
					sw_brake_system.setContent2TextColor(getResources().getColor(R.color.color_black_text));
				} else {
					sw_brake_system.setContent2Text(getResources().getString(R.string.abnomal));
					sw_brake_system.setContent2TextColor(getResources().getColor(R.color.red));
				}
			}
		}
	}

}
