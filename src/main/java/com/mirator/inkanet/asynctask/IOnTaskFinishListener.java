/*
 * Callback that the async tasks use to report success, or failure with a numeric type.
 */
package com.mirator.inkanet.asynctask;

import android.os.AsyncTask;

public interface IOnTaskFinishListener {

    public void onSuccess(String msg, AsyncTask<?, ?, ?> asyncTask);

    public void onFailure(String msg, Throwable arg1,
                                 AsyncTask<?, ?, ?> asyncTask, int type);
}
