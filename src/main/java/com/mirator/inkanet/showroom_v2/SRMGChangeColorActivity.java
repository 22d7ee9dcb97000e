/*
 * Colour picker for the car: a radio group of six colours swaps the car image to the matching
 * drawable. The title bar comes from SRBaseActivity, so the layout is set before super.onCreate,
 * and the view lookups come after it.
 */
package com.mirator.inkanet.showroom_v2;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.mirator.inkanet.R;

public class SRMGChangeColorActivity extends SRBaseActivity
{

	private ImageView img_car;
	private RadioGroup rg_changeColor;
	/**
	 * Maps each colour radio id to its car drawable; any id outside the six leaves the current
	 * image unchanged.
	 */
	private RadioGroup.OnCheckedChangeListener changeColorListener = new OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId)
		{
			switch (checkedId)
				{
					case R.id.rb_yellow:
						img_car.setImageResource(R.drawable.home_mg3_hatchback_fun_to_own_design4_car_yellow);
						break;
					case R.id.rb_white:
						img_car.setImageResource(R.drawable.home_mg3_hatchback_fun_to_own_design4_car_white);
						break;
					case R.id.rb_red:
						img_car.setImageResource(R.drawable.home_mg3_hatchback_fun_to_own_design4_car_red);
						break;
					case R.id.rb_gray:
						img_car.setImageResource(R.drawable.home_mg3_hatchback_fun_to_own_design4_car_gray);
						break;
					case R.id.rb_blue:
						img_car.setImageResource(R.drawable.home_mg3_hatchback_fun_to_own_design4_car_blue);
						break;
					case R.id.rb_black:
						img_car.setImageResource(R.drawable.home_mg3_hatchback_fun_to_own_design4_car_black);
						break;
				}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Must come before super.onCreate, which looks up the title bar in this layout.
		setContentView(R.layout.activity_sr_mg3_changecolor);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		
		/** 初始化控件 **/
		img_car = (ImageView) findViewById(R.id.img_car);
		rg_changeColor = (RadioGroup) findViewById(R.id.rg_changeColor);
		rg_changeColor.setOnCheckedChangeListener(changeColorListener);
		// Shows yellow at start, whichever radio button the layout marks as checked, until the
		// user picks a colour.
		img_car.setImageResource(R.drawable.home_mg3_hatchback_fun_to_own_design4_car_yellow);
	}
}
