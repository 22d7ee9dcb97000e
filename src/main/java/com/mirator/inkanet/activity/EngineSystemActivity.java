/*
 * Shows engine performance, emission and coolant temperature as normal or abnormal, based on
 * string extras from the launching intent, with a collapsible detail panel under each item. init
 * looks up the views, attaches listeners, then lets parseBundle write each item's status text and
 * colour. Clicking an item toggles its panel through doShowOrHide, and the title's left button
 * closes the screen.
 */
package com.mirator.inkanet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.SwitchWidget;
import com.mirator.inkanet.custom.TitleWidget;

public class EngineSystemActivity extends BaseActivity implements View.OnClickListener {

	private TitleWidget tw_title;

	private SwitchWidget sw_engine_performance;
	private SwitchWidget sw_engine_emission;
	private SwitchWidget sw_coolant_temperature;

	private LinearLayout ll_engine_performance_detail;
	private LinearLayout ll_engine_emission_detail;
	private LinearLayout ll_coolant_temperature_detail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enginesystem);
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		getViews();
		setListeners();
		// getExtras may be null when the intent carried none; parseBundle then leaves the layout's
		// default texts.
		parseBundle(getIntent().getExtras());
	}

	/**
	 * 获取视图
	 */
	private void getViews() {
		tw_title = (TitleWidget) findViewById(R.id.tw_title);
		sw_engine_performance = (SwitchWidget) findViewById(R.id.sw_engine_performance);
		sw_engine_emission = (SwitchWidget) findViewById(R.id.sw_engine_emission);
		sw_coolant_temperature = (SwitchWidget) findViewById(R.id.sw_coolant_temperature);
		ll_engine_performance_detail = (LinearLayout) findViewById(R.id.ll_engine_performance_detail);
		ll_engine_emission_detail = (LinearLayout) findViewById(R.id.ll_engine_emission_detail);
		ll_coolant_temperature_detail = (LinearLayout) findViewById(R.id.ll_coolant_temperature_detail);
	}

	/**
	 * 设置监听
	 */
	private void setListeners() {
		tw_title.setOnLeftClickListner(this);
		sw_engine_performance.setOnClickListener(this);
		sw_engine_emission.setOnClickListener(this);
		sw_coolant_temperature.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sw_engine_performance:
			doShowOrHide(ll_engine_performance_detail, sw_engine_performance);
			break;
		case R.id.sw_engine_emission:
			doShowOrHide(ll_engine_emission_detail, sw_engine_emission);
			break;
		case R.id.sw_coolant_temperature:
			doShowOrHide(ll_coolant_temperature_detail, sw_coolant_temperature);
			break;
		case R.id.lv_left:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 展开或者收缩
	 * 
	 * @param ll_view
	 * @param sw_view
	 */
	private void doShowOrHide(View ll_view, SwitchWidget sw_view) {
		// The panel's visibility is the only state kept. A visible panel collapses with a down
		// arrow and the plain background; a hidden one expands with an up arrow and the top-style
		// background, so repeated clicks alternate.
		if (ll_view.getVisibility() == View.VISIBLE) {
			sw_view.setBackgroundResource(R.drawable.switch_layout_click_style);
			sw_view.setSelectImageResource(R.drawable.icon_down);
			ll_view.setVisibility(View.GONE);
		} else {
			sw_view.setBackgroundResource(R.drawable.switch_top_layout_click_style);
			sw_view.setSelectImageResource(R.drawable.icon_up);
			ll_view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 解析Bundle
	 * 
	 * @param extras
	 */
	private void parseBundle(Bundle extras) {
		if (extras != null) {
				// With key position "0", "1" or "2" on an AS21 car, all three items show normal in
				// gray and the early return skips the fault extras. Other car types fall through
				// to the checks below.
				if("0".equals(extras.getString("keyposition"))||"1".equals(extras.getString("keyposition"))||"2".equals(extras.getString("keyposition"))) {
					if("AS21".equals(extras.getString("carType"))) {
						sw_engine_performance.setContent2Text(getString(R.string.nomal));
						sw_engine_emission.setContent2Text(getString(R.string.nomal));
						sw_coolant_temperature.setContent2Text(getString(R.string.nomal));
						sw_engine_performance.setContent2TextColor(getResources().getColor(R.color.gray));
						sw_engine_emission.setContent2TextColor(getResources().getColor(R.color.gray));
						sw_coolant_temperature.setContent2TextColor(getResources().getColor(R.color.gray));
						return;
					}
				}
				/**
				 * 发动机性能
				 */
				if ("0".equals(extras.getString("enginefault"))) {
					sw_engine_performance.setContent2Text(getResources().getString(R.string.nomal));
					sw_engine_performance.setContent2TextColor(getResources().getColor(R.color.color_black_text));
				} else {
					sw_engine_performance.setContent2Text(getResources().getString(R.string.abnomal));
					sw_engine_performance.setContent2TextColor(getResources().getColor(R.color.red));
				}

				/**
				 * 排放故障
				 */
				if ("0".equals(extras.getString("engineemission"))) {
					sw_engine_emission.setContent2Text(getResources().getString(R.string.nomal));
					sw_engine_emission.setContent2TextColor(getResources().getColor(R.color.color_black_text));
				} else {
					sw_engine_emission.setContent2Text(getResources().getString(R.string.abnomal));
					sw_engine_emission.setContent2TextColor(getResources().getColor(R.color.red));
				}

				/**
				 * 冷却液温度
				 */
				if ("0".equals(extras.getString("enginecoolanttempon")) && "0".equals(extras.getString("enginecoolanttempflash"))) {
					sw_coolant_temperature.setContent2Text(getResources().getString(R.string.nomal));
					sw_coolant_temperature.setContent2TextColor(getResources().getColor(R.color.color_black_text));
				} else {
					sw_coolant_temperature.setContent2Text(getResources().getString(R.string.abnomal));
					sw_coolant_temperature.setContent2TextColor(getResources().getColor(R.color.red));
				}
			}
	}
}
