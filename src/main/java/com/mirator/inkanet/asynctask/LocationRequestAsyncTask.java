/*
 * Queries the vehicle status for a pending location event after a fixed 15-second wait. It shows
 * the car's position on the map fragment or in AbnormalRemoveActivity and caches it in shared
 * preferences. On failure it starts a new task with sendCount raised by one, so a chain that
 * starts at 0 makes at most three attempts. Result codes 2, 3 and 15014 show a message and call
 * CancelUtil.cancel, while 4 and 5 only show a toast. iBase.afterBLExecuted runs on success and
 * after the last failed attempt.
 */
package com.mirator.inkanet.asynctask;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.VehicleStatusResp;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.AbnormalRemoveActivity;
import com.mirator.inkanet.fragment.MapBaseFragment;
import com.mirator.inkanet.http.BaseHttp;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.ConstanceUtil;
import com.mirator.inkanet.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class LocationRequestAsyncTask extends BaseAsyncTask {
    protected static final String TAG = LocationRequestAsyncTask.class.getSimpleName();
    private OTARequest otaRequest;
    private VehicleStatusResp vehicleStatusResp;
    /**
     * The format uses the device's default locale, not the app's language setting.
     */
    private SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    private Long eventId;
    private int sendCount;
    /**
     * This field hides the inherited activity field, and every use in this class refers to this
     * one.
     */
    private Activity activity;
    /**
     * The activity constructor sets this only when the activity implements IBaseUI; the fragment
     * constructor casts the fragment directly, so that fragment must implement IBaseUI.
     */
    private IBaseUI iBase;
    private MapBaseFragment fragment;

    public LocationRequestAsyncTask(Activity activity, Long eventId, int sendCount) {
        this.activity = activity;
        this.eventId = eventId;
        this.sendCount = sendCount;
        if (activity instanceof IBaseUI) {
            iBase = (IBaseUI) activity;
        }
    }

    public LocationRequestAsyncTask(MapBaseFragment fragment, Long eventId, int sendCount) {
        this.fragment = fragment;
        this.eventId = eventId;
        this.sendCount = sendCount;
        this.activity = fragment.getActivity();
        this.iBase = (IBaseUI) fragment;
    }

    @Override
    protected void onPreExecute() {
        http = new BaseHttp(activity);
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // Each attempt blocks its worker thread for 15 seconds, so three attempts take at
            // least 45 seconds; an interrupt is ignored and the query still runs.
            Thread.sleep(15 * 1000);
        } catch (InterruptedException e) {
        }
        // The query sends no body, only eventId, and unlike the other tasks it does not call
        // super.doInBackground.
        otaRequest = http.request(null, "511", eventId);
        return null;
    }

    @Override
    protected void onPostExecute(String msg) {
        if (otaRequest != null) {
            if (otaRequest.getDispatcherBody().getResult() == 0) {
                // eventId is cleared once the server reports success.
                eventId = null;
                if (null != iBase) {
                    iBase.afterBLExecuted(0, null);
                }
                vehicleStatusResp = (VehicleStatusResp) http.response(otaRequest).decode(VehicleStatusResp.class);
                saveCarInfo();
                int currentLatitude = vehicleStatusResp.getVehicleStatus().getGpsPosition().getWayPoint().getPosition()
                        .getLatitude();
                int currentLongitude = vehicleStatusResp.getVehicleStatus().getGpsPosition().getWayPoint().getPosition()
                        .getLongitude();
                // Coordinates arrive as integer micro-degrees, so 31230416 / 1E6 gives 31.230416;
                // a zero in either value is treated as no fix.
                if (currentLatitude != 0 && currentLongitude != 0) {
                    ToastUtil.show(activity, activity.getString(R.string.vehicle_locate_success));
                    if (null != fragment) {
                        // The fragment path comes first; the activity is used only when there is
                        // no fragment.
                        fragment.mListener.addCarMarker(currentLatitude / 1E6, currentLongitude / 1E6);
                    } else if (null != activity && activity instanceof AbnormalRemoveActivity) {
                        //处理车辆位置刷新时间
                        java.util.Date carRefreshTime = new java.util.Date(vehicleStatusResp.getVehicleStatus().getGpsPosition().getTimestamp().getSeconds() * 1000);
                        String refreshTime = df.format(carRefreshTime);
                        ((AbnormalRemoveActivity) activity).addCarMarker(currentLatitude / 1E6, currentLongitude / 1E6, refreshTime);
                    }
                } else {
                    ToastUtil.show(activity, activity.getString(R.string.map_car_locating_error));
                }
            } else if (otaRequest.getDispatcherBody().getResult() == 15111) {
                failed();
            } else if (otaRequest.getDispatcherBody().getResult() == 2) {
                ToastUtil.show(activity, activity.getString(R.string.login_never));
                CancelUtil.cancel(activity);
            } else if (otaRequest.getDispatcherBody().getResult() == 3) {
                ToastUtil.show(activity, activity.getString(R.string.login_timeout));
                CancelUtil.cancel(activity);
            } else if (otaRequest.getDispatcherBody().getResult() == 15014) {
                ToastUtil.show(activity, activity.getString(R.string.lock_code));
                CancelUtil.cancel(activity);
            } else if (otaRequest.getDispatcherBody().getResult() == 4) {
                ToastUtil.show(activity, activity.getString(R.string.no_service));
            } else if (otaRequest.getDispatcherBody().getResult() == 5) {
                ToastUtil.show(activity, activity.getString(R.string.no_permission));
            } else {
                failed();
            }
        } else {
            failed();
        }
    }

    private void failed() {
        // Each failure appends a line to a file with the attempt count and the time.
        ConstanceUtil.writeFile("失败！请求次数：" + sendCount + "--时间：" + ConstanceUtil.getTime() + "\n");
        sendCount++;
        // 最多请求三次
        if (sendCount < 3) {
            // The fragment constructor is used while the fragment is still attached; otherwise the
            // activity constructor is used, which keeps iBase only if the activity implements
            // IBaseUI.
            if (null != fragment && null != fragment.getActivity()) {
                new LocationRequestAsyncTask(fragment, eventId, sendCount).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new LocationRequestAsyncTask(activity, eventId, sendCount).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            if (null != iBase) {
                iBase.afterBLExecuted(0, null);
            }
            // The server's message and code are shown when present; otherwise a generic
            // location-failed text is shown.
            if (otaRequest != null && otaRequest.getDispatcherBody().getErrorMessage() != null) {
                String message = new String(otaRequest.getDispatcherBody().getErrorMessage());
                Toast.makeText(activity, message + "(" + otaRequest.getDispatcherBody().getResult() + ")", Toast.LENGTH_SHORT).show();
            } else {
                ToastUtil.show(activity, activity.getResources().getString(R.string.map_car_location_failed));
            }
        }
    }

    //存储获取的车辆位置信息
    private void saveCarInfo() {
        // The timestamp is in seconds and is multiplied by 1000 because Date expects milliseconds,
        // so 1000 seconds becomes 1000000 ms.
        java.util.Date carRefreshTime = new java.util.Date(vehicleStatusResp.getVehicleStatus().getGpsPosition().getTimestamp().getSeconds() * 1000);
        String refreshTime = df.format(carRefreshTime);
        int currentLatitude = vehicleStatusResp.getVehicleStatus().getGpsPosition().getWayPoint().getPosition()
                .getLatitude();
        int currentLongitude = vehicleStatusResp.getVehicleStatus().getGpsPosition().getWayPoint().getPosition()
                .getLongitude();
        // Each key is a prefix plus the VIN stored under "<uid>_vin", so the cached position is
        // kept per user and per vehicle.
        http.sp.putValue("carLat" + http.sp.getStringValue(http.sp.getStringValue("uid") + "_" + "vin"), currentLatitude);
        http.sp.putValue("carLng" + http.sp.getStringValue(http.sp.getStringValue("uid") + "_" + "vin"), currentLongitude);
        http.sp.putValue("carTime" + http.sp.getStringValue(http.sp.getStringValue("uid") + "_" + "vin"), refreshTime);
    }
}
