package com.Garbemex.UrduRecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import apphost.AppsHost;

/** A user's steps through the app, with the apps host stand-in serving. */
class Steps {
	/** Starts the app from its launcher and follows it to MainIndex. */
	static MainIndex launch() throws Exception {
		AppsHost.start();
		return follow(Robolectric.setupActivity(SplashScreen.class), MainIndex.class);
	}

	/** Opens the activity that from started last, which must be a cls. */
	static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Taps a chapter on a launched MainIndex and follows it, once its recipes are fetched. */
	static TopicIndex openChapter(MainIndex main, int position) throws Exception {
		tap((ListView) main.findViewById(R.id.mainlist), position);
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		return follow(main, TopicIndex.class);
	}

	/** The view that an activity built in code set as its content. */
	static ViewGroup content(Activity activity) {
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static void tap(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Runs the main thread's work until done holds, for ten seconds at most. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}
}
