/*
 * Drives the home map screen. It wires the position, car-location, fence and traffic controls, the
 * search title and the address panel to the hosting MapHomeActivity and the shared map listener.
 * On creation it hides the car and fence controls when the logged-in car has no VIN. Otherwise it
 * starts an IssueElecFenceAsyncTask and shows the fence control unless the car series is matched
 * by CarIPSeriesDistinguishUtil. Fence state flows from the activity's elecFence field through
 * handleFence, showFenceInfo and onResume, which either draw the fence circle with its details
 * panel or prompt the user with a dialog. Address fields are stored through the public setters and
 * restored into the address widget on resume.
 */
package com.mirator.inkanet.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.welreria.telematics.adapter.entity.mp.ElecFence;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.InkanetApplication;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.MapHomeActivity;
import com.mirator.inkanet.asynctask.CommandAsyncTask;
import com.mirator.inkanet.asynctask.DirectionAsyncTask;
import com.mirator.inkanet.asynctask.IssueElecFenceAsyncTask;
import com.mirator.inkanet.custom.CustomAlertDialog;
import com.mirator.inkanet.custom.MapAddressWidget;
import com.mirator.inkanet.custom.SearchWidget;
import com.mirator.inkanet.listeners.OnShowFenceInfoListener;
import com.mirator.inkanet.util.CarIPSeriesDistinguishUtil;
import com.mirator.inkanet.util.SwitchLanguageUtil;

import java.text.SimpleDateFormat;

/**
 * Implements OnShowFenceInfoListener so other code can ask this screen to redisplay the fence
 * panel.
 */
public class MapHomeFragment extends MapBaseFragment implements IBaseUI, OnShowFenceInfoListener {

    public Button positionButton;
    public CheckBox carLocationButton;
    private CheckBox trafficButton;
    public CheckBox fenceButton;
    private TextView txt_centerpoint, txt_set, txt_time, txt_phone, txt_radius;
    SimpleDateFormat dateFormat;
    private SwitchLanguageUtil swUtil;
    private LinearLayout ll_fence_info;
    LatLng latLng;
    ElecFence elecFence;
    /**
     * Static, so the flag is shared by every instance and outlives the fragment. Only handleFence
     * sets it true, and the position button clears it.
     */
    public static boolean isShowFence = false;

    private CarIPSeriesDistinguishUtil ipUtil = new CarIPSeriesDistinguishUtil();

    /**
     * Casts the host to MapHomeActivity, so this fragment must be attached to that activity. The
     * series is read again on every call.
     */
    private String getCarseries() {
        return ((MapHomeActivity) getActivity()).getCarInfoEntity().getCarSeries();
    }

    /**
     * Default navigation payload for rightClick, in the same address, latitude, longitude order
     * the go-here listener uses; nothing in this class updates it from the current address fields.
     */
    private Object[] obj = {"", 0.0, 0.0};
    private String address, addressName;
    private double lat, lng, personLat, personlng;
    private boolean isShowAddress;

    // 状态
    private int sendCount;
    /**
     * Holds the event id taken from the result bundle in afterBLExecuted, which also overwrites
     * sendCount above with the returned rId.
     */
    private Long eventId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_home, container, false);
        initViews(view);
        // Turns off around-search mode on the shared map listener each time this view is built.
        mListener.setAroundSearch(false);
        // set class name
        className = classNameHome;

        // Initialize electronic fence icon and data
        if (((InkanetApplication) getActivity().getApplication()).getLoginInfoEntity()
                .getCarInfoEntity().getVin() == null) {
            // A null VIN on the login's car info hides the car-location and fence controls, and no
            // fence request is started.
            carLocationButton.setVisibility(View.GONE);
            fenceButton.setVisibility(View.GONE);
        } else {
            // Fetches fence data in the background with the current elecFence field, which is null
            // on first creation; the 4 and false arguments are passed through to the task as they
            // stand.
            new IssueElecFenceAsyncTask(mActivity, 4, elecFence, false)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            carLocationButton.setVisibility(View.VISIBLE);
            // A series matched by ipUtil gets no fence control; a null series keeps the control
            // visible.
            if (getCarseries() != null && ipUtil.contain(getCarseries())) {
                fenceButton.setVisibility(View.GONE);
            } else {
                fenceButton.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    /**
     * Binds widgets from the inflated layout and attaches listeners, with this fragment's onClick
     * dispatching by view id. It must run before any other code touches these fields.
     */
    private void initViews(View view) {
        // 实例化按钮
        addressWidget = (MapAddressWidget) view.findViewById(R.id.maw_map_home);
        positionButton = (Button) view.findViewById(R.id.btn_position);
        carLocationButton = (CheckBox) view.findViewById(R.id.btn_car_location);
        fenceButton = (CheckBox) view.findViewById(R.id.btn_fence);
        ll_fence_info = (LinearLayout) view.findViewById(R.id.ll_fence_info);
        txt_centerpoint = (TextView) view.findViewById(R.id.txt_centerpoint);
        txt_set = (TextView) view.findViewById(R.id.txt_set);
        txt_radius = (TextView) view.findViewById(R.id.txt_radius);
        txt_phone = (TextView) view.findViewById(R.id.txt_phone);
        txt_time = (TextView) view.findViewById(R.id.txt_time);

        // 为按钮加监听器
        positionButton.setOnClickListener(this);
        carLocationButton.setOnClickListener(this);
        fenceButton.setOnClickListener(this);
        txt_set.setOnClickListener(this);

        // 实例化带搜索功能的标题控件
        titleWidget = (SearchWidget) view.findViewById(R.id.seaw_map_home);
        trafficButton = (CheckBox) view.findViewById(R.id.ckb_map_home_traffic);
        // Toggling traffic also unchecks the fence control. setChecked does not fire the click
        // listener, so the fence panel and circle stay as they are.
        trafficButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mListener.setTraffic(isChecked);
                fenceButton.setChecked(false);
            }

        });
        // 禁用搜索框控件
        titleWidget.setEnabled(false);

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
                // Ignores the tap while the address still shows the loading placeholder text.
                if (!getAddress().equals(getResources().getString(R.string.map_address_loading))) {
                    Object[] obj = {address, lat, lng};
                    gotoNextWithParam(getActivity(), mapContentView, className, classNameNavigation, obj);
                }
            }
        });

        // 路线
        addressWidget.setOnRouteListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Requests a route from the person's position to the selected point, each sent as
                // a "lat,lng" string such as "31.2,121.4".
                new DirectionAsyncTask(MapHomeFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, personLat + "," + personlng, lat + "," + lng);
            }
        });
    }

    public void updateView(int drawablId) {
        positionButton.setBackgroundResource(drawablId);
    }

    public void updateCarBg(int drawableId) {
        carLocationButton.setBackgroundResource(drawableId);
    }


    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    /**
     * Read in onResume to decide whether the address widget is restored or hidden.
     */
    public boolean isShowAddress() {
        return isShowAddress;
    }

    public void setShowAddress(boolean isShowAddress) {
        this.isShowAddress = isShowAddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The person coordinates become the origin of the route request in the route listener.
     */
    public void setPersonLat(double personLat) {
        this.personLat = personLat;
    }


    public void setPersonlng(double personlng) {
        this.personlng = personlng;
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

    @Override
    public void leftClick() {
        // The left title action closes the whole host activity rather than returning to another
        // map screen.
        getActivity().finish();
    }

    /**
     * The right title action opens navigation with the default obj payload, not with the current
     * address and coordinates.
     */
    @Override
    public void rightClick() {
        // 跳转到导航页面
        gotoNextWithParam(getActivity(), mapContentView, className, classNameNavigation, obj);
    }

    @Override
    public void searchClick() {
        // 跳转到搜索页面
        gotoNext(getActivity(), mapContentView, classNameSearch);
    }

    /**
     * Fills the fence panel from elecFence and draws its circle, so elecFence must be non-null. It
     * also rebuilds dateFormat and latLng, which the set handler in onClick reuses.
     */
    public void showFenceInfo() {
        dismissAddressInfoView();
        isShowAddress = false;
        swUtil = new SwitchLanguageUtil(getActivity());
        // The pattern puts the day first and uses the locale chosen through SwitchLanguageUtil.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", swUtil.getLocale());

        // When the center address is null this line is skipped, and the previous text stays in
        // place.
        if (elecFence.getCenterAddress() != null)
            txt_centerpoint.setText(String.format(getString(R.string.center_point_sec), (new String(elecFence.getCenterAddress()))));
        txt_phone.setText(String.format(getString(R.string.mobile_sec), elecFence.getMobile()));
        txt_radius.setText(String.format(getString(R.string.radius_sec), String.valueOf(elecFence.getRadius())));

        // The charge time is treated as seconds and multiplied by 1000 to get milliseconds, for
        // example 1500000000 becomes 1500000000000. A null time shows a blank.
        if (elecFence.getChargeTime() == null) {
            txt_time.setText(String.format(getString(R.string.issue_time_sec), " "));
        } else {
            txt_time.setText(String.format(getString(R.string.issue_time_sec), dateFormat.format(elecFence.getChargeTime() * 1000l)));
        }

        ll_fence_info.setVisibility(View.VISIBLE);
        // Center coordinates are stored scaled by one million, so 31230000 becomes 31.23 degrees.
        latLng = new LatLng(elecFence.getCenterPosition().getLatitude() / 1e6, elecFence.getCenterPosition().getLongitude() / 1e6);
        mActivity.showCircle(latLng, elecFence.getRadius(), false);
    }

    public void hideFenceInfo() {
        ll_fence_info.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_position:
                // The position button resets fence state. It unchecks the fence and car controls,
                // hides the address and fence panels, and asks the listener for a location update.
                isFenceClicked = false;
                fenceButton.setChecked(isFenceClicked);
                mListener.locationUpdate();
                carLocationButton.setChecked(false);
                dismissAddressInfoView();
                setShowAddress(false);
                isShowFence = false;
                hideFenceInfo();
                break;
            case R.id.btn_car_location:
                isFenceClicked = false;
                fenceButton.setChecked(isFenceClicked);
                // Sends the last stored sendCount; afterBLExecuted keeps whatever value it
                // receives next.
                new CommandAsyncTask(this, true, sendCount)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            case R.id.btn_fence:
                // Forces the checkbox checked even when this click has just unchecked it. It gets
                // unchecked only by the dialog's negative button or by the other controls.
                isFenceClicked = true;
                fenceButton.setChecked(isFenceClicked);
                carLocationButton.setChecked(false);
                handleFence();
                break;
            case R.id.txt_set:
                // Update data
                mActivity.fenceAddress = elecFence.getCenterAddress() == null ? null : new String(elecFence.getCenterAddress());
                mActivity.fenceLatLng = latLng;
                mActivity.fenceRadius = elecFence.getRadius().intValue();
                mActivity.fenceMobile = elecFence.getMobile();
                if (elecFence.getChargeTime() != null) {
                    mActivity.fenceIssueTime = dateFormat.format(elecFence.getChargeTime() * 1000l);
                }
                gotoNextWithParam(getActivity(), mapContentView, className, classNameFenceSet, null);
                break;
            default:
                break;
        }
    }

    /**
     * Logic of fence.
     */
    private void handleFence() {
        // A missing fence, or one with a non-empty regionId, is not drawn. Instead a dialog offers
        // the radius screen with a "clear" argument or the about screen, and cancel unchecks the
        // fence control.
        elecFence = ((MapHomeActivity) getActivity()).elecFence;
        if (elecFence == null || !TextUtils.isEmpty(elecFence.getRegionId())) {
            hideFenceInfo();
            CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
            dialog.showNotify();
            dialog.setTitleText(R.string.fence_notify);
            dialog.setOkText(getResources().getString(R.string.ok));
            dialog.setOnPositiveListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    gotoNextWithParam(getActivity(), mapContentView, className, classNameFenceRadius,
                            new String[]{"clear"});
                }
            });
            dialog.setOnNegativeListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    isFenceClicked = false;
                    fenceButton.setChecked(isFenceClicked);
                    dialog.dismiss();
                }

            });
            dialog.setOnNotifyClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    gotoNextWithParam(getActivity(), mapContentView, className, classNameFenceAbout, null);
                }
            });
            dialog.show();
        } else {
            showFenceInfo();
            // This is the only place isShowFence becomes true.
            isShowFence = true;
        }
    }

    @Override
    public void afterBLExecuted(int rId, Bundle bundle) {
        // rId is stored as the next sendCount, and a null bundle leaves eventId unchanged.
        this.sendCount = rId;
        if (bundle != null) {
            // getLong yields 0 when the key is absent.
            eventId = bundle.getLong("eventId");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the address widget from the saved fields, including whether the person or the
        // car was clicked.
        if (isShowAddress()) {
            addressWidget.setVisibility(View.VISIBLE);
            addressWidget.setAddressName(addressName);
            addressWidget.setAddress(address);
            addressWidget.showGoInfo(isPersonClicked(), isCarClicked());
        } else {
            addressWidget.setVisibility(View.GONE);
        }

        // Uses the same fence test as handleFence, plus the fence control must still be checked.
        // In every other case it removes the circle, hides the panel and unchecks the control.
        elecFence = mActivity.elecFence;
        if (elecFence != null && TextUtils.isEmpty(elecFence.getRegionId()) && fenceButton.isChecked()) {
            Log.e(MapHomeFragment.class.getSimpleName(), "showFenceInfo()");
            showFenceInfo();
        } else {
            Log.e(MapHomeFragment.class.getSimpleName(), "showFenceInfo_hide()");
            mActivity.hideCircle();
            hideFenceInfo();
            fenceButton.setChecked(false);
        }
    }

    @Override
    public void onShowFenceInfo(ElecFence elecFence) {
        showFenceInfo();
    }

}
