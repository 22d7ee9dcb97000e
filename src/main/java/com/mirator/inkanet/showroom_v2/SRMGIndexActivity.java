/*
 * Index screen that embeds four model pages as swipeable views. A LocalActivityManager starts the
 * MGGS, MG5, MG6 and MG3 activities as children, and their decor views become the pages of a
 * ViewFlow. This activity forwards resume, pause and destroy to the manager so the children follow
 * its lifecycle. Swiping hides the notice and switches the title bar theme.
 */
package com.mirator.inkanet.showroom_v2;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.CircleFlowIndicator;
import com.mirator.inkanet.custom.ViewFlow;
import com.mirator.inkanet.custom.ViewFlow.ViewSwitchListener;
import com.mirator.inkanet.showroom_mg5.MG5MainActivity;
import com.mirator.inkanet.showroom_mggs.MGGSMainActivity;

import java.util.ArrayList;
import java.util.List;

public class SRMGIndexActivity extends SRBaseActivity
{

	/**
	 * Created in onCreate and used by each later lifecycle callback, so it must exist before
	 * onResume runs.
	 */
	private LocalActivityManager manager = null;
	private SRMGIndexViewAdapter adapter;
	private ViewFlow vf;
	private CircleFlowIndicator indicator;
	private ImageButton ib_exit;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_sr_mg3_index);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		manager = new LocalActivityManager(this, true);
		// Passes the saved state on so the child activities can restore theirs.
		manager.dispatchCreate(savedInstanceState);
		// This is the index itself, so the home and back buttons are hidden and only the notice
		// toggle stays.
		mTitleView.setHomeVisiable(View.GONE);
		mTitleView.setBackVisiable(View.GONE);
		mTitleView.setNoticeVisiable(View.VISIBLE);
		init();
		// The white theme matches page 0, which is shown first.
		mTitleView.setWhiteTheme();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		manager.dispatchResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		manager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		manager.dispatchDestroy(isFinishing());
	}

	private void init()
	{
		vf = (ViewFlow) findViewById(R.id.vf);
		indicator = (CircleFlowIndicator) findViewById(R.id.flowindicator);
		ib_exit = (ImageButton) findViewById(R.id.ib_exit);
		List<View> vList = new ArrayList<View>();
		// The order of adds sets the pager positions: 0 MGGS, 1 MG5, 2 MG6, 3 MG3. Each id string
		// names its child inside the manager.
		vList.add(manager.startActivity("MGGS",
				new Intent(SRMGIndexActivity.this, MGGSMainActivity.class))
				.getDecorView());
		vList.add(manager.startActivity("MG5",
				new Intent(SRMGIndexActivity.this, MG5MainActivity.class))
				.getDecorView());
		vList.add(manager
				.startActivity(
						"MG6",
						new Intent(SRMGIndexActivity.this,
								SRMG6MainActivity.class)).getDecorView());
		vList.add(manager
				.startActivity(
						"MG3",
						new Intent(SRMGIndexActivity.this,
								SRMG3MainActivity.class)).getDecorView());

		adapter = new SRMGIndexViewAdapter(this, vList);
		vf.setFlowIndicator(indicator);
		vf.setAdapter(adapter);

		vf.setOnViewSwitchListener(new ViewSwitchListener()
		{
			@Override
			public void onSwitched(View v, int position)
			{
				// Swiping closes an open notice so it does not stay over the next page.
				if (txtNotice.getVisibility() == View.VISIBLE)
				{
					txtNotice.setVisibility(View.GONE);
				}
				// Only position 1, the MG5 page, uses the black title theme; positions 0, 2 and 3
				// use white.
				if (position == 1)
				{
					mTitleView.setBlackTheme();
				}
				else
				{
					mTitleView.setWhiteTheme();
				}
			}
		});
		//退出按钮
		ib_exit.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				SRMGIndexActivity.this.finish();
			}
		});

	}
}
