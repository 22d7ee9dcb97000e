/*
 * Runs one step of a remote vehicle check-up for a MyCarFragment, chosen by the event id passed as
 * the first argument. With id 1 it sends control command "030" with request code "510". With any
 * other id it fetches status data with request code "511", passing the id along unless it is 0.
 * doInBackground reports the outcome as a string event, and onPostExecute maps that event and the
 * dispatcher result code to toasts, session cancellation and stopping the fragment's check-up. A
 * successful fetch is parsed from JSON into CarStatus entries published to
 * MyCarFragment.statusList, and a position and time record is stored in preferences and in a file
 * named after the VIN.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.CtlCommandReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.VehicleStatusResp;
import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.entity.CarStatus;
import com.mirator.inkanet.fragment.MyCarFragment;
import com.mirator.inkanet.http.BaseHttp;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.FileUtil;
import com.mirator.inkanet.util.ResolveJsonUtil;
import com.mirator.inkanet.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CheckUpAsyncTask extends AsyncTask<String, Void, String> {
    protected static final String TAG = CheckUpAsyncTask.class.getSimpleName();
    /**
     * Reply from the last request; set in the background and read by onPostExecute and
     * writeLoaciontFile.
     */
    private OTARequest otaRequest;
    private Activity activity;
    private Fragment fragment;
    private CtlCommandReq commandReq = new CtlCommandReq();
    private BaseHttp statusHttp;
    /**
     * Parsed status entries; replaced wholesale by the list ResolveJsonUtil returns.
     */
    private List<CarStatus> list = new ArrayList<>();


    private Long eventId;
    private String pin;
    private String status;
    private int latitude, longitude;
    private Date date;
    private String time;
    /**
     * Formats lastUpdateTime as day/month/year with 24-hour time.
     */
    private SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    /**
     * Accumulates the file record; an AsyncTask executes only once, so the buffer holds a single
     * record.
     */
    private StringBuffer writeString = new StringBuffer();//存储读取的位置信息和时间

    private VehicleStatusResp vehicleStatusResp;

    //mark activity to communicate and interact with activity or fragment
    public CheckUpAsyncTask(Fragment f) {
        // The activity is captured at construction, so the fragment must already be attached.
        // Later casts require the fragment to be a MyCarFragment and, for a data fetch, the
        // activity to be a MainActivity.
        activity = f.getActivity();
        fragment = f;
        statusHttp = new BaseHttp(activity);
    }

    @Override
    protected String doInBackground(String... args) {
        String event = null;
        // args[0] must be a decimal number; it is parsed before the try block, so a malformed
        // value is not caught here.
        eventId = Long.parseLong(args[0]);
        try {
            // eventId 1 (or missing): send the status command
            if (eventId == null || eventId == 1) {
                pin = "1234567890abcdefghij123456789012";
                commandReq.setCommand("030");
                commandReq.setNeedStatus(true);
                commandReq.setConfig(new byte[]{});
                commandReq.setPin(pin);
                // A null reply means the request failed; the dispatcher result code is examined
                // only later, in onPostExecute.
                otaRequest = statusHttp.request(commandReq, "510");
                if (otaRequest == null) {
                    event = "comand_fail";
                } else {
                    // The reply goes to CancelUtil.resultNoToast before success is reported; the
                    // event only says a reply arrived, not that the command was accepted.
                    CancelUtil.resultNoToast(activity, otaRequest);
                    event = "command_success";
                }

            }
            // otherwise fetch the status data; eventId 0 is sent without an event id
            else {
                // Id 0 requests status without an event id; any other id is sent with the request.
                if (eventId == 0) {
                    otaRequest = statusHttp.request(null, "511", null);
                } else {
                    otaRequest = statusHttp.request(null, "511", eventId);
                }
                if (otaRequest == null) {
                    event = "obtain_data_fail";
                } else {
                    CancelUtil.resultNoToast(activity, otaRequest);
                    event = "obtain_data_success";
                }
            }
        } catch (Exception e) {
            // An exception leaves event null, which onPostExecute handles by stopping the
            // check-up.
            Log.e(TAG, "Exception", e);
        }
        return event;
    }

    @Override
    protected void onPostExecute(String result) {
        // A null event only stops the check-up, with no toast.
        if (result == null) { Log.i("exam result", "null"); setSendCommandLateOpera();
        } else {Log.i("exam result", result);
        }
        // The identity comparison matches because doInBackground returns these same string
        // literals; the spelling "comand_fail" must stay identical in both places.
        if (result == "comand_fail") {
            ToastUtil.show(activity, activity.getString(R.string.network_exception));
            setSendCommandLateOpera();
        }
        else if (result == "obtain_data_fail") {
            setGetExamDataLateOpera();
            ToastUtil.show(activity, activity.getString(R.string.network_exception));
        }
        ///发送命令成功
        if ("command_success".equals(result)) {
            // Result 0 leaves the check-up running and stores the command's event id in the static
            // MyCarFragment.eId.
            if (otaRequest.getDispatcherBody().getResult() == 0) {
                Log.i("send msg info", "车辆状态更新指令发送成功");
                ToastUtil.show(activity,   activity.getString(R.string.inputPin_success));
                MyCarFragment.eId = otaRequest.getDispatcherBody().getEventID();
            }
            else if (otaRequest.getDispatcherBody().getResult() == 2) {
                // Codes 2, 3 and 15014 stop the check-up and also end the session through
                // CancelUtil.cancel; codes 4, 5 and 15101 only stop the check-up.
                ToastUtil.show(activity, activity.getString(R.string.login_another)+ "(" + 2 + ")");
                setSendCommandLateOpera();
                CancelUtil.cancel(activity);
            }
            else if (otaRequest.getDispatcherBody().getResult() == 3) {
                ToastUtil.show(activity, activity.getString(R.string.login_timeout)+ "(" + 3 + ")");
                setSendCommandLateOpera();
                CancelUtil.cancel(activity);
            }
            else if (otaRequest.getDispatcherBody().getResult() == 15014) {
                ToastUtil.show(activity, activity.getString(R.string.lock_code)+ "(" + 15014 + ")");
                setSendCommandLateOpera();
                CancelUtil.cancel(activity);
            }
            else if (otaRequest.getDispatcherBody().getResult() == 4) {
                ToastUtil.show(activity, activity.getString(R.string.no_service)+ "(" + 4 + ")");
                setSendCommandLateOpera();
            }
            else if (otaRequest.getDispatcherBody().getResult() == 5) {
                ToastUtil.show(activity, activity.getString(R.string.no_permission)+ "(" + 5 + ")");
                setSendCommandLateOpera();
            }
            else if (otaRequest.getDispatcherBody().getResult() == 15101) {
                ToastUtil.show(activity, activity.getString(R.string.carStatus_command_err)+ "(" + 15101 + ")");
                setSendCommandLateOpera();
            }
            else {
                // Any other code shows the server message with the code appended. When the message
                // is null, nothing is shown and the check-up is not stopped.
                if (otaRequest.getDispatcherBody().getErrorMessage() != null) {
                    String error = new String(otaRequest.getDispatcherBody().getErrorMessage());
                    ToastUtil.show(activity,  error + "(" + otaRequest.getDispatcherBody().getResult() + ")");
                    setSendCommandLateOpera();
                }
            }
        }

////收到car状态
        if ("obtain_data_success".equals(result)) {
            // Only result 0 writes the status file. The VIN used as the file name comes from the
            // MainActivity's car entity.
            if (otaRequest.getDispatcherBody().getResult() == 0) {
                ToastUtil.show(activity, activity.getString(R.string.notify_checksuccess));
                writeLoaciontFile(((MainActivity) activity).getCarInfoEntity().getVin());//在这更新了statusList
                setGetExamDataLateOpera();
            }
            else if (otaRequest.getDispatcherBody().getResult() == 2) {
                ToastUtil.show(activity, activity.getString(R.string.login_another)+ "(" + 2 + ")");
                setGetExamDataLateOpera();
                CancelUtil.cancel(activity);
            } else if (otaRequest.getDispatcherBody().getResult() == 3) {
                ToastUtil.show(activity, activity.getString(R.string.login_timeout)+ "(" + 3 + ")");
                setGetExamDataLateOpera();
                CancelUtil.cancel(activity);
            } else if (otaRequest.getDispatcherBody().getResult() == 15014) {
                ToastUtil.show(activity, activity.getString(R.string.lock_code)+ "(" + 15014 + ")");
                setGetExamDataLateOpera();
                CancelUtil.cancel(activity);
            }
            else if (otaRequest.getDispatcherBody().getResult() == 4) {
                ToastUtil.show(activity, activity.getString(R.string.no_service)+ "(" + 4 + ")");
                setGetExamDataLateOpera();
            }
            else if (otaRequest.getDispatcherBody().getResult() == 5) {
                ToastUtil.show(activity, activity.getString(R.string.no_permission)+ "(" + 5 + ")");
                setGetExamDataLateOpera();
            }
            else {
                // As above, a null message leaves the check-up running without feedback.
                if (otaRequest.getDispatcherBody().getErrorMessage() != null) {
                    String error = new String(otaRequest.getDispatcherBody().getErrorMessage());
                    ToastUtil.show(activity,  error + "(" + otaRequest.getDispatcherBody().getResult() + ")");
                    setGetExamDataLateOpera();
                }
            }
        }


    }


    //获取到车辆状态后停止更新
    private void setGetExamDataLateOpera() {
        ((MyCarFragment) fragment).stopCHeckUp();

    }

    //发送车辆检测指令后操作
    private void setSendCommandLateOpera() {
        ((MyCarFragment) fragment).stopCHeckUp();
    }

    /**
     * Decodes the status reply, publishes the parsed list, and records position and update time. A
     * vehicle-data array of length 1 is treated as no data, and nothing is written.
     */
    private void writeLoaciontFile(String fileName) {
        String	refreshTime="";
        Log.i("write file info", "正在写体检文件" + fileName);
        // The decode runs on the UI thread, because this method is called from onPostExecute.
        vehicleStatusResp = (VehicleStatusResp) statusHttp.response(otaRequest).decode(VehicleStatusResp.class);
        //get Data from remote server:
        byte[] bt = vehicleStatusResp.getVehicleStatus().getVehicleData();
        Log.i("write file info", "文件长度" + bt.length);
        if (bt.length != 1) {
            try {
                // The payload is decoded as UTF-8 JSON, and the static statusList is replaced
                // before the fragment's parseList is called.
                status = new String(bt, "utf-8");
                list = ResolveJsonUtil.resovle(status);
                MyCarFragment.statusList = list;
                Log.i("write file info", "文件长度赋予list" + list.size());
                ((MyCarFragment) fragment).parseList();


            } catch (UnsupportedEncodingException e) {
                // If decoding fails, list and status keep their previous values (initially empty
                // and null), so the record below is still written.
                Log.e(TAG, "UnsupportedEncodingException", e);
            }
            for (CarStatus stus : list) {
                // lastUpdateTime holds seconds, and multiplying by 1000 gives milliseconds, e.g.
                // "90" becomes 90000. If several entries match, the last one wins; if none match,
                // time stays null.
                if (stus.getId().equals("lastUpdateTime") ) {
                    date = new Date((Long.valueOf(stus.getValue()))*1000);
                    time = df.format(date);
                    // refreshTime uses the same pattern as time, but it stays an empty string
                    // instead of null when no entry matches.
                    refreshTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date);
                    Log.i("write time", time);
                }
            }


            //get longitude and latitude:
            longitude = vehicleStatusResp.getVehicleStatus().getGpsPosition().getWayPoint().getPosition().getLongitude();
            // The coordinates are kept as the raw int values the response carries.
            latitude = vehicleStatusResp.getVehicleStatus().getGpsPosition().getWayPoint().getPosition().getLatitude();

            // Preference keys append the VIN read through the uid key, e.g. VIN "V1" gives
            // "carLatV1", "carLngV1" and "carTimeV1".
            statusHttp.sp.putValue("carLat"+statusHttp.sp.getStringValue(statusHttp.sp.getStringValue("uid") + "_" + "vin"), latitude);
            statusHttp.sp.putValue("carLng"+statusHttp.sp.getStringValue(statusHttp.sp.getStringValue("uid") + "_" + "vin"), longitude);
            statusHttp.sp.putValue("carTime"+statusHttp.sp.getStringValue(statusHttp.sp.getStringValue("uid") + "_" + "vin"), refreshTime);

            // The record has the form "longitude@latitude@time@json"; a missing time appears as
            // "null".
            writeString.append(String.valueOf(longitude)).append("@");
            writeString.append(String.valueOf(latitude)).append("@");
            writeString.append(time).append("@");
            writeString.append(status);
            Log.i("jsonstring", writeString.toString());

            // The file is named after the VIN, so each vehicle gets its own file.
            FileUtil.writeFileSdcardFile(activity, writeString.toString(), fileName);//fileName=vin
        }


    }




}
