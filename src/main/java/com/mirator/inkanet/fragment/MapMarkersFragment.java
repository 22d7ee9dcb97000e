/*
 * Shows markers on the map under a title supplied through setObject, with a position button, a
 * traffic toggle and an address panel. onCreateView asks the shared listener to add the markers
 * and onDestroyView asks it to clear them, which ties the markers to this view's lifetime. The
 * address and coordinates are set from outside, and the go-here action sends them as the
 * navigation payload.
 */
package com.mirator.inkanet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.MapAddressWidget;
import com.mirator.inkanet.custom.TitleWidget;

public class MapMarkersFragment extends MapBaseFragment {

    private CheckBox trafficButton;
    private Button positionButton;

    private String title, address;
    private double lat, lng;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_markers, container, false);
        initViews(view);
        // The title must be set through setObject before the view is created; otherwise getTitle
        // returns null here.
        titleWidget1.setText(getTitle());
        // set class name
        className = classNameMarkers;
        mListener.addMarkers();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mListener.clearMarkers();
    }

    private void initViews(View view) {
        // 实例化按钮
        titleWidget1 = (TitleWidget) view.findViewById(R.id.tw_map_markers);
        addressWidget = (MapAddressWidget) view.findViewById(R.id.maw_map_markers);
        positionButton = (Button) view
                .findViewById(R.id.btn_map_markers_position);
        // 为按钮加监听器
        positionButton.setOnClickListener(this);
        trafficButton = (CheckBox) view.findViewById(R.id.ckb_map_markers_traffic);
        // Unlike the home screen, toggling traffic here changes nothing else.
        trafficButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                mListener.setTraffic(isChecked);
            }

        });

        // 给地址控件添加监听器
        // 详细信息 -> 跳转到详细页面
        addressWidget.setOnDetailClickListner(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoNextWithParam(getActivity(), mapContentView, className, classNameDetail, null);
            }
        });

        // 导航 -> 跳转到导航页面
        addressWidget.setOnGoHereClickListner(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Skipped while the address still shows the loading text. The payload order is
                // address, latitude, longitude.
                if (!getAddress().equals(getResources().getString(R.string.map_address_loading))) {
                    Object[] obj = {address, lat, lng};
                    gotoNextWithParam(getActivity(), mapContentView, className, classNameNavigation, obj);
                }
            }
        });
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setObject(Object[] obj) {
        setTitle((String) obj[0]);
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

    public void updateView(int drawablId) {
        positionButton.setBackgroundResource(drawablId);
    }

    @Override
    public void leftClick() {
        gotoNext(getActivity(), mapContentView, classNameLast);
    }

    /**
     * This screen has no right title action.
     */
    @Override
    public void rightClick() {
    }

    @Override
    public void onClick(View v) {
        // Only the position button is handled here; it asks the listener for a fresh location.
        switch (v.getId()) {
            case R.id.btn_map_markers_position:
                mListener.locationUpdate();
                break;
        }
    }

}
