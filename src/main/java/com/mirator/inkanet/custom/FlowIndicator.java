/*
 * Indicator bound to a ViewFlow, notified of view switches and scroll offsets.
 */
package com.mirator.inkanet.custom;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener {
	void setViewFlow(ViewFlow view);
	
	void onScrolled(int h, int v, int oldh, int oldv);
}
