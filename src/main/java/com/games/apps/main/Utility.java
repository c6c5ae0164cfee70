package com.games.apps.main;

import android.util.Log;

public class Utility {

	/** Writes an ads message to the Android log. */
	public static void logV(String msg) {
		Log.v("Ads", msg);
	}

	/** Writes a game services message to the Android log. */
	public static void logV2(String msg) {
		Log.v("GameServices", msg);
	}
}
