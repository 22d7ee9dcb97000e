/*
 * Carries the shortened address, which the reply returns in its id field.
 */
package com.mirator.inkanet.http.result;

import com.mirator.inkanet.http.GoogleHttpResult;

/**
 * google 短网址结果 {"kind": ..., "id": 短网址, "longUrl": 原网址}
 */
public class GoogleHttpShareResult extends GoogleHttpResult {
	public String id;

	public String getId() {
		return id;
	}
}
