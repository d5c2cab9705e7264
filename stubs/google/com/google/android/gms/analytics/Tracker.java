package com.google.android.gms.analytics;

import java.util.Map;

/** Stand-in for Google Analytics' Tracker: every hit is dropped. */
public class Tracker {
	public void setScreenName(String screenName) {
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
	}

	public void send(Map<String, String> hit) {
	}
}
