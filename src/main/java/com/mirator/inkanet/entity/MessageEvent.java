/*
 * Immutable event carrying one int message code, fixed at construction.
 */
package com.mirator.inkanet.entity;

public class MessageEvent {
	public final int message;

	public MessageEvent(int message) {
		this.message = message;
	}
}
