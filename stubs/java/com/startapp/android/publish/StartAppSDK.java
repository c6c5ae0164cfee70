/* Stand-in for the StartApp ads SDK: writes what it would send to the log. */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
	public static void init(Context context, String developerId, String appId, boolean returnAds) {
		Log.i("StartApp", "init developer=" + developerId + " app=" + appId + " returnAds=" + returnAds);
	}
}
