/*
 * Shows the car from the front, side or back: choosing a button in the radio group makes the
 * listener load the matching drawing into the single image view. The title bar's back and home
 * buttons come to onClick. Setup follows the same order as the colour screen: the layout is set
 * before the base class onCreate, and init runs last.
 */
package com.mirator.inkanet.showroom_mggs;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mirator.inkanet.R;
import com.mirator.inkanet.showroom_v2.SRBaseActivity;
import com.mirator.inkanet.showroom_v2.SRMGIndexActivity;

public class MGGSDimensionsCarActivity extends SRBaseActivity implements View.OnClickListener{
	private RadioGroup mRadioGroup;
	/**
	 * Despite its name, this is the image view for the dimension drawings, not a colour image.
	 */
	private ImageView mCarColourBg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_showroom_dimensionscar);
		super.onCreate(savedInstanceState);
		mTitleView.setOnBackClickListner(this);
		mTitleView.setOnHomeClickListner(this);
		mTitleView.setWhiteTheme();
		init();
	}
	
	private void init(){
		final TextView tv = (TextView) findViewById(R.id.size_des_tv);
		tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mg_bold.ttf"));
		mRadioGroup = (RadioGroup) findViewById(R.id.size_gp);
		mCarColourBg = (ImageView) findViewById(R.id.carsize_iv);
		((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
		// The first button is checked before this listener exists, so the starting image is the
		// one from the layout. Ids outside the three cases are ignored.
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				switch (checkedId) {
					case R.id.front:
						mCarColourBg.setImageResource(R.drawable.showroom_gs_dimensions_front);
						break;
					case R.id.side:
						mCarColourBg.setImageResource(R.drawable.showroom_gs_dimensions_side);
						break;
					case R.id.back:
						mCarColourBg.setImageResource(R.drawable.showroom_gs_dimensions_back);
						break;
				
				} 
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
		 case R.id.imgBack:
			finish();
			break;
		 case R.id.imgHome:
			Intent i = new Intent(MGGSDimensionsCarActivity.this, SRMGIndexActivity.class);
			// CLEAR_TOP returns to an existing index screen by finishing whatever sits above it,
			// rather than stacking a new one.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;
		
		}
	}

}
