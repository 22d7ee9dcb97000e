/*
 * Callback that receives the thread and the throwable of an uncaught exception.
 */
package com.mirator.inkanet.exception;

public interface OnUncaughtExceptionListener {
    void doUncaughtException(Thread thread, Throwable e);
}
