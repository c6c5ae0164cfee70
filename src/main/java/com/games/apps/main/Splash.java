package com.games.apps.main;

import android.app.Activity;
import android.content.Context;

public class Splash {

	private static final String PREFS = "game_prefs";
	public static final String _isAppInForground = "_isAppInForground";
	public static String _APP_ID = "", _ADID = "";

	/**
	 * Restores the app and ad ids that set_AppId and set_ADID saved, so the ad requests of a new
	 * start carry them. It shows no view.
	 */
	public void onCreate(Activity activity) {
		_APP_ID = getAppDataFromPrefs(activity, "AppId");
		_ADID = getAppDataFromPrefs(activity, "_adid");
	}

	public static void setAppDataToPrefs(Context context, String key, String value) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString(key, value).commit();
	}

	public static String getAppDataFromPrefs(Context context, String key) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
				.getString(key, "");
	}
}
