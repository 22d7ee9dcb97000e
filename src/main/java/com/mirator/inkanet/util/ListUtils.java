/*
 * Holds a single static helper; null counts as empty, so callers need no separate null check.
 */
package com.mirator.inkanet.util;

import java.util.Collection;

public class ListUtils {

	/**
	 * True for null or an empty collection.
	 */
	public static boolean isEmpty(Collection<?> list) {
		return list == null || list.size() == 0;
	}
}
