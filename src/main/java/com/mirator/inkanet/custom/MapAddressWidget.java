/*
 * Compound LinearLayout for a map address card: it inflates custom_map_address_layout into itself
 * and exposes the name and address text plus click hooks for the detail, go-here and route areas.
 * setAddress also switches the state of those three actions, graying and disabling them while the
 * address is empty or still shows the loading string. showGoInfo picks which action rows are
 * visible for the walking mode, the car mode or neither.
 */
package com.mirator.inkanet.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirator.inkanet.R;

public class MapAddressWidget extends LinearLayout {
	private TextView addressNameTextView;
	private LinearLayout detailLayout;
	private TextView addressTextView;
	private LinearLayout goHereButton;
	private LinearLayout lv_route;
	private View line;

	private TextView txt_detail;
	private TextView txt_go;
	private TextView txt_route;

	public MapAddressWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// attachToRoot is true, so the layout's children become children of this widget and the
		// findViewById calls below search them.
		LayoutInflater.from(context).inflate(R.layout.custom_map_address_layout,
				this, true);

		this.addressNameTextView = (TextView) findViewById(R.id.txt_map_home_address_name);
		this.detailLayout = (LinearLayout) findViewById(R.id.lv_map_home_detail);
		this.addressTextView = (TextView) findViewById(R.id.txt_map_home_address);
		this.goHereButton = (LinearLayout) findViewById(R.id.lv_go_here);
		this.lv_route = (LinearLayout)findViewById(R.id.lv_route);
		this.line = findViewById(R.id.view_line);
		this.txt_detail = (TextView)findViewById(R.id.txt_detail);
		this.txt_go = (TextView)findViewById(R.id.txt_go);
		this.txt_route = (TextView)findViewById(R.id.txt_route);
	}

	public void setOnGoHereClickListner(View.OnClickListener listener){
		goHereButton.setOnClickListener(listener);
	}

	public void setOnRouteListener(View.OnClickListener listener){
		lv_route.setOnClickListener(listener);
	}

	public void setOnDetailClickListner(View.OnClickListener listener){
		detailLayout.setOnClickListener(listener);
	}
	public void setAddressName(String addressName) {
		this.addressNameTextView.setText(addressName);
	}

	public String getAddressName() {
		return this.addressNameTextView.getText().toString();
	}

	@SuppressLint("ResourceAsColor")
	public void setAddress(String address) {
		// The address is compared with the map_address_loading string, so the placeholder shown
		// while a lookup runs counts as no address; the text itself is displayed in either case.
		if (TextUtils.isEmpty(address) || (address.equals(this.getResources().getString(R.string.map_address_loading)))){
			this.txt_detail.setTextColor(this.getResources().getColor(R.color.color_gray_text));
			this.txt_go.setTextColor(this.getResources().getColor(R.color.color_gray_text));
			this.txt_route.setTextColor(this.getResources().getColor(R.color.color_gray_text));
			// Disabled layouts ignore clicks, so listeners set through the setOn methods do not
			// fire until a real address arrives.
			this.detailLayout.setEnabled(false);
			this.lv_route.setEnabled(false);
			this.goHereButton.setEnabled(false);
		}
		else{
			this.txt_detail.setTextColor(this.getResources().getColor(R.color.color_blue_text));
			this.txt_go.setTextColor(this.getResources().getColor(R.color.color_blue_text));
			this.txt_route.setTextColor(this.getResources().getColor(R.color.color_blue_text));
			this.detailLayout.setEnabled(true);
			this.lv_route.setEnabled(true);
			this.goHereButton.setEnabled(true);
		}
		this.addressTextView.setText(address);
	}

	public String getAddress() {
		return this.addressTextView.getText().toString();
	}

	/**
	 * @param isPersonClicked 是否点击了walk
	 * @param isCarClicked  是否点击了car
	 */
	public void showGoInfo(boolean isPersonClicked ,boolean isCarClicked){

		// isPersonClicked is checked first, so when both flags are true the walking case wins and
		// all three rows are hidden.
		if (isPersonClicked){
			this.goHereButton.setVisibility(View.GONE);
			this.line.setVisibility(View.GONE);
			this.lv_route.setVisibility(View.GONE);
		}else {
			// Car selected: go-here is hidden, the divider and the route to the car are shown.
			if (isCarClicked){
				this.goHereButton.setVisibility(View.GONE);
				this.line.setVisibility(View.VISIBLE);
				this.lv_route.setVisibility(View.VISIBLE);
			}else {
				// In neither mode, only go-here and the divider are shown.
				this.goHereButton.setVisibility(View.VISIBLE);
				this.line.setVisibility(View.VISIBLE);
				this.lv_route.setVisibility(View.GONE);
			}
		}

		
	}


}
