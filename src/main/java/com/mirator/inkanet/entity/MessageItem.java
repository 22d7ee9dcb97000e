/*
 * Pairs an MPAlarmInfo alarm record with a SlideView through two mutable public fields.
 */
package com.mirator.inkanet.entity;

import com.welreria.telematics.adapter.entity.mp.MPAlarmInfo;
import com.mirator.inkanet.custom.SlideView;

public class MessageItem {
	public MPAlarmInfo alarmInfo;
	public SlideView slideView;
}
