/*
 * Sends a user-entered verification code for checking in the background and turns the reply into
 * an afterBLExecuted code for the caller. It uses its own BaseHttp, created from the activity in
 * init, and sends under code "503". doInBackground stores the reply in otaRequest. onPostExecute
 * ignores msg and reads that field instead; on a zero result it decodes the body as
 * MPVerificationCheckResp to read its flag.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.MPVerificationCheckReq;
import com.welreria.telematics.adapter.entity.mp.MPVerificationCheckResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.InkanetApplication;
import com.mirator.inkanet.R;
import com.mirator.inkanet.http.BaseHttp;
import com.mirator.inkanet.util.CancelUtil;

/**
 * Checks a user-entered verification code. It calls back with 1 when the server confirms the code
 * and with 3 when it does not, on a server error, a missing response or a decode failure.
 */
public class VerificationCheckAsyncTask extends BaseAsyncTask {
    protected static final String TAG = VerificationCheckAsyncTask.class.getSimpleName();
    private MPVerificationCheckReq request;
    private OTARequest otaRequest;
    private IBaseUI base;
    private BaseHttp verificationCheckHttp;
    private MPVerificationCheckResp verificationResp;

    /**
     * Decimal strings of the form doInBackground parses from params[1]; FORGOT_PASSWORD, "3",
     * becomes operation type 3.
     */
    public static final String VERIFY_PHONE = "0";
    public static final String PIN_CODE_SET = "1";
    public static final String REGISTER = "2";
    public static final String FORGOT_PASSWORD = "3";
    public static final String BIND_CAR_OR_AND_CAR = "4";
    public static final String SET_MAIN_PHONE_NUMBER = "5";


    public VerificationCheckAsyncTask(Activity activity) {
        init(activity);
        // The activity must implement IBaseUI or this cast throws ClassCastException.
        base = (IBaseUI) activity;
    }

    public VerificationCheckAsyncTask(Fragment fragment) {
        init(fragment.getActivity());
        base = (IBaseUI) fragment;
    }

    private void init(Activity activity) {
        this.activity = activity;
        // verificationCheckHttp is built here, so both constructors leave it ready before
        // doInBackground uses it.
        verificationCheckHttp = new BaseHttp(activity);
    }

    @Override
    protected String doInBackground(String... params) {
        request = new MPVerificationCheckReq();

        try {
            // params holds phone, operation type and code in that order. Fewer than three elements
            // or a non-numeric type lands in the catch and returns null.
            String phone = params[0];
            Integer type = Integer.parseInt(params[1]);
            String code = params[2];

            InkanetApplication.instance().setSimInfo(phone);
            request.setSimInfo(InkanetApplication.instance().getGsmInfo());
            request.setOperationType(type);
            request.setVerificationCode(code);
            Log.v("TYPE", String.valueOf(type));
            otaRequest = verificationCheckHttp.request(request, "503");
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
                    // Decoding can throw AdapterException, which the catch below turns into
                    // callback 3 and a network error toast.
                    verificationResp = (MPVerificationCheckResp) verificationCheckHttp.response(otaRequest).decode(MPVerificationCheckResp.class);
                    // When the flag is false, the caller is told 3, as for a refused code.
                    if (verificationResp.getVerificationFlag()) {
                        Log.d(TAG, "表示验证通过");
                        base.afterBLExecuted(1, null);
                    } else {
                        base.afterBLExecuted(3, null);
                    }
                } else {
                    // The caller is told 3 before CancelUtil handles the non-zero result, so both
                    // happen on this path.
                    base.afterBLExecuted(3, null);
                    CancelUtil.result(activity, otaRequest);
                }
            } else {
                // otaRequest is null here when doInBackground failed.
                base.afterBLExecuted(3, null);
                Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
            }
        } catch (AdapterException e) {
            base.afterBLExecuted(3, null);
            Log.e(TAG, "AdapterException", e);
            Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
        }
    }
}
