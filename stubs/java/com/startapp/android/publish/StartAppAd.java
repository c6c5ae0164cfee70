/* Stand-in for StartApp's interstitial: a load makes one ad ready, a show uses it up. Each call
   that would reach StartApp is written to the log. */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
	private final Ad ad = new Ad();
	private boolean ready;

	public StartAppAd(Context context) {
	}

	public void loadAd(AdEventListener listener) {
		Log.i("StartApp", "loadAd");
		ready = true;
		listener.onReceiveAd(ad);
	}

	public boolean isReady() {
		return ready;
	}

	public boolean showAd(AdDisplayListener listener) {
		Log.i("StartApp", "showAd ready=" + ready);
		if (!ready) {
			listener.adNotDisplayed(ad);
			return false;
		}
		ready = false;
		listener.adDisplayed(ad);
		return true;
	}

	public void onResume() {
		Log.i("StartApp", "onResume");
	}

	public void onPause() {
		Log.i("StartApp", "onPause");
	}
}
