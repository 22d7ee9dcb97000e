/*
 * Fetches the first page of inbox messages, stores them in the local SQLite store and tells an
 * optional listener how many were saved. When first is true, onPreExecute shows a progress dialog.
 * doInBackground asks for messages 1 to 10 and keeps the reply. onPostExecute decodes the reply on
 * the UI thread, inserts the messages and records the refresh time in shared preferences. The
 * listener must be set with setOnGetDataFinishListener before onPostExecute runs, or no callback
 * is made.
 */
package com.mirator.inkanet.asynctask;

import android.util.Log;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.Message;
import com.welreria.telematics.adapter.entity.mp.MessageListReq;
import com.welreria.telematics.adapter.entity.mp.MessageListResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.StartEndNumber;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.MyMessageActivity;
import com.mirator.inkanet.custom.CustomDialog;
import com.mirator.inkanet.http.BaseHttp;
import com.mirator.inkanet.sqlite.MessageSqilte;
import com.mirator.inkanet.util.SharedPreferencesUtil;
import com.mirator.inkanet.util.SwitchLanguageUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * 描述:收件箱
 */
public class InboxAsyncTask extends BaseAsyncTask {
    protected static final String TAG = InboxAsyncTask.class.getSimpleName();
    private MessageListReq messageListReq = new MessageListReq();
    private OTARequest otaRequest;
    private MessageListResp messageListResp;
    private List<Message> messageList = new ArrayList<Message>();
    private IOnGetDataFinishListener onGetDataFinishListener;
    private SimpleDateFormat format;
    private MessageSqilte sqlite;
    private SharedPreferencesUtil spUtil;
    private SwitchLanguageUtil swUtil;

    private String lastRefreshTime;

    /**
     * Set only by the constructor, and decides whether onPreExecute shows the progress dialog.
     */
    boolean first;
    public InboxAsyncTask(MyMessageActivity activity, boolean frist) {
        this.activity = activity;
        this.first = frist;
        sqlite = new MessageSqilte(activity);
        spUtil = new SharedPreferencesUtil(activity);
        swUtil = new SwitchLanguageUtil(activity);
        // The pattern is day/month/year hours:minutes:seconds, and it uses the app's chosen
        // locale, so the stored refresh time follows the language setting.
        format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", swUtil.getLocale());
    }

    @Override
    protected void onPreExecute() {
        http = new BaseHttp(activity);
        if(first) {
            dialog = new CustomDialog(activity);
            dialog.show();
        }
    }

    @Override
    protected String doInBackground(String... arg0) {
        try {
            StartEndNumber startEndNumber = new StartEndNumber();
            // The range asked for is 1 to 10, so each run requests only the first page.
            startEndNumber.setStartNumber(1L);
            startEndNumber.setEndNumber((long) 10);

            messageListReq.setStartEndNumber(startEndNumber);
            otaRequest = http.request(messageListReq, "531");
            super.doInBackground(arg0);
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
            // If the request itself throws, otaRequest is still null, so onPostExecute takes the
            // network-exception branch.
            return "exception";
        }
        return null;
    }

    @Override
    protected void onPostExecute(String msg) {
        super.onPostExecute(msg);
        int count;
        if (otaRequest != null) {
            Integer result = otaRequest.getDispatcherBody().getResult();
            String resultstring = String.valueOf(result);
            if (result == 0) {
                // The body is decoded only when the result code is 0.
                messageListResp = (MessageListResp) http.response(otaRequest).decode(MessageListResp.class);

                if(messageListResp.getMessages()!=null && messageListResp.getMessages().size()>0){

                    Collection<Message> messages = messageListResp.getMessages();
                    for(Message message:messages){
                        messageList.add(message);
                    }

                    // The value that the insert returns is passed to the listener as the count.
                    count = sqlite.insert(messageList);
                    if(onGetDataFinishListener!=null){
                        onGetDataFinishListener.onGetDataFinish(true, count);
                    }
                }else{
                    if(onGetDataFinishListener!=null){
                        // Count -1 with isFinished true means the server answered but sent no
                        // messages.
                        onGetDataFinishListener.onGetDataFinish(true, -1);
                    }

                }

                // Recorded on every zero result, even when no messages arrived, but never on
                // failure.
                lastRefreshTime = format.format(new Date());
                spUtil.putValue("last_refresh_time", lastRefreshTime);
            } else {
                Toast.makeText(activity, activity.getString(R.string.inbox_get_failed), Toast.LENGTH_SHORT).show();
                if(onGetDataFinishListener!=null){
                    // A server error gives isFinished false and count -1, the same as a missing
                    // reply.
                    onGetDataFinishListener.onGetDataFinish(false, -1);
                }

            }


        } else {
            Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
            if(onGetDataFinishListener!=null){
                onGetDataFinishListener.onGetDataFinish(false, -1);
            }
        }
    }

    public IOnGetDataFinishListener getOnGetDataFinishListener() {
        return onGetDataFinishListener;
    }

    public void setOnGetDataFinishListener(IOnGetDataFinishListener onGetDataFinishListener) {
        this.onGetDataFinishListener = onGetDataFinishListener;
    }

    /**
     * isFinished is true only for a zero result code, and count is either the inserted total or
     * -1.
     */
    public interface IOnGetDataFinishListener {
        public void onGetDataFinish(boolean isFinished, int count);
    }

}
