/*
 * Sends a verification request for a phone number in the background and reports the server's
 * answer on the UI thread. doInBackground builds the request from the phone and an operation type,
 * sends it under code "502" and keeps the reply in otaRequest. onPostExecute reads that field, not
 * its msg argument. It then does one of three things: toasts success and calls afterBLExecuted(0,
 * null), passes a non-zero result to CancelUtil, or toasts a network error.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.MPVerificationReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.InkanetApplication;
import com.mirator.inkanet.R;
import com.mirator.inkanet.util.CancelUtil;

public class VerificationAsyncTask extends BaseAsyncTask {

    protected static final String TAG = VerificationAsyncTask.class.getSimpleName();
    private MPVerificationReq request;
    private OTARequest otaRequest;
    private IBaseUI base;
    /**
     * Decimal strings of the form doInBackground parses from params[1]; REGISTER, "2", becomes
     * operation type 2.
     */
    public static final String VERIFY_PHONE = "0";
    public static final String PIN_CODE_SET = "1";
    public static final String REGISTER = "2";
    public static final String FORGOT_PASSWORD = "3";
    public static final String BIND_CAR_OR_AND_CAR = "4";
    public static final String SET_MAIN_PHONE_NUMBER = "5";


    public VerificationAsyncTask(Activity activity) {
        init(activity);
        // The activity must implement IBaseUI, otherwise this cast throws ClassCastException when
        // the task is built.
        base = (IBaseUI) activity;
    }

    public VerificationAsyncTask(Fragment fragment) {
        init(fragment.getActivity());
        // Here the fragment, not its activity, receives the afterBLExecuted callback and must
        // implement IBaseUI.
        base = (IBaseUI) fragment;
    }

    private void init(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {

        try {
            // params[0] is the phone number and params[1] the operation type. A missing element or
            // a non-numeric type throws here and, like a failed request, ends in the catch that
            // returns null.
            String phone = params[0];
            Integer type = Integer.parseInt(params[1]);
            request = new MPVerificationReq();
            InkanetApplication.instance().setSimInfo(phone);
            request.setSimInfo(InkanetApplication.instance().getGsmInfo());
            request.setOperationType(type);
            Log.v("TYPE", String.valueOf(type));
            otaRequest = http.request(request, "502");
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
            return null;
        }
        super.doInBackground(params);
        return "success";
    }

    @Override
    protected void onPostExecute(String msg) {
        super.onPostExecute(msg);

        try {
            if (otaRequest != null) {
                int result = otaRequest.getDispatcherBody().getResult();
                if (result == 0) {//成功
                    Toast.makeText(activity, R.string.identifying_code_get_success, Toast.LENGTH_LONG).show();
                    base.afterBLExecuted(0, null);
                } else {
                    // A non-zero result goes with the whole reply to CancelUtil; afterBLExecuted
                    // is not called on this path.
                    CancelUtil.result(activity, otaRequest);
                }
            } else {
                Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
            }

        } catch (AdapterException e) {
            // Reading the dispatcher body's result can throw AdapterException, which the user sees
            // as a network error.
            Log.e(TAG, "AdapterException", e);
            Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
        }
    }
}
