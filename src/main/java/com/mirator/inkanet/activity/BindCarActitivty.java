/*
 * Hosts a BindCarFragment, added by class name through BaseActivity.addFragment with this
 * activity's intent extras passed along, after the bind_car layout is set.
 */
package com.mirator.inkanet.activity;

import android.os.Bundle;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.fragment.BindCarFragment;

public class BindCarActitivty extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.bind_car);
        super.onCreate(savedInstanceState);
        initView();
        initFragment();
    }

    private void initView() {
    }

    private void initFragment() {
        addFragment(BindCarFragment.class.getName(), this.getIntent().getExtras());
    }
}
