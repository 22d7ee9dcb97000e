/*
 * Shows the battery voltage warning screen and lets the user phone the call center after
 * confirming in a dialog; the title bar's left button closes the screen.
 */
package com.mirator.inkanet.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.CustomAlertDialog;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.PhoneCallUtil;

public class AbnormalBatteryVoltageActivity extends BaseActivity {

	private TitleWidget tw_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_batteryvoltage_warnning);
		tw_title = (TitleWidget) findViewById(R.id.tw_title);
		tw_title.setOnLeftClickListner(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	/**
	 * Takes a View, which fits the layout onClick attribute convention. The dialog is held in a
	 * final local so both listeners can dismiss it; confirming dials the call_center_num string
	 * through PhoneCallUtil and then dismisses, while cancelling only dismisses.
	 */
	public void call(View target){
		final CustomAlertDialog dialog = new CustomAlertDialog(this);
		dialog.setTitleText(getString(R.string.mycar_calling));
		dialog.setOkText(getResources().getString(R.string.ok));
		dialog.setOnPositiveListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PhoneCallUtil.call(AbnormalBatteryVoltageActivity.this,getString(R.string.call_center_num));
				dialog.dismiss();
			}
		});
		dialog.setOnNegativeListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
