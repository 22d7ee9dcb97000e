/*
 * Base screen for the showroom pages: onCreate looks up a shared title bar and notice text, then
 * sends the title bar's back, home and notice taps to onClick. Subclasses must call setContentView
 * before super.onCreate, because these lookups need the layout already in place. Subclasses that
 * override onClick call super first.
 */
package com.mirator.inkanet.showroom_v2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.mirator.inkanet.R;

public class SRBaseActivity extends Activity implements OnClickListener {

	public SRTitleView mTitleView;
	public TextView txtNotice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mTitleView = (SRTitleView) findViewById(R.id.mTitleView);
		txtNotice= (TextView) findViewById(R.id.txtNotice);

		mTitleView.setOnBackClickListner(this);
		mTitleView.setOnHomeClickListner(this);
		mTitleView.setOnNoticeClickListner(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.imgBack:
			finish();
			break;
		case R.id.imgHome:
			// Home goes to the index screen; CLEAR_TOP reuses an index already in the stack and
			// closes the screens above it rather than stacking a new one.
			Intent i = new Intent(this, SRMGIndexActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;
		case R.id.imgNotice:
			if(txtNotice.getVisibility()== View.VISIBLE)
				txtNotice.setVisibility(View.GONE);
			else
				txtNotice.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	public void go(Class<?> c){
		startActivity( new Intent(this,c));
	}
}
