/*
 * Shows the help screen: a sticky-header list filled by HelperAdapter, with the title bar's left
 * button closing the activity.
 */
package com.mirator.inkanet.activity;

import android.os.Bundle;
import android.view.View;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.adapter.HelperAdapter;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.libs.stickylistheaders.StickyListHeadersListView;

public class HelperActivity extends BaseActivity implements View.OnClickListener{


	private TitleWidget titleWidget;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_helper);
		 initViews();
	}
	
	/**
	 * Runs after setContentView in onCreate, because findViewById only finds these views once the
	 * layout is inflated.
	 */
	private void initViews(){
		StickyListHeadersListView stickyList = (StickyListHeadersListView)findViewById(R.id.stickylistheaders_list);
		HelperAdapter adapter = new HelperAdapter(this);
		stickyList.setAdapter(adapter);
		
		titleWidget = (TitleWidget)findViewById(R.id.titleWidget);
		titleWidget.setOnLeftClickListner(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}

	@Override
	public void onClick(View v) {
		
		
	}

 
}
