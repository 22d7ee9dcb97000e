/*
 * Callback for UI work once a business-logic action has run, keyed by action ID.
 */
package com.mirator.inkanet;

import android.os.Bundle;

/**
 * 业务逻辑执行后需要做的UI执行
 *
 */
public interface IBaseUI {

	public void afterBLExecuted(int actionID, Bundle hashMap);
}
