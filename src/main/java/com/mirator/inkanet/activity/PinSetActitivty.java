/*
 * Hosts the PIN-setting screen and picks its fragment from the Intent's "class_name" extra. When
 * the caller is BindCarFragment, PinSetFragment is shown. Any other caller, or no extra, gets
 * PinSetUserInfoSetFragment. The Intent's extras are passed to the chosen fragment.
 */
package com.mirator.inkanet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.fragment.BindCarFragment;
import com.mirator.inkanet.fragment.PinSetFragment;
import com.mirator.inkanet.fragment.PinSetUserInfoSetFragment;

public class PinSetActitivty extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_pin_set);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String class_name = null;
		if (intent != null) {
			class_name = intent.getStringExtra("class_name");
		}
		// Compares with the simple class name, so the caller must put
		// BindCarFragment.class.getSimpleName() in the extra for this branch.
		if (class_name != null && TextUtils.equals(class_name, BindCarFragment.class.getSimpleName())) {
			addFragment(PinSetFragment.class.getName(), getIntent().getExtras());
		} else {
			addFragment(PinSetUserInfoSetFragment.class.getName(), getIntent().getExtras());
		}
	}
}
