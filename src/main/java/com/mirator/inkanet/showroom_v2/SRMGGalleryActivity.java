/*
 * Full-screen image gallery whose pictures depend on a request code passed in the starting intent.
 * onCreate reads the code once. Each onResume rebuilds the drawable list, creates a new
 * SRMGGalleryAdapter over it and attaches that adapter, with a circle indicator, to the ViewFlow.
 * A gallery with one picture hides the indicator.
 */
package com.mirator.inkanet.showroom_v2;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.CircleFlowIndicator;
import com.mirator.inkanet.custom.ViewFlow;

import java.util.ArrayList;
import java.util.List;

public class SRMGGalleryActivity extends SRBaseActivity
{

	/**
	 * Extra key for the request code; the other constants are its accepted values, and
	 * SRMGHbActivity sends three of them.
	 */
	public static final String SRMGGALLERY_REQ_CODE = "reqCode";

	public static final String SRMGGALLERY_FUNTOOWN = "funtoown";
	public static final String SRMGGALLERY_XCROSS_DETAILS_FOR_FUN = "details_for_fun";
	public static final String SRMGGALLERY_XCROSS_STORY_FOR_FUN = "story_for_fun";
	public static final String SRMGGALLERY_XCROSS_PRICE = "price";
	public static final String SRMGGALLERY_FUNTODRIVE = "funtodrive";
	public static final String SRMGGALLERY_FUNTOBUY = "funtobuy";

	/**
	 * Drawable ids shown by the gallery; the adapter holds this same list object, so it is cleared
	 * and refilled in place.
	 */
	private List<Integer> vList = new ArrayList<Integer>();
	private SRMGGalleryAdapter adapter;
	private ViewFlow vf;
	private CircleFlowIndicator indicator;
	/**
	 * Stays empty when there are no extras, and becomes null when the extras lack the key; both
	 * cases, like an unknown code, give an empty gallery.
	 */
	private String reqCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_sr_mg_gallery);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		initReq();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		init();
	}

	public void initReq()
	{
		if (getIntent().getExtras() != null)
		{
			reqCode = getIntent().getExtras().getString(SRMGGALLERY_REQ_CODE);
		}
		System.err.println("reqCode=" + reqCode);
	}

	private void init()
	{
		// The indicator must be looked up before dispachDrawableIds runs, because that method may
		// hide it.
		vf = (ViewFlow) findViewById(R.id.vf);
		indicator = (CircleFlowIndicator) findViewById(R.id.flowindicator);
		dispachDrawableIds();
		adapter = new SRMGGalleryAdapter(this, vList);
		vf.setFlowIndicator(indicator);
		vf.setAdapter(adapter);

	}

	public void dispachDrawableIds()
	{
		// Clearing first stops repeated resumes from piling up pictures: funtoown gives seven
		// entries on each resume, not fourteen on the second.
		vList.clear();
		if (reqCode != null && !reqCode.equals(""))
		{
			if (reqCode.equals(SRMGGALLERY_FUNTOOWN))
			{
				vList.add(R.drawable.home_mg3_hatchback_fun_to_own_design_bg);
				vList.add(R.drawable.home_mg3_hatchback_fun_to_own_design1_bg);
				vList.add(R.drawable.home_mg3_hatchback_fun_to_own_design2_bg);
				vList.add(R.drawable.home_mg3_hatchback_fun_to_own_design5_bg);
				vList.add(R.drawable.home_mg3_hatchback_fun_to_own_design6_bg);
				vList.add(R.drawable.home_mg3_hatchback_fun_to_own_space_bg);
				vList.add(R.drawable.home_mg3_hatchback_fun_to_own_fun_bg);
			}
			else if (reqCode.equals(SRMGGALLERY_FUNTODRIVE))
			{
				vList.add(R.drawable.home_fun_to_drive_drive_transmission_bg);
				vList.add(R.drawable.home_fun_to_drive_drive_bg);
				vList.add(R.drawable.home_fun_to_drive_safety_bg);
				vList.add(R.drawable.home_fun_to_drive_quailty_bg);
			}
			else if (reqCode.equals(SRMGGALLERY_FUNTOBUY))
			{
				vList.add(R.drawable.home_fun_to_buy_buy_bg);
			}
			else if (reqCode.equals(SRMGGALLERY_XCROSS_DETAILS_FOR_FUN))
			{
				vList.add(R.drawable.home_mg3_xcross_details_to_fun_interior_bg);
				vList.add(R.drawable.home_mg3_xcross_details_to_fun_safety_bg);
			}
			else if (reqCode.equals(SRMGGALLERY_XCROSS_STORY_FOR_FUN))
			{
				vList.add(R.drawable.home_mg3_xcross_sporty_stereing_wheel_bg);
				vList.add(R.drawable.home_mg3_xcross_sporty_dynamic_bg);
				vList.add(R.drawable.home_mg3_xcross_sporty_sporty_bg);
				vList.add(R.drawable.home_mg3_xcross_sporty_wheel_bg);
			}
			else if (reqCode.equals(SRMGGALLERY_XCROSS_PRICE))
			{
				vList.add(R.drawable.home_price_buy_bg);
			}
		}
		// A single picture, as with funtobuy or price, hides the indicator; an empty list leaves
		// the indicator as it is.
		if (vList.size() == 1)
		{
			indicator.setVisibility(View.GONE);
		}
	}
}
