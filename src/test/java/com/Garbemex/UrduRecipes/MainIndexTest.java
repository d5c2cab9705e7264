/*
 * Checks the launch from SplashScreen to MainIndex and its three chapters, startup with the
 * promotedapps table cut to one row, the penTimer thread across pause and resume, back presses
 * through the rate and exit dialogs, and when SplashScreen resets the stored pen flag. App state
 * is reached directly: the table through SqliteHelper, settings through SettingDataManger and a
 * private field by reflection. Launches go through Steps, which also starts the local host the app
 * fetches from.
 */
package com.Garbemex.UrduRecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Garbemex.database.SqliteHelper;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The start, and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class MainIndexTest {
	/**
	 * The Robolectric application, shared by the database and settings helpers.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void launcherOpensMainIndexListingTheChapters() throws Exception {
		MainIndex main = Steps.launch();
		assertEquals("Urdu Recipes", ((TextView) main.findViewById(R.id.topbartitle)).getText().toString());
		ListView chapters = main.findViewById(R.id.mainlist);
		assertEquals(3, chapters.getCount());
		assertEquals("Salan", chapters.getItemAtPosition(1).toString());
	}

	@Test
	public void startsWhenThisAppIsTheOnlyPromotedOne() throws Exception {
		SQLiteDatabase db = new SqliteHelper(context).getWritableDatabase();
		// Keeps only the row with id 1 and renumbers it to 49, so launch must cope with a single
		// promoted app; the count of 3 shows MainIndex was still reached.
		db.execSQL("DELETE FROM promotedapps WHERE id > 1");
		db.execSQL("UPDATE promotedapps SET id = 49");
		assertEquals(3, ((ListView) Steps.launch().findViewById(R.id.mainlist)).getCount());
	}

	@Test
	public void penTimerThreadEndsWhenMainIndexPausesAndRunsAgainOnResume() throws Exception {
		ActivityController<MainIndex> controller = Robolectric.buildActivity(MainIndex.class).setup();
		// penTimer is private, so it is read by reflection once before the pause and again after
		// the resume.
		Field timer = MainIndex.class.getDeclaredField("penTimer");
		timer.setAccessible(true);
		Thread first = (Thread) timer.get(controller.get());
		controller.pause().resume();
		// Allows the old thread up to five seconds to end before it is checked.
		first.join(5000);
		assertFalse(first.isAlive());
		// Resume must have stored a new, running thread in the field.
		assertTrue(((Thread) timer.get(controller.get())).isAlive());
	}

	@Test
	public void backShowsRateDialogThenExitDialogWithPromotedImage() throws Exception {
		// A missing file decodes to no image, as on a phone.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		MainIndex main = Steps.launch();
		File cached = new File(main.getCacheDir(), "image.jpg");
		// The promoted app's image is saved as image.jpg in the cache dir; waitFor runs the main
		// looper until it exists, for ten seconds at most.
		Steps.waitFor(cached::exists);
		// The first back press shows the rate dialog, and later just closes it.
		main.onBackPressed();
		Dialog rate = ShadowDialog.getLatestDialog();
		rate.findViewById(R.id.later).performClick();
		assertFalse(rate.isShowing());

		main.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		// The second back press shows the exit dialog, whose image must decode to a bitmap.
		assertNotNull(((BitmapDrawable) ((ImageView) exit.findViewById(R.id.img_downloaded)).getDrawable()).getBitmap());
		exit.findViewById(R.id.ExitDialog_Exit_btn).performClick();
		assertFalse(cached.exists());
		assertEquals("showDialog", new SettingDataManger(context).getAppSetting().getShowdialog());
		// Each getNextStartedActivity call takes the next started intent off the queue, so exit
		// started SplashScreen first and then a home-category intent.
		assertEquals(SplashScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertTrue(main.isFinishing());
	}

	@Test
	public void afterNeverBackGoesStraightToTheExitDialog() throws Exception {
		Steps.launch().onBackPressed();
		// Never is stored, so on the next launch the first back press goes straight to the exit
		// dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.never).performClick();
		Steps.launch().onBackPressed();
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ExitDialog_Exit_btn));
	}

	@Test
	public void penDialogComesAgainOnALaterDayOnly() {
		SettingDataManger data = new SettingDataManger(context);
		AppSetting setting = data.getAppSetting();
		setting.setPenQOBJ("1");
		// With today's date stored in yyyy-MM-dd form, SplashScreen leaves the pen flag at 1.
		setting.setCurrent_date(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		data.storeAppSetting(setting);
		Robolectric.setupActivity(SplashScreen.class);
		assertEquals("1", data.getAppSetting().getPenQOBJ());
		// With a different date stored, SplashScreen resets the flag to 0.
		setting.setCurrent_date("2026-01-31");
		data.storeAppSetting(setting);
		Robolectric.setupActivity(SplashScreen.class);
		assertEquals("0", data.getAppSetting().getPenQOBJ());
	}
}
