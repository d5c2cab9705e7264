/*
 * Has no screen of its own: it resets penQOBJ to "0" and stores it when the stored current_date is
 * before today, then opens MainIndex and finishes itself so Back does not return here.
 */
package com.Garbemex.UrduRecipes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The launcher: the pen dialog shown on an earlier day may come again today; then MainIndex opens.
 */
public class SplashScreen extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SettingDataManger datamanager = new SettingDataManger(this);
		AppSetting appsetting = datamanager.getAppSetting();
		@SuppressLint("SimpleDateFormat") String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// Both sides are year-month-day text with fixed widths, so comparing the strings orders
		// them as dates.
		if (appsetting.getCurrent_date().compareTo(today) < 0) {
			appsetting.setPenQOBJ("0");
			datamanager.storeAppSetting(appsetting);
		}
		startActivity(new Intent(this, MainIndex.class));
		finish();
	}
}
