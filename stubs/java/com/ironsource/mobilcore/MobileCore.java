/* Stand-in for the MobileCore ads SDK: init loads one interstitial, a show uses it up; the
   stickee is shown and hidden. Each call that would reach MobileCore is written to the log. */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

public class MobileCore {
	public enum LOG_TYPE { DEBUG, PRODUCTION }

	public enum AD_UNITS { ALL_UNITS, INTERSTITIAL, STICKEEZ }

	public enum AD_UNIT_SHOW_TRIGGER { CUSTOM }

	public enum EStickeezPosition { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, MIDDLE_LEFT, MIDDLE_RIGHT }

	private static boolean interstitialReady, stickeeShowing;

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... units) {
		Log.i("MobileCore", "init devHash=" + devHash + " units=" + Arrays.toString(units));
		interstitialReady = true;
	}

	public static boolean isInterstitialReady() {
		return interstitialReady;
	}

	/**
	 * This stub drops the listener, so no ready or dismissed event ever arrives, unlike
	 * MobileCore, which reports ad unit events to it.
	 */
	public static void setAdUnitEventListener(AdUnitEventListener listener) {
		Log.i("MobileCore", "setAdUnitEventListener");
	}

	public static void showInterstitial(Activity activity, AD_UNIT_SHOW_TRIGGER trigger, Object callback) {
		Log.i("MobileCore", "showInterstitial ready=" + interstitialReady);
		interstitialReady = false;
	}

	public static void showStickee(Activity activity) {
		Log.i("MobileCore", "showStickee");
		stickeeShowing = true;
	}

	public static void hideStickee() {
		Log.i("MobileCore", "hideStickee");
		stickeeShowing = false;
	}

	public static boolean isStickeeShowing() {
		return stickeeShowing;
	}

	public static boolean isStickeeShowingOffers() {
		return false;
	}

	public static void setStickeezPosition(EStickeezPosition position) {
		Log.i("MobileCore", "setStickeezPosition " + position);
	}

	public static void setStickeezReadyListener(OnReadyListener listener) {
		Log.i("MobileCore", "setStickeezReadyListener");
	}
}
