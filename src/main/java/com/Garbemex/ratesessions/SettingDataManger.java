/*
 * Maps each AppSetting field to a SharedPreferences key of the same name in the "AppSetting" file.
 * getAppSetting builds a new object on every call and fills missing keys with defaults.
 * storeAppSetting writes all nine keys back, so an AppSetting stored late overwrites any field
 * another screen changed after it was read.
 */
package com.Garbemex.ratesessions;

import android.content.Context;
import android.content.SharedPreferences;

import com.Garbemex.UrduRecipes.R;

/**
 * Keeps AppSetting in SharedPreferences. A new user gets the rate dialog first, no forced
 * brightness, the pen dialog due, and the default font at size 22 in black.
 */
public class SettingDataManger {
	private SharedPreferences prefs;
	private String defaultFont;

	public SettingDataManger(Context context) {
		prefs = context.getSharedPreferences("AppSetting", Context.MODE_PRIVATE);
		defaultFont = context.getString(R.string.default_font);
	}

	public AppSetting getAppSetting() {
		AppSetting setting = new AppSetting();
		setting.setShowdialog(prefs.getString("showdialog", "showDialog"));
		setting.setFalut(prefs.getString("falut", "0"));
		setting.setPenshowornot(prefs.getString("penshowornot", "show"));
		setting.setPenQOBJ(prefs.getString("penQOBJ", "0"));
		setting.setCurrent_date(prefs.getString("current_date", ""));
		setting.setBrightnessvalue(prefs.getString("brightnessvalue", "0"));
		setting.setArabicFont(prefs.getFloat("arabicFont", 22));
		setting.setArabicFontColor(prefs.getString("arabicFontColor", "#000000"));
		setting.setArabicFontStyle(prefs.getString("arabicFontStyle", defaultFont));
		return setting;
	}

	public void storeAppSetting(AppSetting setting) {
		// Keys must match getAppSetting's exactly; otherwise a value is stored under one name and
		// read back as its default. commit writes before it returns.
		prefs.edit()
				.putString("showdialog", setting.getShowdialog())
				.putString("falut", setting.getFalut())
				.putString("penshowornot", setting.getPenshowornot())
				.putString("penQOBJ", setting.getPenQOBJ())
				.putString("current_date", setting.getCurrent_date())
				.putString("brightnessvalue", setting.getBrightnessvalue())
				.putFloat("arabicFont", setting.getArabicFont())
				.putString("arabicFontColor", setting.getArabicFontColor())
				.putString("arabicFontStyle", setting.getArabicFontStyle())
				.commit();
	}
}
