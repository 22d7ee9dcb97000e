/*
 * Chooses, applies and stores the app language. getLocal works out the current language from the
 * stored choice or from the device, and switchLanguage pushes it into the resources.
 * saveLanToLocale stores the language and then applies it. saveLanToService first runs
 * UpdateUserInfoAsyncTask and calls saveLanToLocale from its listener, while syncServiceLan maps
 * app languages to the server's LanguageType.
 */
package com.mirator.inkanet.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.welreria.telematics.adapter.entity.mp.LanguageType;
import com.mirator.inkanet.asynctask.UpdateUserInfoAsyncTask;
import com.mirator.inkanet.switchlan.LanTypeEnum;
import com.mirator.inkanet.switchlan.SwitchManager;

import java.util.Locale;

/**
 * 语言切换：保存所选语言并应用到界面，已登录时同步到服务器
 */
public class SwitchLanguageUtil {

	private Context context;
	/**
	 * Uses the shared preferences file, where ConstanceUtil.SAVED_LAN holds the chosen language
	 * code.
	 */
	private SharedPreferencesUtil sp;

	public interface SwitchLanguageListener {
		public void switchSuccess(LanTypeEnum type);
	}

	public SwitchLanguageUtil(Context context) {
		this.context = context;
		sp = new SharedPreferencesUtil(context);
	}

	/**
	 * The saved language; before any choice, the language of the device if the app has it, else
	 * English.
	 */
	public LanTypeEnum getLocal() {
		String lan = sp.getStringValue(ConstanceUtil.SAVED_LAN);
		// "" is what an unset key returns, so here it means nothing has been chosen yet.
		if (lan.equals("")) {
			lan = context.getResources().getConfiguration().locale.getLanguage();
		}
		for (LanTypeEnum type : LanTypeEnum.values()) {
			// The codes must match exactly; a device language that equals no LanTypeEnum value
			// falls through to LAN_EN.
			if (type.value().equals(lan)) {
				return type;
			}
		}
		return LanTypeEnum.LAN_EN;
	}

	public LanTypeEnum getLanTypeEnum() {
		return getLocal();
	}

	public Locale getLocale() {
		// Builds a language-only Locale from the enum's code, with no country part.
		return new Locale(getLanTypeEnum().value());
	}

	/**
	 * Index in LanTypeEnum.values(), the order of the language list.
	 */
	public int getSelectLanId() {
		return getLanTypeEnum().ordinal();
	}

	/**
	 * Makes the language the default locale and the locale of the resources.
	 */
	public void switchLanguage(LanTypeEnum type) {
		Locale locale = new SwitchManager().switchToLan(type);
		Resources resources = context.getResources();
		Configuration config = resources.getConfiguration();
		// Resource lookups made after updateConfiguration use the new locale; views already on
		// screen keep their text until they are rebuilt.
		config.locale = locale;
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	/**
	 * Saves and applies the language and closes the language screen. The screen below applies it
	 * again on resume, and every screen on create (BaseActivity).
	 */
	public void saveLanToLocale(LanTypeEnum type) {
		// Saving comes first, so later getLocal calls, including those made by recreated screens,
		// see the new language.
		sp.putValue(ConstanceUtil.SAVED_LAN, type.value());
		switchLanguage(type);
		// Only an Activity context is finished; any other context just has the language stored and
		// applied.
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	/**
	 * Sends the language to the server (the context must be an Activity); it is saved locally
	 * once the server accepts it.
	 */
	public void saveLanToService(LanTypeEnum type) {
		new UpdateUserInfoAsyncTask((Activity) context, type.value(),
				new SwitchLanguageListener() {
					@Override
					public void switchSuccess(LanTypeEnum type) {
						// Keeps the type that the task hands back, not the one passed to
						// saveLanToService.
						saveLanToLocale(type);
					}
				}, type).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public LanguageType syncServiceLan(LanTypeEnum type) {
		LanguageType languageType = new LanguageType();
		switch (type) {
		case LAN_ZH:
			languageType.setValue(LanguageType.EnumType.simplifiedChinese);
			break;
		case LAN_TH:
			languageType.setValue(LanguageType.EnumType.thai);
			break;
		// LAN_EN and every other enum value map to english.
		default:
			languageType.setValue(LanguageType.EnumType.english);
			break;
		}
		return languageType;
	}
}
