package com.Garbemex.UrduRecipes;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (mvn -q test -Dtest=StartApp), kept out of the ordinary test run: starts the
 * apps host stand-in, launches the app and prints what MainIndex shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		MainIndex main = Steps.launch();
		System.out.println(((TextView) main.findViewById(R.id.topbartitle)).getText());
		ListView chapters = main.findViewById(R.id.mainlist);
		for (int i = 0; i < chapters.getCount(); i++) {
			System.out.println("  " + chapters.getItemAtPosition(i));
		}
	}
}
