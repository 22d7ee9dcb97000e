/*
 * Detail pages for one showroom page. The index passed in the "position" extra picks a list of
 * drawables, which MGGSShowRoomMoreAdapter shows in a swipeable ViewFlow with a circle indicator.
 * The list is built once in init. The title bar's back and home buttons come to onClick, and
 * onDestroy calls ReadBitmapUtil's release.
 */
package com.mirator.inkanet.showroom_mggs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.CircleFlowIndicator;
import com.mirator.inkanet.custom.ViewFlow;
import com.mirator.inkanet.showroom.ReadBitmapUtil;
import com.mirator.inkanet.showroom_v2.SRBaseActivity;
import com.mirator.inkanet.showroom_v2.SRMGIndexActivity;

import java.util.ArrayList;
import java.util.List;

public class MGGSShowRoomMoreActivity extends SRBaseActivity implements View.OnClickListener{
	
	private ViewFlow vf;
	private CircleFlowIndicator indicator;
	
	private MGGSShowRoomMoreAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.mggs_activity_more);
		super.onCreate(savedInstanceState);
		
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		init();
		mTitleView.setOnBackClickListner(this);
		mTitleView.setOnHomeClickListner(this);
		mTitleView.setWhiteTheme();
	}
	
	private void init() {
		bindViews();

		List<Integer> bgList = new ArrayList<Integer>();
		
		//获取数据
		int position = getIntent().getIntExtra("position", -1);
		// The index comes from the "more" button in MGGSShowRoomViewAdapter, and it is -1 when the
		// extra is missing. Position 0 gives four images, and positions 1 to 3 give three each.
		// Position -1, or any value above 3, matches no case and leaves the list empty.
		switch (position) {
		case 0:
			bgList.add(R.drawable.showroom_gs_position1_one);
			bgList.add(R.drawable.showroom_gs_position1_two);
			bgList.add(R.drawable.showroom_gs_position1_three);
			bgList.add(R.drawable.showroom_gs_position1_four);
			break;
		case 1:
			bgList.add(R.drawable.showroom_gs_position2_one);
			bgList.add(R.drawable.showroom_gs_position2_two);
			bgList.add(R.drawable.showroom_gs_position2_four);
			break;
		case 2:
			bgList.add(R.drawable.showroom_gs_position3_two);
			bgList.add(R.drawable.showroom_gs_position2_three);
			bgList.add(R.drawable.showroom_gs_position3_one);
			break;
		case 3:
			bgList.add(R.drawable.showroom_gs_position4_one);
			bgList.add(R.drawable.showroom_gs_position4_two);
			bgList.add(R.drawable.showroom_gs_position4_three);
			break;

		}
		
		
		adapter = new MGGSShowRoomMoreAdapter(MGGSShowRoomMoreActivity.this, bgList);
		vf.setFlowIndicator(indicator);
		vf.setAdapter(adapter);
	}
	
	private void bindViews() {
	
		vf = (ViewFlow) findViewById(R.id.vf);
		indicator = (CircleFlowIndicator) findViewById(R.id.flowindicator);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.ibtn_mggs_size:
			startActivity(new Intent(this, MGGSDimensionsCarActivity.class));
			break;
		case R.id.imgBack:
			finish();
			break;
		case R.id.imgHome:
			Intent i = new Intent(MGGSShowRoomMoreActivity.this, SRMGIndexActivity.class);
			// CLEAR_TOP returns to an existing index screen by finishing the activities stacked
			// above it.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Same teardown pair as the main showroom page: the instance is obtained with this
		// context, then the static release is called.
		ReadBitmapUtil.getInstance(this);
		ReadBitmapUtil.release();
	}
}
