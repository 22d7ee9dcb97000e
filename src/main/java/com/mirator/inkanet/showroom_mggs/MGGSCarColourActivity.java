/*
 * Shows the car in one of five paint finishes, where a radio group picks the colour and its change
 * listener swaps the large car image and the caption text to match. onCreate sets the layout, runs
 * the base class setup, wires the title bar's back and home buttons to this activity's onClick,
 * and then calls init, which needs the layout's views to exist already.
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

public class MGGSCarColourActivity extends SRBaseActivity implements View.OnClickListener{
	private RadioGroup mRadioGroup;
	private ImageView mCarColourBg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the views are inflated by the time the base
		// class setup runs and mTitleView is used below.
		setContentView(R.layout.activity_showroom_mggs_colour);
		super.onCreate(savedInstanceState);
		mTitleView.setOnBackClickListner(this);
		mTitleView.setOnHomeClickListner(this);
		mTitleView.setWhiteTheme();
		init();
	}
	
	private void init(){
		final TextView tvd  = (TextView) findViewById(R.id.size_des);
		final TextView tvde = (TextView) findViewById(R.id.size_des_tv);
		tvd.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mg_bold.ttf"));
		mRadioGroup = (RadioGroup) findViewById(R.id.colour_gp);
		mCarColourBg = (ImageView) findViewById(R.id.carcolour_iv);
		
		((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
		// The first button is checked before this listener is attached, so that initial check does
		// not fire it, and the image and caption keep whatever the layout gives them. A checked id
		// outside the switch leaves both unchanged.
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				switch (checkedId) {
					case R.id.orange:
						mCarColourBg.setImageResource(R.drawable.showroom_gs_colour_burnt_orange);
						tvde.setText("● BURNT ORANGE / BLACK TOP");
						break;
					case R.id.mocha:
						mCarColourBg.setImageResource(R.drawable.showroom_gs_colour_mocha_brown);
						tvde.setText("● MOCHA BROWN");
						break;
					case R.id.white:
						mCarColourBg.setImageResource(R.drawable.showroom_gs_colour_arctic_white);
						tvde.setText("● ARCTIC WHITE / BLACK TOP");
						break;
					case R.id.platinum:
						mCarColourBg.setImageResource(R.drawable.showroom_gs_colour_platinum_silver);
						tvde.setText("● PLATINUM SILVER");
						break;
					case R.id.black:
						mCarColourBg.setImageResource(R.drawable.showroom_gs_colour_pitch_black);
						tvde.setText("● PITCH BLACK");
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
			Intent i = new Intent(MGGSCarColourActivity.this, SRMGIndexActivity.class);
			// CLEAR_TOP finishes any activities stacked above an existing index screen instead of
			// pushing a second copy of it.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;
		
		}
	}

}
