/*
 * Displays the black layout and calls finish in onCreate, so it closes right after it starts.
 */
package com.Garbemex.UrduRecipes;

import android.app.Activity;
import android.os.Bundle;

public class RefreshScreen extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blackscreen);
		finish();
	}
}
