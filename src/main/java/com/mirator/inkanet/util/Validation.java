/*
 * Checks user input before it is sent. Each method shows a toast naming the problem and returns
 * false, or returns true silently, so callers only need to stop on false. String.matches requires
 * the whole string to match, so an extra character anywhere fails the check.
 */
package com.mirator.inkanet.util;

import android.content.Context;
import android.text.TextUtils;

import com.mirator.inkanet.R;

/**
 * 输入校验：不通过时自己提示并返回false
 */
public class Validation {

	/** 验证码位数 */
	private static final int IDENTIFYING_CODE_LENGTH = 6;

	/**
	 * Digits only, exactly UrlUtil.PHONE_MAX_LENGTH of them (the prefix is added later).
	 */
	public static boolean verifyPhone(Context context, String phone) {
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.show(context, R.string.fence_mobile_tip_null);
			return false;
		}
		// The pattern is built from UrlUtil.PHONE_MAX_LENGTH, so a value of 9 gives [0-9]{9}.
		// Before that value is loaded it is 0, which matches only an empty string, and the check
		// above already refuses that.
		if (!phone.matches("[0-9]{" + UrlUtil.PHONE_MAX_LENGTH + "}")) {
			ToastUtil.show(context, R.string.fence_mobile_tip_format);
			return false;
		}
		return true;
	}

	/**
	 * The SMS code has exactly 6 digits.
	 */
	public static boolean verifyIdentifyingCode(Context context, String code) {
		// Null and a bad format get the same message, with the required length passed in as the
		// message argument.
		if (code == null || !code.matches("[0-9]{" + IDENTIFYING_CODE_LENGTH + "}")) {
			ToastUtil.show(context, context.getString(R.string.register_error_verification_code_limit,
					String.valueOf(IDENTIFYING_CODE_LENGTH)));
			return false;
		}
		return true;
	}

	/**
	 * A VIN has 17 letters or digits.
	 */
	public static boolean verifyVin(Context context, String vin) {
		if (vin == null || !vin.matches("[0-9a-zA-Z]{17}")) {
			ToastUtil.show(context, R.string.wrong_vin_code);
			return false;
		}
		return true;
	}

	/**
	 * An engine number has 1 to 20 letters or digits.
	 */
	public static boolean verifyEngineCode(Context context, String engineCode) {
		if (engineCode == null || !engineCode.matches("[0-9a-zA-Z]{1,20}")) {
			ToastUtil.show(context, R.string.wrong_engine_code);
			return false;
		}
		return true;
	}

	/**
	 * The PIN has 6 digits.
	 */
	public static boolean verifyPin(Context context, String pin) {
		// TextUtils.isEmpty also covers null, so null gets the empty-input message rather than the
		// format message.
		if (TextUtils.isEmpty(pin)) {
			ToastUtil.show(context, R.string.notify_noemptypin);
			return false;
		}
		if (!pin.matches("[0-9]{6}")) {
			ToastUtil.show(context, R.string.notify_inputsixpin);
			return false;
		}
		return true;
	}

	/**
	 * The registration rule: a letter, then 7 to 11 letters, digits or '_'.
	 */
	public static boolean verifyUserName(Context context, String userName) {
		if (TextUtils.isEmpty(userName)) {
			ToastUtil.show(context, R.string.notify_noempty_username);
			return false;
		}
		// The total length must be 8 to 12: "a1234567" passes, "1abcdefg" fails on its first
		// character and "abc" fails on length.
		if (!userName.matches("[a-zA-Z][0-9a-zA-Z_]{7,11}")) {
			ToastUtil.show(context, R.string.regist_username_restrict_error);
			return false;
		}
		return true;
	}

	/**
	 * The buyer's name: 1 to 50 characters after trimming.
	 */
	public static boolean verifyRealName(Context context, String realName) {
		// Only surrounding whitespace is ignored, so "  " fails as empty while " abc " counts as 3
		// characters.
		if (realName == null || realName.trim().length() == 0 || realName.trim().length() > 50) {
			ToastUtil.show(context, R.string.wrong_real_name);
			return false;
		}
		return true;
	}

	/**
	 * The buyer's ID card number: 13 digits.
	 */
	public static boolean verifyIdNo(Context context, String idNo) {
		if (idNo == null || !idNo.matches("[0-9]{13}")) {
			ToastUtil.show(context, R.string.wrong_id_no);
			return false;
		}
		return true;
	}
}
