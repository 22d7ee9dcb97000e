/*
 * Main showroom page. A swipeable ViewFlow shows four pages through MGGSShowRoomViewAdapter, and
 * four image buttons open the colour, seat, dimension and parameter screens. Each page's "more"
 * button, set up by the adapter, launches MGGSShowRoomMoreActivity with that page's index. The
 * order of the list built in init therefore decides which detail images each page leads to.
 */
package com.mirator.inkanet.showroom_mggs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.ParamActivity;
import com.mirator.inkanet.custom.CircleFlowIndicator;
import com.mirator.inkanet.custom.ViewFlow;
import com.mirator.inkanet.showroom.ReadBitmapUtil;
import com.mirator.inkanet.showroom_v2.SRBaseActivity;
import com.mirator.inkanet.showroom_v2.SRMGIndexActivity;
import com.mirator.inkanet.util.SwitchLanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class MGGSShowRoomActivity extends SRBaseActivity implements View.OnClickListener{
	
	private ImageButton ibtn_mggs_colour,ibtn_mggs_seat,ibtn_mggs_config,ibtn_mggs_size;
	
	private ViewFlow vf;
	private CircleFlowIndicator indicator;
	
	private SwitchLanguageUtil slUtil;
	private MGGSShowRoomViewAdapter adapter;
	/**
	 * Set in onCreate: it holds "en" when the app's language value is "zh", and otherwise holds
	 * that value unchanged.
	 */
	private String lan;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.mggs_activity_homepage);
		super.onCreate(savedInstanceState);
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		slUtil = new SwitchLanguageUtil(this);
		if(slUtil.getLanTypeEnum().value().equals("zh")){
			lan = "en";
		}else{
			lan = slUtil.getLanTypeEnum().value();
		}
		
		
		init();
		mTitleView.setOnBackClickListner(this);
		mTitleView.setOnHomeClickListner(this);
		mTitleView.setWhiteTheme();
	}
	
	private void init() {
		// Views must be found before listeners are attached to them, so bindViews has to come
		// first.
		bindViews();
		bindListeners();

		// Indexes 0 to 3 follow this add order. The same index becomes the "position" extra that
		// MGGSShowRoomMoreActivity switches on, so reordering these lines changes which detail set
		// each page opens.
		List<Integer> bgList = new ArrayList<Integer>();
		bgList.add(R.drawable.showroom_gs_design_page1);
		bgList.add(R.drawable.showroom_gs_interior_page2);
		bgList.add(R.drawable.showroom_gs_engine_page3);
		bgList.add(R.drawable.showroom_gs_safety_page4);
		
		
		adapter = new MGGSShowRoomViewAdapter(MGGSShowRoomActivity.this, bgList);
		vf.setFlowIndicator(indicator);
		vf.setAdapter(adapter);
	}
	
	private void bindViews() {
		ibtn_mggs_colour= (ImageButton) findViewById(R.id.ibtn_mggs_colour);
		ibtn_mggs_seat	= (ImageButton) findViewById(R.id.ibtn_mggs_seat);
		ibtn_mggs_config	= (ImageButton) findViewById(R.id.ibtn_mggs_config);
		ibtn_mggs_size	= (ImageButton) findViewById(R.id.ibtn_mggs_size);
		
		vf = (ViewFlow) findViewById(R.id.vf);
		indicator = (CircleFlowIndicator) findViewById(R.id.flowindicator);
	}

	private void bindListeners() {
		ibtn_mggs_colour.setOnClickListener(this);
		ibtn_mggs_seat.setOnClickListener(this);
		ibtn_mggs_config.setOnClickListener(this);
		ibtn_mggs_size.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.ibtn_mggs_colour:
			startActivity(new Intent(this, MGGSCarColourActivity.class));
			break;
		case R.id.ibtn_mggs_seat:
			startActivity(new Intent(this, MGGSSeatCarActivity.class));
			break;
		case R.id.ibtn_mggs_size:
			startActivity(new Intent(this, MGGSDimensionsCarActivity.class));
			break;
		case R.id.ibtn_mggs_config:
			// The parameter screen receives the key "model" with the value "mggs" in its extras.
			Intent intent = new Intent(this, ParamActivity.class);
			Bundle bun = new Bundle();
			bun.putString("model", "mggs");
			intent.putExtras(bun);
			startActivity(intent);
			break;
		case R.id.imgBack:
			finish();
			break;
		case R.id.imgHome:
			Intent i = new Intent(MGGSShowRoomActivity.this, SRMGIndexActivity.class);
			// CLEAR_TOP finishes the activities above an existing index screen instead of starting
			// a second copy.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After the base teardown, ReadBitmapUtil is obtained with this context and its static
		// release is then called. The detail screen does the same pair in its own onDestroy.
		ReadBitmapUtil.getInstance(this);
		ReadBitmapUtil.release();
	}
}
