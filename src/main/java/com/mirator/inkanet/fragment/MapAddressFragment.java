/*
 * Lets the user set or clear a home address and a company address, kept in shared preferences
 * under the keys homeAddress/homeLat/homeLng and companyAddress/companyLat/companyLng. Tapping a
 * row records which slot is pending in select and opens the destination search screen. The chosen
 * place comes back through setObject, which writes that slot and then clears select. A delete
 * button resets its slot to an empty address and "0" coordinates.
 */
package com.mirator.inkanet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.SharedPreferencesUtil;

public class MapAddressFragment extends MapBaseFragment{
	
	private View homeLayout, companyLayout;
	private TextView homeTextView, companyTextView;
	private Button homeButton, companyButton;
	/**
	 * Set to "home" or "company" when a row is tapped; it stays null until then. Without it,
	 * setObject cannot tell which slot a returned place belongs to.
	 */
	private String  select = null;
	private Object[] obj;
	private SharedPreferencesUtil sp;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		sp = new SharedPreferencesUtil(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_map_address, container, false);
		initViews(view);
		// Records this screen's class in the inherited className, which is passed as the origin
		// argument to gotoNextWithParam.
		className = classNameAddress;
		// An empty stored address shows the "set" prompt string; otherwise the saved address is
		// shown.
		homeTextView.setText(sp.getStringValue("homeAddress").equals("")?getResources().getString(R.string.map_navigation_setting):sp.getStringValue("homeAddress"));
		companyTextView.setText(sp.getStringValue("companyAddress").equals("")?getResources().getString(R.string.map_navigation_setting):sp.getStringValue("companyAddress"));
		return view;
	}
	
	private void initViews(View view) {
		titleWidget1 = (TitleWidget) view.findViewById(R.id.tw_map_address);
		homeLayout = view.findViewById(R.id.lv_map_address_home);
		companyLayout = view.findViewById(R.id.lv_map_address_company);
		homeTextView = (TextView) view.findViewById(R.id.txt_map_address_home);
		companyTextView = (TextView) view.findViewById(R.id.txt_map_address_company);
		homeButton =(Button) view.findViewById(R.id.btn_map_address_home_delete);
		companyButton = (Button) view.findViewById(R.id.btn_map_address_company_delete);
		homeLayout.setOnClickListener(this);
		companyLayout.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		companyButton.setOnClickListener(this);
	}
	
	public void setMapContentView(int resId){
		this.mapContentView = resId;
	}
	
	@Override
	public void setObject(Object[] obj) {
		// Expects obj as {address String, lat, lng}. For example, {"Park", 39.9, 116.4} stores
		// "39.9" and "116.4" as strings. The labels are not updated here; they are read again only
		// when onCreateView runs.
		if(obj != null){
			if(select != null){
				if(select.equals("home")){
					sp.putValue("homeAddress", (String)obj[0]);
					sp.putValue("homeLat", String.valueOf(obj[1]));
					sp.putValue("homeLng", String.valueOf(obj[2]));
				}
				if(select.equals("company")){
					sp.putValue("companyAddress", (String)obj[0]);
					sp.putValue("companyLat", String.valueOf(obj[1]));
					sp.putValue("companyLng", String.valueOf(obj[2]));
				}
			}
			// Cleared even when no slot was pending, so a later result without a new row tap is
			// ignored.
			select = null;
		}
	}
	
	@Override
	public void leftClick() {
		// When the screen sits in the address activity's container, back closes the activity;
		// inside the map container it returns to the navigation screen.
		if(mapContentView == R.id.fl_address_content){
			getActivity().finish();
		}else{
			gotoNext(getActivity(), mapContentView, classNameNavigation);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lv_map_address_home:
			select = "home";
			// Passes true plus the current container id to the search screen.
			obj = new Object[]{true,mapContentView};
			gotoNextWithParam(getActivity(), mapContentView, className, classNameNavigationSearch, obj);
			break;
		case R.id.btn_map_address_home_delete:
			homeTextView.setText(getResources().getString(R.string.map_navigation_setting));
			sp.putValue("homeAddress", "");
			sp.putValue("homeLat", "0");
			sp.putValue("homeLng", "0");
			break;
		case R.id.lv_map_address_company:
			select = "company";
			obj = new Object[]{true,mapContentView};
			gotoNextWithParam(getActivity(), mapContentView, className, classNameNavigationSearch, obj);
			break;
		case R.id.btn_map_address_company_delete:
			companyTextView.setText(getResources().getString(R.string.map_navigation_setting));
			sp.putValue("companyAddress", "");
			sp.putValue("companyLat", "0");
			sp.putValue("companyLng", "0");
			break;
		default:
			break;
		}
	}
	
}
