/*
 * Turns the car status JSON array into CarStatus objects in array order; a parse error ends the
 * work early and is logged rather than thrown.
 */
package com.mirator.inkanet.util;

import android.util.Log;

import com.mirator.inkanet.entity.CarStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析车辆状态JSON：[{"id":"FuelTankLevel","value":"50"}, ...]
 */
public class ResolveJsonUtil {

	/**
	 * One CarStatus per array element; a value may be a JSON string or number. Text that cannot
	 * be parsed gives the entries read so far (an empty list at worst).
	 */
	public static List<CarStatus> resovle(String json) {
		List<CarStatus> list = new ArrayList<CarStatus>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				// A missing "id" throws and ends the loop. A missing "value" gives "" through
				// optString, and a number such as 50 arrives as "50".
				list.add(new CarStatus(item.getString("id"), item.optString("value")));
			}
		} catch (JSONException e) {
			Log.e("ResolveJsonUtil", "JSONException", e);
		}
		return list;
	}
}
