/*
 * Turns a failed Google Play games sign-in into either a started recovery or a message.
 * resolveConnectionFailure passes a failed connection to its resolution flow under the caller's
 * request code. showActivityResultError maps the result code that comes back to a string resource.
 * Both show their text through makeSimpleDialog.
 */
package com.games.apps.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.GamesActivityResultCodes;

import games.sports.ftr.R;

public class BaseGameUtils {

	/**
	 * Starts the result's resolution for requestCode and returns true when it has one. Otherwise
	 * shows fallbackErrorMessage and returns false.
	 */
	public static boolean resolveConnectionFailure(Activity activity,
			GoogleApiClient client, ConnectionResult result, int requestCode,
			String fallbackErrorMessage) {
		if (result.hasResolution()) {
			result.startResolutionForResult(activity, requestCode);
			return true;
		}
		// With no resolution the caller gets false, and the user sees the fallback text instead of
		// a recovery screen.
		makeSimpleDialog(activity, fallbackErrorMessage).show();
		return false;
	}

	/** Shows why sign-in failed: the known result codes have their own message. */
	public static void showActivityResultError(Activity activity, int requestCode,
			int actResp, int errorDescription) {
		int message;
		switch (actResp) {
		case GamesActivityResultCodes.RESULT_SIGN_IN_FAILED:
			message = R.string.gamehelper_sign_in_failed;
			break;
		case GamesActivityResultCodes.RESULT_APP_MISCONFIGURED:
			message = R.string.gamehelper_app_misconfigured;
			break;
		case GamesActivityResultCodes.RESULT_LICENSE_FAILED:
			message = R.string.gamehelper_license_failed;
			break;
		default:
			// Any other code, a cancel for example, uses the caller's own string resource;
			// requestCode plays no part in the choice.
			message = errorDescription;
		}
		makeSimpleDialog(activity, activity.getString(message)).show();
	}

	public static Dialog makeSimpleDialog(Activity activity, String text) {
		// A null OK listener means pressing OK only dismisses the dialog.
		return new AlertDialog.Builder(activity).setMessage(text)
				.setNeutralButton(android.R.string.ok, null).create();
	}
}
