/*
 * Builds a scrolling page of four radio groups, one per setting, from string arrays, with the
 * stored value checked. A tap goes through choose, which sets the one field on the AppSetting
 * loaded in onCreate and then stores the whole object again. The array id is also the group's view
 * id and the key choose branches on, so a new setting needs both an array and a branch.
 */
package com.Garbemex.UrduRecipes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;

/**
 * The font size, font colour, font style and brightness, each a group of choices (the group's id
 * is its array's id); a choice is stored at once, and a brightness is applied at once.
 */
public class SettingScreen extends Activity {
	private SettingDataManger datamanager;
	private AppSetting appsetting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		datamanager = new SettingDataManger(this);
		appsetting = datamanager.getAppSetting();
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// The size is stored as a float but matched as its integer text: 22.0f becomes "22", so
		// font_sizes entries must be whole numbers to show as checked.
		addChoices(layout, R.string.font_size, R.array.font_sizes,
				String.valueOf((int) appsetting.getArabicFont()));
		addChoices(layout, R.string.font_color, R.array.font_colors, appsetting.getArabicFontColor());
		addChoices(layout, R.string.font_style, R.array.font_styles, appsetting.getArabicFontStyle());
		addChoices(layout, R.string.brightness, R.array.brightness_values,
				appsetting.getBrightnessvalue());
		ScrollView scroll = new ScrollView(this);
		scroll.addView(layout);
		setContentView(scroll);
	}

	private void addChoices(LinearLayout layout, int title, final int values, String current) {
		TextView heading = new TextView(this);
		heading.setText(title);
		layout.addView(heading);
		RadioGroup group = new RadioGroup(this);
		group.setId(values);
		for (String value : getResources().getStringArray(values)) {
			RadioButton choice = new RadioButton(this);
			choice.setText(value);
			if (values == R.array.font_colors) {
				// Each colour choice is drawn in its own colour, so every font_colors entry must
				// be text that Color.parseColor accepts, or this throws.
				choice.setTextColor(Color.parseColor(value));
			}
			group.addView(choice);
			// The button is checked after it is added so the group records it as its checked one.
			// The listener is attached only after the loop, so these first checks store nothing.
			choice.setChecked(value.equals(current));
		}
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				choose(values, ((RadioButton) group.findViewById(checkedId)).getText().toString());
			}
		});
		layout.addView(group);
	}

	private void choose(int values, String value) {
		if (values == R.array.font_sizes) {
			appsetting.setArabicFont(Float.parseFloat(value));
		} else if (values == R.array.font_colors) {
			appsetting.setArabicFontColor(value);
		} else if (values == R.array.font_styles) {
			appsetting.setArabicFontStyle(value);
		} else {
			appsetting.setBrightnessvalue(value);
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			// The choice is read as tenths and capped just under full: "5" gives 0.5, and 10 or
			// more gives 0.99.
			lp.screenBrightness = Math.min(Float.parseFloat(value) / 10, 0.99f);
			getWindow().setAttributes(lp);
			startActivity(new Intent(this, RefreshScreen.class));
		}
		datamanager.storeAppSetting(appsetting);
	}
}
