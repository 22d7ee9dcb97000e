/*
 * Shows a title bar and a car list view; the left title action closes the screen. The activity
 * registers itself as the list's item-click handler, and that handler does nothing.
 */
package com.mirator.inkanet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.TitleWidget;

public class SwitchCarActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private TitleWidget switchCarWidget;
	private ListView carListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_switch_cars);
		// Both views come from activity_switch_cars; the calls that follow expect them to be
		// present.
		switchCarWidget = (TitleWidget) findViewById(R.id.tw_switch_car);
		carListView = (ListView) findViewById(R.id.lVi_car);
		carListView.setOnItemClickListener(this);
		switchCarWidget.setOnLeftClickListner(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> listview, View view, int position, long id) {
		// Item clicks are ignored
	}

}
