/*
 * Requests a verification code for a phone number and operation type, then reports the server's
 * answer to a listener and shows a toast. onPreExecute builds the HTTP helper, doInBackground
 * fills the request from two string parameters and keeps the reply in otaRequest, and
 * onPostExecute reads that field on the UI thread. A missing reply is reported as failure type -1.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.MPVerificationReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.mirator.inkanet.R;
import com.mirator.inkanet.http.BaseHttp;
import com.mirator.inkanet.util.UrlUtil;

public class GetVerificationCodeTask  extends BaseAsyncTask {

    private MPVerificationReq request = new MPVerificationReq();
    private OTARequest otaRequest;
    private IOnTaskFinishListener onTaskFinishListener; // 任务完成监听事件
    public static final String TYPE_REGISTER = "2";
    public static final String TYPE_FORGET_PASS = "3";

    public GetVerificationCodeTask(Activity activity, IOnTaskFinishListener onTaskFinishListener) {
        this.activity = activity;
        this.onTaskFinishListener = onTaskFinishListener;
    }

    @Override
    protected void onPreExecute() {
        http = new BaseHttp(activity);
    }

    @Override
    protected String doInBackground(String... paras) {
        String phone = paras[0];
        // paras must hold at least two values, and the second must be numeric: TYPE_REGISTER "2"
        // parses to 2, while a non-numeric value throws NumberFormatException.
        Integer type = Integer.parseInt(paras[1]);
        // The trimmed prefix is prepended to the number the caller passed.
        request.setSimInfo(UrlUtil.PHONE_PREFFIX.trim()+phone);
        request.setOperationType(type);
        Log.v("TYPE", String.valueOf(type));
        // The reply stays in otaRequest for onPostExecute; null there sends the listener failure
        // type -1.
        otaRequest = http.request(request, "502");
        super.doInBackground(paras);
        return null;
    }

    @Override
    protected void onPostExecute(String msg) {
        String message = null;
        super.onPostExecute(msg);

        if (otaRequest != null) {
            Integer result = otaRequest.getDispatcherBody().getResult();
            // Zero is success; any other code is passed to onFailure as its type, after a toast of
            // the server message when one exists.
            if (result == 0) {
                onTaskFinishListener.onSuccess(msg, this);
                Toast.makeText(activity, R.string.get_vertification_code_success, Toast.LENGTH_LONG).show();
            } else {
                if(otaRequest.getDispatcherBody().getErrorMessage() != null) {
                    message = new String(otaRequest.getDispatcherBody().getErrorMessage());
                    Toast.makeText(activity, message+"("+otaRequest.getDispatcherBody().getResult()+")", Toast.LENGTH_SHORT).show();
                }
                onTaskFinishListener.onFailure(msg, null, this, result);
            }

        } else {
            onTaskFinishListener.onFailure(msg, null, this, -1);
        }
    }
}
