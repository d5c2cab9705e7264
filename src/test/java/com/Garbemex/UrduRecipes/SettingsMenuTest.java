/*
 * Checks the drop-down menu on MainIndex, its toggling and the intents its entries start, and that
 * font and brightness chosen on SettingScreen reach later screens. The radio groups are looked up
 * by R.array ids, so SettingScreen must give its code-built groups those ids. choose clicks a
 * choice by its shown text.
 */
package com.Garbemex.UrduRecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drop-down menu and the settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {
	/**
	 * Clicks each button whose text equals value; if none matches, nothing is clicked and no error
	 * is raised.
	 */
	private static void choose(SettingScreen settings, int values, String value) {
		RadioGroup group = settings.findViewById(values);
		for (int i = 0; i < group.getChildCount(); i++) {
			RadioButton choice = (RadioButton) group.getChildAt(i);
			if (choice.getText().toString().equals(value)) {
				choice.performClick();
			}
		}
	}

	@Test
	public void menuButtonShowsAndHidesTheMenuWhoseEntriesStartTheirIntents() throws Exception {
		MainIndex main = Steps.launch();
		View menu = main.findViewById(R.id.dropdowncontainer);
		View more = main.findViewById(R.id.morebuttonlayout);
		// Each click on more toggles the menu between VISIBLE and GONE.
		more.performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		more.performClick();
		assertEquals(View.GONE, menu.getVisibility());

		// Each entry's intent is taken off Robolectric's started-activity queue right after its
		// click, so the checks follow the clicks in order.
		main.findViewById(R.id.menu_rate).performClick();
		assertEquals("market://details?id=com.Garbemex.UrduRecipes",
				shadowOf(main).getNextStartedActivity().getDataString());
		main.findViewById(R.id.menu_fb).performClick();
		assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("https://www.facebook.com/"));
		main.findViewById(R.id.menu_invite).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

		more.performClick();
		// Settings closes the menu as well as starting SettingScreen.
		main.findViewById(R.id.menu_settings).performClick();
		assertEquals(View.GONE, menu.getVisibility());
		Steps.follow(main, SettingScreen.class);
	}

	@Test
	public void fontChosenInSettingsShowsOnTheNextRecipe() throws Exception {
		TopicIndex topics = Steps.openChapter(Steps.launch(), 0);
		// The choices are saved before the recipe is tapped, so the DetailIndex created afterwards
		// must read them.
		SettingScreen settings = Robolectric.setupActivity(SettingScreen.class);
		choose(settings, R.array.font_sizes, "30");
		choose(settings, R.array.font_colors, "#8B0000");
		choose(settings, R.array.font_styles, "KacstBook");
		Steps.tap((ListView) Steps.content(topics), 0);
		TextView text = Steps.follow(topics, DetailIndex.class).findViewById(R.id.detailtext);
		// Size 30 is in scaled pixels, so the text size in pixels is 30 times scaledDensity, for
		// example 60 at a density of 2.
		assertEquals(30 * text.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
		assertEquals(Color.parseColor("#8B0000"), text.getCurrentTextColor());
	}

	@Test
	public void brightnessChosenInSettingsDimsTheWindowThenMainIndex() throws Exception {
		SettingScreen settings = Robolectric.setupActivity(SettingScreen.class);
		// Choice 6 gives a window brightness of 0.6, a tenth of the chosen number.
		choose(settings, R.array.brightness_values, "6");
		assertEquals(0.6f, settings.getWindow().getAttributes().screenBrightness, 0.001);
		// SettingScreen then starts RefreshScreen.
		Steps.follow(settings, RefreshScreen.class);
		MainIndex main = Steps.launch();
		assertEquals(0.6f, main.getWindow().getAttributes().screenBrightness, 0.001);
		// A new MainIndex applies the stored brightness too, and the RefreshScreen it starts is
		// already finishing once set up.
		assertTrue(Steps.follow(main, RefreshScreen.class).isFinishing());
	}
}
