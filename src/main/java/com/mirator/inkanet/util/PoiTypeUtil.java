/*
 * Maps place-type names between parallel resource arrays: a search list and an around list, each
 * with a Thai-labelled twin whose entries match by index. getInstance must run first, because it
 * loads all four arrays into the static fields the instance methods read. Each call reloads the
 * arrays from the given context, while the single instance is created only once.
 */
package com.mirator.inkanet.util;

import android.content.Context;

import com.mirator.inkanet.R;

import java.util.HashMap;

public class PoiTypeUtil {
	private static PoiTypeUtil poiTypeUtil;
	private static HashMap<String , String> th_en_map;
	private static String[] search_pois_type;
	private static String[] around_pois_type;
	private static String[] search_pois_type_th;
	private static String[] around_pois_type_th;
	
	private PoiTypeUtil(){		

	}
	
	public static PoiTypeUtil getInstance(Context context){
		// Reloading on each call means the most recent context's resources replace the arrays for
		// every holder of the instance.
		synchronized (PoiTypeUtil.class) {
			search_pois_type = context.getResources().getStringArray(R.array.search_pois_type);
			around_pois_type = context.getResources().getStringArray(R.array.around_pois_type);
			search_pois_type_th = context.getResources().getStringArray(R.array.search_pois_type_th);
			around_pois_type_th = context.getResources().getStringArray(R.array.around_pois_type_th);
			if(poiTypeUtil == null){
				poiTypeUtil = new PoiTypeUtil();
			}
		}
		return poiTypeUtil;
	}
	
	//获取英文类型名字
	public String thToENType(String words){
		// Returns an empty string when nothing matches. words must be non-null, because it is the
		// receiver of equalsIgnoreCase.
		String enType = "";
		for(int i=0 ; i<search_pois_type_th.length; i++){
			if(words.equalsIgnoreCase(search_pois_type_th[i])){
				// This needs search_pois_type to be at least as long as the Thai list. A shorter
				// array set through the setter makes this throw ArrayIndexOutOfBoundsException.
				enType = search_pois_type[i];
			}
		}
		// The around list is scanned after the search list and every match overwrites enType, so
		// the last matching entry wins.
		for(int i=0 ; i<around_pois_type_th.length; i++){
			if(words.equalsIgnoreCase(around_pois_type_th[i])){
				enType = around_pois_type[i];
			}
		}
		
		return enType;
	}

	/**
	 * The match ignores case and stops at the first hit. Null words returns false, because the
	 * array entry is the receiver.
	 */
	public boolean isThType(String words){
		for(String str :search_pois_type_th){
			if(str.equalsIgnoreCase(words)){return true;}
		};
		for(String str :around_pois_type_th ){
			if(str.equalsIgnoreCase(words)){return true;}
		};		
		return false;
	}
	
	public boolean isEnType(String words){
		for(String str :search_pois_type){
			if(str.equalsIgnoreCase(words)){return true;}
		};
		for(String str :around_pois_type){
			if(str.equalsIgnoreCase(words)){return true;}
		};
		
		return false;
	}
	
	public static String[] getSearch_pois_type() {
		return search_pois_type;
	}
	/**
	 * Replaces the array for all callers until the next getInstance reloads it from resources.
	 */
	public static void setSearch_pois_type(String[] search_pois_type) {
		PoiTypeUtil.search_pois_type = search_pois_type;
	}
	public static String[] getAround_pois_type() {
		return around_pois_type;
	}
	public static void setAround_pois_type(String[] around_pois_type) {
		PoiTypeUtil.around_pois_type = around_pois_type;
	}
	
	
}
