/*
 * Passes each uncaught exception on to a listener that can be replaced at any time through the
 * setter.
 */
package com.mirator.inkanet.exception;

/**
 * 未被捕获的异常捕获器
 */
public class UncaughtExceptionCatch implements Thread.UncaughtExceptionHandler {
    private OnUncaughtExceptionListener onUncaughtExceptionListener;

    public UncaughtExceptionCatch(OnUncaughtExceptionListener onUncaughtExceptionListener){
        this.onUncaughtExceptionListener = onUncaughtExceptionListener;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // A null listener, from the constructor or the setter, makes this handler do nothing, so
        // the exception is neither rethrown nor logged here.
        if (onUncaughtExceptionListener != null) {
            onUncaughtExceptionListener.doUncaughtException(thread,e);
        }
    }

    public void setOnUncaughtExceptionListener
            (OnUncaughtExceptionListener onUncaughtExceptionListener) {
        this.onUncaughtExceptionListener = onUncaughtExceptionListener;
    }
}
