/*
 * Runs the navigation screen of the map, where the user picks a destination. The destination can
 * be a typed or searched address, a saved home or company place, or the car's last stored
 * position. Each choice sets the address, lat and lng fields, then navigation() hands them to
 * mListener to record in history and refresh the history list. Home and company places are read
 * from SharedPreferences when the view is created. setObject writes them back only when a home or
 * company click has set select before opening the address screen. updateView opens a route from
 * the person marker in an app chosen through ChooseDialog, and GeocodeAsyncTask turns a car
 * position into the text shown on the car row.
 */
package com.mirator.inkanet.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Setting;
import com.mirator.inkanet.activity.MapHomeActivity;
import com.mirator.inkanet.custom.ChooseDialog;
import com.mirator.inkanet.custom.PoiHistoryWidget;
import com.mirator.inkanet.util.CarAPSeriesDistinguishUtil;
import com.mirator.inkanet.util.ListUtils;
import com.mirator.inkanet.util.SharedPreferencesUtil;
import com.mirator.inkanet.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves both view clicks, through onClick, and taps on history rows, through onItemClick.
 */
public class MapNavigationFragment extends MapBaseFragment implements AdapterView.OnItemClickListener {

    private View inputAddressLayout;
    private View navigationBackButton;
    private View navigationButton;
    private View navigationCarLayout;
    private TextView navigationCarTextView;
    private View navigationCompanyLayout;
    private TextView navigationCompanyTextView;
    private View navigationHomeLayout;
    private TextView navigationHomeTextView;
    private TextView navigationAddress;
    private View collectionLayout;

    /**
     * Parameters for the navigation search screen: a false come-from-address flag and the
     * container id, which that screen's setObject reads in that order.
     */
    private Object[] obj;

    private SharedPreferencesUtil sp;

    /**
     * The current destination; the navigate button sends these three fields as they stand.
     */
    private String address;
    /**
     * Set only by GeocodeAsyncTask.onPostExecute; while it is empty the car row shows the
     * placeholder string.
     */
    private String carAddress;
    private double lat, lng;

    /**
     * Saved-place strings from preferences; an empty address means that place is not set yet.
     */
    private String homeAddress, companyAddress, carLat, carLng, homeLat, homeLng, companyLat, companyLng;

    /**
     * Records which saved place ("home" or "company") the next setObject result is for. Every
     * onClick resets it to null, and setObject clears it after storing a place.
     */
    private String select = null;

    private RadioButton rdoBtnCar, rdoBtnPerson;
    private View vDividerTop;
    private View viewDivider;

    /**
     * Car series contained in apUtil hide the car row.
     */
    private CarAPSeriesDistinguishUtil apUtil = new CarAPSeriesDistinguishUtil();

    /**
     * Casts the host to MapHomeActivity, so attaching this fragment to any other activity throws
     * ClassCastException here.
     */
    private String getCarseries() {
        return ((MapHomeActivity) getActivity()).getCarInfoEntity().getCarSeries();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Created in onAttach so that onCreateView and initViews can read preferences.
        sp = new SharedPreferencesUtil(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_navigation, container, false);
        initViews(view);
        // Sets className before the navigation helpers use it as the source screen.
        className = classNameNavigation;
        mListener.showHistory();

        // A null or empty address shows the placeholder, and the navigate button refuses to act
        // while the label equals that placeholder.
        if (getAddress() != null && !getAddress().equals("")) {
            navigationAddress.setText(getAddress());
        } else {
            navigationAddress.setText(getResources().getString(R.string.map_input_address));
        }

        homeAddress = sp.getStringValue("homeAddress");
        companyAddress = sp.getStringValue("companyAddress");

        // An empty stored address shows the setting prompt; the home and company clicks compare
        // the label with that prompt to choose between setting a place and navigating to it.
        navigationHomeTextView.setText(homeAddress.equals("") ? getResources().getString(R.string.map_navigation_setting)
                : homeAddress);
        navigationCompanyTextView.setText(companyAddress.equals("") ? getResources().getString(
                R.string.map_navigation_setting) : companyAddress);

        homeLat = sp.getStringValue("homeLat");
        homeLng = sp.getStringValue("homeLng");
        companyLat = sp.getStringValue("companyLat");
        companyLng = sp.getStringValue("companyLng");

        // The car row and its divider are shown only when the series is known and not in apUtil.
        if (getCarseries() != null && !apUtil.contain(getCarseries())) {
            navigationCarLayout.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
        } else {
            navigationCarLayout.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the geocoded car address again when the fragment comes back to the front.
        if (!TextUtils.isEmpty(carAddress))
            navigationCarTextView.setText(carAddress);
        mListener.showHistory();
    }

    private void initViews(View view) {
        inputAddressLayout = view.findViewById(R.id.lv_input_address);

        navigationBackButton = view.findViewById(R.id.lv_navigation_back);
        navigationButton = view.findViewById(R.id.lv_navigation);
        navigationAddress = (TextView) view.findViewById(R.id.txt_navigation_address);
        navigationHomeLayout = view.findViewById(R.id.lv_map_navigation_home);
        navigationCarLayout = view.findViewById(R.id.lv_map_navigation_car);
        navigationCompanyLayout = view.findViewById(R.id.lv_map_navigation_company);
        collectionLayout = view.findViewById(R.id.lv_map_collection);
        navigationHomeTextView = (TextView) view.findViewById(R.id.txt_map_navigation_home);
        navigationCarTextView = (TextView) view.findViewById(R.id.txt_map_navigation_car);
        navigationCompanyTextView = (TextView) view.findViewById(R.id.txt_map_navigation_company);

        viewDivider = view.findViewById(R.id.v_divider);

        // Every clickable row routes to this fragment's onClick; the history widget's footer goes
        // to onClick and its rows go to onItemClick.
        inputAddressLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        navigationButton.setOnClickListener(this);
        navigationBackButton.setOnClickListener(this);
        navigationHomeLayout.setOnClickListener(this);
        navigationCarLayout.setOnClickListener(this);
        navigationCompanyLayout.setOnClickListener(this);
        navigationBackButton.setOnClickListener(this);
        searchHistoryWidget = (PoiHistoryWidget) view.findViewById(R.id.phw_map_navigation);
        searchHistoryWidget.setOnClickListner(this);
        searchHistoryWidget.setOnItemClickListner(this);

        // Car position is stored per user and vehicle: key "carLat"/"carLng" + value of "<uid>_vin"
        carLat = String.valueOf(sp.getIntValue(
                    "carLat" + sp.getStringValue(sp.getStringValue("uid")
                    + "_" + "vin")));
            // Both coordinates come from integer preferences, so they are integer strings;
            // navigationCar treats "0" for both as no stored car position.
            carLng = String.valueOf(sp.getIntValue("carLng" +
                    sp.getStringValue(sp.getStringValue("uid")
                    + "_" + "vin")));

		// Uses the geocoded car address if one was already obtained, otherwise the car
		// placeholder.
		if (!TextUtils.isEmpty(carAddress)) {
			navigationCarTextView.setText(carAddress);
		} else {
			navigationCarTextView.setText(getResources().getString(R.string.map_car_address));
		}

        rdoBtnCar = (RadioButton) view.findViewById(R.id.rdoBtn_car);
        rdoBtnPerson = (RadioButton) view.findViewById(R.id.rdoBtn_person);
        vDividerTop = view.findViewById(R.id.v_divider_top);
    }

    /**
     * Does nothing without a person marker. The route and the stored destination use lat/lng as
     * given. Non-numeric strings throw NumberFormatException.
     */
    public void updateView(Marker personMarker, String address, String lat, String lng) {
        if (personMarker != null) {
            double startLat = personMarker.getPosition().latitude;
            double startLng = personMarker.getPosition().longitude;

            // The route chooser opens before the fields are updated; if no app passes the filter,
            // no dialog appears but the destination is still stored.
            chooseMaps(String.valueOf(startLat), String.valueOf(startLng), lat, lng);

            setAddress(address);
            setLat(Double.valueOf(lat));
            setLng(Double.valueOf(lng));
            // Replacing the placeholder lets the navigate button act on this destination.
            navigationAddress.setText(address);
        }

    }

    private void chooseMaps(String startLat, String startLng, String lat, String lng) {
        // Lets the user pick an app to open the route from start to destination.
        Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        StringBuffer sb = new StringBuffer();

        sb.append(new StringBuilder().append("http://maps.google.com/maps?saddr=")
                .append(startLat).append(",").append(startLng).append("&daddr=").append(lat).append(",").append(lng).toString());
        mapIntent.setData(Uri.parse(sb.toString()));

        PackageManager manager = getActivity().getPackageManager();

        final List<ResolveInfo> activities = manager.queryIntentActivities(mapIntent, 0);

        // With no matching activity the loop is skipped and the list stays empty, so no dialog is
        // shown.
        boolean isIntentSafe = activities.size() > 0;

        ChooseDialog dialog = new ChooseDialog(getActivity());

        List<String> mapsPackages = new ArrayList<String>();
        // Kept in step with mapsPackages so the dialog position arg2 picks the same app whose
        // label was shown.
        final List<ResolveInfo> mapsActivities = new ArrayList<ResolveInfo>();

        // Set to true once a system browser has been added, so any later browsers are skipped.
        boolean  isMap = false;

        // Offer every map app plus at most one system browser
        if (isIntentSafe) {
            for (ResolveInfo ri : activities) {
                // The package name is matched case-insensitively, so any package containing "map"
                // qualifies.
                if (ri.activityInfo.packageName.toString().toLowerCase().contains("map")) {
                    mapsPackages.add(ri.loadLabel(manager).toString());
                    mapsActivities.add(ri);
                }else if (!isMap && (ri.activityInfo.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) == 1){
                    if ( ri.activityInfo.packageName.toLowerCase().toLowerCase().contains("browser") ) {
                        mapsPackages.add( ri.loadLabel(manager).toString());
                        mapsActivities.add(ri);
                        isMap = true;
                    }
                }
            }
        }

        dialog.setOnCancelListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                    int arg2, long arg3) {

                ResolveInfo activity = mapsActivities.get(arg2);

                // Naming the class makes the intent explicit, so the chosen app opens directly.
                mapIntent.setClassName(activity.activityInfo.applicationInfo.packageName, activity.activityInfo.name);
                startActivity(mapIntent);

                dialog.dismiss();
            }
        });

        if (!ListUtils.isEmpty(mapsPackages)) {
            dialog.setItemData(mapsPackages);
            dialog.show();
        }
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * Records the destination and refreshes history. sort is passed on unchanged, and the home and
     * company clicks pass select, which onClick has already reset to null.
     */
    private void navigation(String address, String lat, String lng, String sort) {
        mListener.insertNavigationData(address, lat, lng, sort);
        mListener.showHistory();
    }

    @Override
    public void setObject(Object[] obj) {
        // obj[0] must be a String and obj[1] and obj[2] Doubles, or the casts throw
        // ClassCastException. A Double is stored as its string form, e.g. 31.2 becomes "31.2".
        if (obj != null) {
            setAddress((String) obj[0]);
            setLat((Double) obj[1]);
            setLng((Double)obj[2]);

            // Only the preferences are written; the homeAddress and homeLat fields are read again
            // on the next onCreateView.
            if (select != null) {
                if (select.equals("home")) {
                    sp.putValue("homeAddress", (String) obj[0]);
                    sp.putValue("homeLat", String.valueOf(obj[1]));
                    sp.putValue("homeLng", String.valueOf(obj[2]));
                }

                if (select.equals("company")) {
                    sp.putValue("companyAddress", (String) obj[0]);
                    sp.putValue("companyLat", String.valueOf(obj[1]));
                    sp.putValue("companyLng", String.valueOf(obj[2]));
                }
                // Cleared so that a later, unrelated result is not saved as a place.
                select = null;
            }
        }
    }

    @Override
    public void leftClick() {
        super.leftClick();

        // Same branch as the back button in onClick: after the select-point, navigation-search or
        // collection screens it returns to home, otherwise to the previous screen.
        if (classNameLast.equals(classNameSelectPoint)
                || classNameLast.equals(classNameNavigationSearch)
                || classNameLast.equals(classNameCollection)) {
            gotoNext(getActivity(), mapContentView, classNameHome);
        } else {
            gotoNext(getActivity(), mapContentView, classNameLast);
        }
    }

    @Override
    public void onClick(View v) {
        // Reset first, so select stays set only when a prompt branch leaves for the address
        // screen.
        select = null;

        switch (v.getId()) {
            case R.id.lv_navigation_back:
                if (classNameLast.equals(classNameSelectPoint)
                        || classNameLast.equals(classNameNavigationSearch)
                        || classNameLast.equals(classNameCollection)) {
                    gotoNext(getActivity(), mapContentView, classNameHome);
                } else {
                    gotoNext(getActivity(), mapContentView, classNameLast);
                }
                break;
            case R.id.lv_map_navigation_car:
                navigationCar();
                break;
            case R.id.lv_map_collection:
                gotoNextWithParam(getActivity(), mapContentView, className, classNameCollection, null);
                break;
            case R.id.lv_navigation:
                // A label still showing the placeholder means no destination has been chosen, so
                // only a toast appears.
                if (navigationAddress.getText().toString().equals(getResources().getString(R.string.map_input_address))) {
                    ToastUtil.show(getActivity(), getString(R.string.map_input_address));
                } else {
                    navigation(getAddress(), String.valueOf(getLat()), String.valueOf(getLng()), null);
                }
                break;
            case R.id.lv_input_address:
                // The search fragment's setObject reads these as isComeFromAddress and
                // mapContentView.
                obj = new Object[] { false, mapContentView };
                gotoNextWithParam(getActivity(), mapContentView, className, classNameNavigationSearch, obj);
                break;
            case R.id.lv_map_navigation_home:
                // The prompt text means no home place is stored, so the address screen is opened
                // to set one.
                if (navigationHomeTextView.getText().equals(getResources().getString(R.string.map_navigation_setting))) {
                    select = "home";
                    gotoNextWithParam(getActivity(), mapContentView, className, classNameAddress, null);
                } else {
                    navigation(homeAddress, homeLat, homeLng, select);
                }
                break;
            case R.id.lv_map_navigation_company:
                if (navigationCompanyTextView.getText().equals(getResources().getString(R.string.map_navigation_setting))) {
                    select = "company";
                    gotoNextWithParam(getActivity(), mapContentView, className, classNameAddress, null);
                } else {
                    navigation(companyAddress, companyLat, companyLng, select);
                }
                break;
            // The history footer clears stored history and hides the widget.
            case R.id.lv_footview:
                mListener.clearData();
            	searchHistoryWidget.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Turns the stored integer coordinates into degrees by dividing by
     * Setting.GOOGLE_MAP_TRANSFORMATION. The strings are built before the zero check, so a missing
     * position still gets converted.
     */
    private void navigationCar() {
        String strLatCar = String.valueOf(Double.valueOf(carLat)/ Setting.GOOGLE_MAP_TRANSFORMATION);
        String strLngCar = String.valueOf(Double.valueOf(carLng)/ Setting.GOOGLE_MAP_TRANSFORMATION);

        if (TextUtils.isEmpty(carAddress)){
            navigationCarTextView.setText(getResources().getString(R.string.map_car_address));
            // Only when both are "0" is the car treated as not located; a single zero coordinate
            // still leads to navigation.
            if (carLat.equals("0") &&
                    carLng.equals("0")){
                ToastUtil.show(getActivity(), getResources().getString(R.string.please_locate_car));
            }else {

                // In this branch the main label shows the car placeholder, while the recorded name
                // is map_my_car in both branches.
                navigationAddress.setText(getResources().getString(R.string.map_car_address));
                setAddress(getResources().getString(R.string.map_my_car));
                setLat(Double.valueOf(strLatCar));
                setLng(Double.valueOf(strLngCar));
                navigation(getResources().getString(R.string.map_my_car), strLatCar, strLngCar, null);
            }
        } else {
        	navigationCarTextView.setText(carAddress);
        	navigationAddress.setText(carAddress);
        	setAddress(getResources().getString(R.string.map_my_car));
        	setLat(Double.valueOf(strLatCar));
        	setLng(Double.valueOf(strLngCar));
			navigation(getResources().getString(R.string.map_my_car), strLatCar, strLngCar, null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Forwards the tapped history row's position to mListener.
        mListener.insertNavigationData(position);
    }

    /**
     * Reverse-geocodes the LatLng into one string made from the first result's address lines, then
     * writes it to the car row and carAddress. The constructor calls getResources and getActivity,
     * so it must be built while the fragment is attached.
     */
    public class GeocodeAsyncTask extends AsyncTask<String, Void, String> {
        private Geocoder mGeocoder;
        private LatLng lat;

        public GeocodeAsyncTask(LatLng lat) {
            this.lat = lat;

            // The language resource picks the Geocoder locale: "zh-CN" gives Locale.CHINA, "th"
            // gives Thai (Thailand), and anything else gives English.
            if (getResources().getString(R.string.language).equals("zh-CN")) {
                mGeocoder = new Geocoder(getActivity(), Locale.CHINA);
            } else if (getResources().getString(R.string.language).equals("th")) {
                Locale lc = new Locale("th", "TH");
                mGeocoder = new Geocoder(getActivity(), lc);
            } else {
                mGeocoder = new Geocoder(getActivity(), Locale.ENGLISH);
            }

        }

        @Override
        protected String doInBackground(String... params) {
            StringBuffer sb = new StringBuffer();
            sb.append("");
            try {
                List<Address> list = mGeocoder
                        .getFromLocation(lat.latitude, lat.longitude,
                                1);
                // A null result, an empty result or an IOException returns null, and onPostExecute
                // then leaves the label unchanged.
                if (list == null || list.size() == 0) {
                    return null;
                }
                // Lines are joined with no separator, e.g. "A" and "B" give "AB". A max index of
                // -1 skips the loop, so "" is set, which TextUtils.isEmpty later treats as no
                // address.
                int maxLines = list.get(0).getMaxAddressLineIndex();
                for (int i = 0; i <= maxLines; i++) {
                    sb.append(list.get(0).getAddressLine(i));
                }
            } catch (IOException e) {
                return null;
            }
            return sb.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                navigationCarTextView.setText(result);
                carAddress = result;
            }
        }
    }
}
