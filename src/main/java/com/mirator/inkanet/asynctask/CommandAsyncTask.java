/*
 * Sends control command "031" with request code "510" on behalf of an activity or a
 * MapBaseFragment. When the dispatcher accepts it, the returned event id goes to the UI's
 * afterBLExecuted, and a LocationRequestAsyncTask is started for that event. sendCount counts
 * attempts: a nonzero value delays the send by 15 seconds, and failed() chains new tasks until
 * three attempts have been counted.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.CtlCommandReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.R;
import com.mirator.inkanet.fragment.MapBaseFragment;
import com.mirator.inkanet.http.BaseHttp;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.ToastUtil;

public class CommandAsyncTask extends BaseAsyncTask {
    protected static final String TAG = CommandAsyncTask.class.getSimpleName();
    private OTARequest otaRequest;
    private CtlCommandReq commandReq = new CtlCommandReq();
    /**
     * Attempt index, 0 for the first send; it is passed on to afterBLExecuted and to
     * LocationRequestAsyncTask.
     */
    private int sendCount;
    /**
     * Whether to toast that locating has started; retries from failed() pass false.
     */
    private boolean show;
    private IBaseUI iBase;
    private MapBaseFragment fragment;


    public CommandAsyncTask(Activity activity, boolean show, int sendCount) {
        this.activity = activity;
        // Only activities implementing IBaseUI get callbacks; the fragment constructor casts
        // without checking, so the fragment must implement IBaseUI.
        if (activity instanceof IBaseUI) iBase = (IBaseUI) activity;
        this.sendCount = sendCount;
        this.show = show;
    }


    public CommandAsyncTask(MapBaseFragment fragment, boolean show, int sendCount) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        iBase = (IBaseUI) fragment;
        this.sendCount = sendCount;
        this.show = show;
    }


    @Override
    protected void onPreExecute() {
        // The http helper is created on the UI thread before doInBackground uses it.
        http = new BaseHttp(activity);
    }

    @Override
    protected String doInBackground(String... args) {
        // retries wait before sending again
        if (sendCount != 0) {
            try {
                // Retries wait 15 seconds; an interrupt cuts the wait short, and the command is
                // sent anyway.
                Thread.sleep(15000);
            } catch (InterruptedException e) {
            }
        }
        commandReq.setCommand("031");
        commandReq.setNeedStatus(true);
        commandReq.setConfig(new byte[]{});
        commandReq.setPin("1234567890abcdefghij123456789012");
        otaRequest = http.request(commandReq, "510");
        return null;
    }

    @Override
    protected void onPostExecute(String msg) {
        if (otaRequest != null) {
            // Non-zero results go to CancelUtil.result; a null reply shows the network error
            // toast.
            if (otaRequest.getDispatcherBody().getResult() == 0) {
                if(show) {
                    ToastUtil.show(activity, activity.getResources().getString(R.string.map_car_locating));
                }

                Long eventId = otaRequest.getDispatcherBody().getEventID();
                Bundle bundle = new Bundle();
                bundle.putLong("eventId", eventId);
                if (iBase != null) iBase.afterBLExecuted(sendCount, bundle);

                // The fragment is used while it is still attached; otherwise the location task is
                // tied to the stored activity.
                if (fragment != null && fragment.getActivity() != null) {
                    new LocationRequestAsyncTask(fragment, eventId, sendCount).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    new LocationRequestAsyncTask(activity, eventId, sendCount).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

            } else {
                if (activity != null) {
                    CancelUtil.result(activity, otaRequest);
                }
            }
        } else {
            if (activity != null) {
                Toast.makeText(activity, R.string.network_exception, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Starting from sendCount 0, the first two calls raise the counter to 1 and then 2 and each
     * start a retry without a toast. The third call reaches 3 and gives up: it calls
     * afterBLExecuted(0, null) and toasts the server message, or a generic failure when there is
     * no reply.
     */
    private void failed() {
        ++sendCount;
        if (sendCount < 3) {
            if (fragment != null && fragment.getActivity() != null) {
                new CommandAsyncTask(fragment, false, sendCount).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new CommandAsyncTask(activity, false, sendCount).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            if (iBase != null) iBase.afterBLExecuted(0, null);
            if (otaRequest != null) {
                String error = new String(otaRequest.getDispatcherBody().getErrorMessage());
                Toast.makeText(activity, error + "(" + otaRequest.getDispatcherBody().getResult() + ")", Toast.LENGTH_SHORT).show();
            } else {
                ToastUtil.show(activity, activity.getResources().getString(R.string.map_car_location_failed));
            }
        }
    }

}
