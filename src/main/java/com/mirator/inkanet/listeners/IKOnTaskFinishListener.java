/*
 * Reports how a named task ended: a result on success, or an error code and message on failure.
 */
package com.mirator.inkanet.listeners;

/**
 * @ClassName: IKOnTaskFinishListener 
 * @Description: 任务执行完毕后回调接口
 */

public interface IKOnTaskFinishListener {
    public void onSuccess(String taskName,Object result);
    public void onFail(String taskName,int errorCode,String msg);
}
