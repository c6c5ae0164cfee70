/*
 * Robolectric tests that build MainPanelActivity and drive it through its lifecycle and its
 * Unity-facing methods, calling private ones by reflection. A local AdServer answers the ad
 * requests, and the Before method waits until Ad_Manager has loaded the banner. Results are
 * checked through Robolectric shadows, such as started intents, dialogs, toasts, notifications and
 * layout rules, and by counting log lines that the libraries write. Static fields of
 * MainPanelActivity, Ad_Manager and Splash outlive a single activity, so tests that depend on them
 * set them first.
 */
package com.games.apps.main;

import static android.widget.RelativeLayout.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.ironsource.mobilcore.MobileCore;

import games.sports.ftr.R;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainPanelActivityTest {
	private ActivityController<MainPanelActivity> controller;
	private MainPanelActivity a;

	@Before
	public void start() throws Exception {
		// AdServer.start returns at once when the server already runs, so every test after the
		// first reuses the same server.
		AdServer.start(RuntimeEnvironment.getApplication().getString(R.string.ads_url));
		// hide is a static field that Ad_Manager.showAdsNow reads. A true value left by the
		// hideAds test would keep both banner rows hidden in the next test.
		MainPanelActivity.hide = false;
		controller = Robolectric.buildActivity(MainPanelActivity.class).setup();
		a = controller.get();
		// The lower banner is loaded last in the same UI-thread task that stores the ad settings
		// and runs showAdsNow. Once it has data, the settings and banner placement are already in
		// place.
		waitFor(() -> shadowOf(a.lower_web).getLastLoadDataWithBaseURL() != null);
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 300 times at 20 ms, about six seconds. Each pass idles the main looper so
		// that the runOnUiThread posts from Ad_Manager's fetch thread actually run.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test when the condition never came true within the polls.
		assertTrue(done.getAsBoolean());
	}

	private static long logged(String text) {
		// Counts the matching lines in all the logs captured so far, so counts grow with each call
		// inside one test.
		return ShadowLog.getLogs().stream().filter(l -> l.msg.contains(text)).count();
	}

	private String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Calls a private method by name, as Unity does. */
	private void call(String name, Object... args) throws Exception {
		// Only methods declared on MainPanelActivity itself are searched, not inherited ones. The
		// arguments must box to the declared parameter types.
		for (Method m : MainPanelActivity.class.getDeclaredMethods())
			if (m.getName().equals(name)) {
				m.setAccessible(true);
				m.invoke(a, args);
			}
	}

	private View view(int id) {
		return a.findViewById(id);
	}

	private LayoutParams params(int id) {
		return (LayoutParams) view(id).getLayoutParams();
	}

	// Start, resume, pause, destroy

	@Test
	public void startSetsUpOverlayPlusButtonAdsAndSignInClient() {
		assertNotNull(view(R.id.pluslayout));
		assertSame(view(R.id.plus_one_button), a.mPlusOneButton);
		assertEquals(1, logged("initialize https://market.android.com/details?id=games.sports.ftr request=0"));
		assertEquals("true", Splash.getAppDataFromPrefs(a, Splash._isAppInForground));
		assertTrue(shadowOf(a.upper_web).getLastLoadDataWithBaseURL().data.contains("Play more"));
		assertEquals(1, logged("loadAd"));
		assertEquals(0, logged("setloginexception"));
		assertFalse(a.isLogin());
	}

	@Test
	public void resumeSetsStickeePauseHidesItDestroyStopsAds() {
		// setup() has resumed the activity once, so exactly one position and one ready-listener
		// call are expected here.
		assertEquals(1, logged("setStickeezPosition TOP_RIGHT"));
		assertEquals(1, logged("setStickeezReadyListener"));
		assertEquals(View.VISIBLE, view(R.id.activity_LinearLayout_bottom).getVisibility());
		a.showStickeez();
		controller.pause();
		assertFalse(MobileCore.isStickeeShowing());
		// Expects that destroying the activity destroys the banner WebView, as Ad_Manager.stop_Ads
		// does.
		controller.stop().destroy();
		assertTrue(shadowOf(a.upper_web).wasDestroyCalled());
	}

	// The +1 layout, the result delegate, exit and its service, network, ids, share, settings, vibration

	@Test
	public void hideplusOneButton() {
		a.hideplusOneButton(true);
		assertEquals(View.GONE, view(R.id.pluslayout).getVisibility());
		a.hideplusOneButton(false);
		assertEquals(View.VISIBLE, view(R.id.pluslayout).getVisibility());
	}

	@Test
	public void signInResultReachesTheDelegateOnceSet() {
		a.onSignInButtonClicked();
		a.onSignOutButtonClicked();
		// While no delegate is set, sign-in and sign-out results are not sent to Unity.
		assertEquals(0, logged("UnitySendMessage"));
		a.setResult_Delegate("GameManager", "OnSignIn");
		a.onSignInButtonClicked();
		// After the delegate is set, the one sign-in sends one message to the named object and
		// method, carrying the player name.
		assertEquals(1, logged("UnitySendMessage GameManager.OnSignIn(Player One)"));
	}

	@Test
	public void exitStartsTheServiceAndFinishes() {
		a.exit_Activity();
		// exit_Activity has to store "false" before the service starts, because Game_MainService
		// reads that flag.
		assertEquals("false", Splash.getAppDataFromPrefs(a, Splash._isAppInForground));
		assertEquals(Game_MainService.class.getName(),
				shadowOf(a).getNextStartedService().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void serviceNotifiesOnlyWhenTheGameIsNotInFront() {
		a.exit_Activity();
		Intent started = shadowOf(a).getNextStartedService();
		// startCommand runs onStartCommand directly, and the flag is still "false", so one
		// notification is posted.
		Robolectric.buildService(Game_MainService.class, started).create().startCommand(0, 1);
		List<Notification> posted = shadowOf((NotificationManager) a
				.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals(a.getString(R.string.app_name), posted.get(0).extras.getString(Notification.EXTRA_TITLE));
		assertEquals(MainPanelActivity.class.getName(),
				shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
		// With the flag back at "true", the second start must post nothing.
		Splash.setAppDataToPrefs(a, Splash._isAppInForground, "true");
		Robolectric.buildService(Game_MainService.class, started).create().startCommand(0, 2);
		assertEquals(1, posted.size());
	}

	@Test
	public void isNetworkFastOnWifiFastMobileSlowMobileAndNone() {
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Each row is network type, subtype and expected result as 1 or 0. EDGE is one of the slow
		// mobile subtypes in Connectivity.isConnectionFast, so it gives 0.
		int[][] cases = { { ConnectivityManager.TYPE_WIFI, 0, 1 },
				{ ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, 1 },
				{ ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, 0 } };
		for (int[] c : cases) {
			shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.CONNECTED, c[0], c[1], true, NetworkInfo.State.CONNECTED));
			assertEquals(c[2] == 1, a.isNetworkFast());
		}
		// With no active network the result is false, not an exception.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(a.isNetworkFast());
	}

	@Test
	public void idsAreKeptAndSentWithTheNextStartsAdRequests() throws Exception {
		a.set_AppId("7");
		a.set_ADID("ad-1");
		// Clearing the static ids mimics a new process. The next start can send them only if the
		// setters saved them in preferences and Splash.onCreate read them back.
		Splash._APP_ID = Splash._ADID = "";
		controller.pause().stop().destroy();
		Robolectric.buildActivity(MainPanelActivity.class).setup();
		// Uri.encode leaves "7" and "ad-1" unchanged, so the query matches literally. The first
		// activity's request had other ids, so exactly one match is expected.
		waitFor(() -> logged("GET /banner.html?appid=7&adid=ad-1") == 1);
	}

	@Test
	public void shareOptionOpensAChooserWithTheText() {
		assertEquals("hello there", a.ShareOption("hello there"));
		Intent chooser = shadowOf(a).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("hello there", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void openSettings() {
		a._openSettings();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
	}

	@Test
	public void viberate() {
		assertEquals("done", a._Viberate(200));
		assertEquals(200, shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	// Sign-in and its failure paths

	@Test
	public void signInAndOut() {
		a.onSignInButtonClicked();
		assertTrue(a.isLogin());
		a.onSignOutButtonClicked();
		assertFalse(a.isLogin());
		assertEquals(1, logged("signOut"));
	}

	@Test
	public void connectionFailureResolvesOnceAndNotWhileResolving() {
		// This result carries no resolution intent, so BaseGameUtils shows the fallback dialog.
		a.onConnectionFailed(new ConnectionResult(4, null));
		assertEquals(a.getString(R.string.your_progress_will_be_uploaded), dialogMessage());
		a.onSignInButtonClicked();
		ConnectionResult result = new ConnectionResult(4, new Intent("resolve"));
		// The second identical failure must start nothing while the first resolution runs; only
		// one result request with code 9001 is queued.
		a.onConnectionFailed(result);
		a.onConnectionFailed(result);
		assertEquals(9001, shadowOf(a).getNextStartedActivityForResult().requestCode);
		assertNull(shadowOf(a).getNextStartedActivityForResult());
	}

	@Test
	public void signInResultShowsWhyItFailedOrConnects() {
		// Each row is a sign-in result code and its expected message. A cancel is no known games
		// code, so it falls back to the caller's text.
		int[][] cases = { { GamesActivityResultCodes.RESULT_SIGN_IN_FAILED, R.string.gamehelper_sign_in_failed },
				{ GamesActivityResultCodes.RESULT_APP_MISCONFIGURED, R.string.gamehelper_app_misconfigured },
				{ GamesActivityResultCodes.RESULT_LICENSE_FAILED, R.string.gamehelper_license_failed },
				{ Activity.RESULT_CANCELED, R.string.your_progress_will_be_uploaded } };
		for (int[] c : cases) {
			a.onActivityResult(9001, c[0], null);
			assertEquals(a.getString(c[1]), dialogMessage());
		}
		// RESULT_OK under the same request code leads to a signed-in state.
		a.onActivityResult(9001, Activity.RESULT_OK, null);
		assertTrue(a.isLogin());
	}

	// The +1 text and button

	@Test
	public void intailizeGPlusTextKeepsTheColourItCannotParse() {
		a.intailizeGPlusText("#FF0000", "Recommend us", 14);
		TextView text = (TextView) view(R.id.recommandus);
		assertEquals("Recommend us", text.getText().toString());
		assertEquals(Color.RED, text.getCurrentTextColor());
		assertEquals(14f, text.getTextSize(), 0.5f);
		// A colour string that does not parse still sets the text and leaves the earlier red in
		// place.
		a.intailizeGPlusText("no colour", "Again", 14);
		assertEquals("Again", text.getText().toString());
		assertEquals(Color.RED, text.getCurrentTextColor());
	}

	@Test
	public void intailizeGPlusButtonCorners() {
		int[][] rules = { { ALIGN_PARENT_TOP, ALIGN_PARENT_LEFT }, { ALIGN_PARENT_TOP, ALIGN_PARENT_RIGHT },
				{ ALIGN_PARENT_BOTTOM, ALIGN_PARENT_LEFT }, { ALIGN_PARENT_BOTTOM, ALIGN_PARENT_RIGHT } };
		// Gravity g picks a corner: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right. Even g
		// puts the first margin on the left, and g below 2 puts the second on the top. For
		// example, g=3 gives rightMargin 10 and bottomMargin 20.
		for (int g = 0; g < 4; g++) {
			a.intailizeGPlusButton(g, 10, 20);
			LayoutParams p = params(R.id.pluslayout);
			assertEquals(TRUE, p.getRule(rules[g][0]));
			assertEquals(TRUE, p.getRule(rules[g][1]));
			assertEquals(10, g % 2 == 0 ? p.leftMargin : p.rightMargin);
			assertEquals(20, g < 2 ? p.topMargin : p.bottomMargin);
		}
		LayoutParams last = params(R.id.pluslayout);
		// An out-of-range gravity leaves the same layout params object on the view.
		a.intailizeGPlusButton(7, 1, 1);
		assertSame(last, params(R.id.pluslayout));
	}

	// Achievements and leaderboards

	@Test
	public void achievementsAndLeaderboardsNeedSignIn() {
		a.onShowAchievementsRequested();
		assertEquals(a.getString(R.string.signin_other_error), dialogMessage());
		a.onShowLeaderboardsRequested();
		assertEquals(a.getString(R.string.leaderboards_not_available), dialogMessage());
		a.onSignInButtonClicked();
		a.onShowAchievementsRequested();
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS",
				shadowOf(a).getNextStartedActivityForResult().intent.getAction());
		a.onShowLeaderboardsRequested();
		assertEquals(5001, shadowOf(a).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void checkForAchievementsFlagsEveryMatchAndReturnsTheLast() {
		assertTrue(a.mOutbox.isEmpty());
		// An unknown name returns -1 and flags nothing.
		assertEquals(-1, a.checkForAchievements("no such"));
		assertTrue(a.mOutbox.isEmpty());
		// The return value is 2 for this name, and a toast names it.
		assertEquals(2, a.checkForAchievements("first_win"));
		assertEquals("Acheievement: first_win", ShadowToast.getTextOfLatestToast());
		assertFalse(a.mOutbox.isEmpty());
		a.onSignInButtonClicked();
		// After sign-in, pushing the outbox unlocks the matching ids, one of them twice, and
		// empties the outbox.
		a.push_Plugin_Accomplishment();
		assertEquals(0, logged("unlock CgkI_sample_goal"));
		assertEquals(2, logged("unlock CgkI_sample_win"));
		assertEquals(1, logged("unlock CgkI_sample_win_streak"));
		assertTrue(a.mOutbox.isEmpty());
		// A score of 0 counts as pending, so the outbox is no longer empty.
		a.mOutbox.score = 0;
		assertFalse(a.mOutbox.isEmpty());
	}

	@Test
	public void callUnlockAchievementsKeepsFlagsUntilSignedInThenUnlocksOnce() throws Exception {
		// While signed out, the call only flags; no unlock is logged yet.
		call("CallUnlockAchievements", "first_goal");
		assertEquals(0, logged("unlock "));
		a.onSignInButtonClicked();
		call("CallUnlockAchievements", "first_win");
		call("CallUnlockAchievements", "first_win");
		// The goal flagged while signed out is unlocked once, by the first signed-in call. The
		// streak is unlocked by each of the two calls.
		assertEquals(1, logged("unlock CgkI_sample_goal"));
		assertEquals(2, logged("unlock CgkI_sample_win_streak"));
		a.unlockAchievement(R.string.app_name, "Sample");
		assertEquals(1, logged("unlock " + a.getString(R.string.app_name)));
	}

	@Test
	public void unlockAchievementWithoutSignInToasts() {
		// Without sign-in the achievement is only toasted, under its given name.
		a.unlockAchievement(R.string.app_name, "Sample");
		assertEquals("Achievement: Sample", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void submitScoreOnlyToAKnownBoardWhenSignedIn() throws Exception {
		// The call before sign-in and the call with an unknown board submit nothing, so exactly
		// one submission is logged.
		call("submitScoreOnGBoard", 120, "best_score");
		a.onSignInButtonClicked();
		call("submitScoreOnGBoard", 120, "no such board");
		call("submitScoreOnGBoard", 120, "best_score");
		assertEquals(1, logged("submitScore"));
		assertEquals(1, logged("submitScore CgkI_sample_best_score 120"));
	}

	// The game's own ads and the ad networks

	@Test
	public void intervalAndStickyShowComeFromTheAdSettings() throws Exception {
		// The path is relative to the working directory. This is the same file AdServer serves, so
		// the values match what the banner fetch stored.
		JSONObject settings = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/adserver/settings.json"))));
		assertEquals(settings.getInt("interstital_refresh_time"), a.getInterval());
		assertEquals(settings.getInt("stickyshow"), a.getStickyShow());
		assertEquals(settings.getInt("interstital_id"), MainPanelActivity.interstital_id);
	}

	@Test
	public void setAdLayoutPlacesTheBannerAndHideAdsHidesIt() {
		// Each row is banner row, gravity and the expected horizontal rule.
		int[][] cases = { { MainPanelActivity.UP, MainPanelActivity.GRIGHT, ALIGN_PARENT_RIGHT },
				{ MainPanelActivity.DOWN, MainPanelActivity.GLEFT, ALIGN_PARENT_LEFT },
				{ MainPanelActivity.DOWN, MainPanelActivity.CENTER, CENTER_HORIZONTAL } };
		for (int[] c : cases) {
			a.setAdLayout(c[0], c[1]);
			int shown = c[0] == MainPanelActivity.UP ? R.id.activity_LinearLayout_top : R.id.activity_LinearLayout_bottom;
			int hidden = c[0] == MainPanelActivity.UP ? R.id.activity_LinearLayout_bottom : R.id.activity_LinearLayout_top;
			assertEquals(View.VISIBLE, view(shown).getVisibility());
			assertEquals(View.GONE, view(hidden).getVisibility());
			// Exactly one horizontal rule may remain. Ad_Manager.place removes the others, so the
			// second case must not keep the first case's ALIGN_PARENT_RIGHT.
			assertArrayEquals(new int[] { c[2] }, java.util.stream.IntStream.of(ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT,
					CENTER_HORIZONTAL).filter(r -> params(shown).getRule(r) == TRUE).toArray());
		}
		a.hideAds(true);
		assertEquals(View.GONE, view(R.id.activity_LinearLayout_top).getVisibility());
		assertEquals(View.GONE, view(R.id.activity_LinearLayout_bottom).getVisibility());
	}

	@Test
	public void ownInterstitialShowsOnlyOnceLoadedAndCloses() throws Exception {
		// The id is set to 2 and the loaded flag cleared, so the first show finds nothing loaded
		// and the frame stays hidden.
		MainPanelActivity.interstital_id = 2;
		Ad_Manager.isInterstitalLoad = false;
		a.showInterstitialAds(false);
		assertEquals(View.GONE, view(R.id.interstital_framelayout).getVisibility());
		a.IntializeIntertital();
		waitFor(() -> Ad_Manager.isInterstitalLoad);
		a.showInterstitialAds(false);
		assertEquals(View.VISIBLE, view(R.id.interstital_framelayout).getVisibility());
		// The close button's listener hides the frame and clears the loaded flag, as
		// showSelfIntertital sets it up.
		view(R.id.closebutton).performClick();
		assertEquals(View.GONE, view(R.id.interstital_framelayout).getVisibility());
		assertFalse(Ad_Manager.isInterstitalLoad);
	}

	@Test
	public void loadInterstitalShowsTheOwnInterstitialAfterTheWait() throws Exception {
		a.loadInterstital(false);
		a.loadInterstital(false);
		waitFor(() -> view(R.id.interstital_framelayout).getVisibility() == View.VISIBLE);
		// Whatever dialogs were shown along the way must be closed once the interstitial is
		// visible.
		for (Dialog d : ShadowDialog.getShownDialogs())
			assertFalse(d.isShowing());
	}

	@Test
	public void networkInterstitialsTryTheAskedNetworkFirst() {
		// With the id 0, neither call logs a show.
		MainPanelActivity.interstital_id = 0;
		a.showInterstitialAds(true);
		a.showInterstitialAds(false);
		assertEquals(0, logged("showAd") + logged("showInterstitial"));
		MainPanelActivity.interstital_id = 1;
		a.showInterstitialAds(false);
		// Under id 1, successive calls log a different show call, each with its ready state.
		assertEquals(1, logged("showAd ready=true"));
		a.showInterstitialAds(false);
		assertEquals(1, logged("showInterstitial ready=true"));
		a.showInterstitialAds(true);
		assertEquals(1, logged("showAd ready=false"));
	}

	@Test
	public void stickeez() {
		a.showStickeez();
		assertTrue(MobileCore.isStickeeShowing());
		a.hideStickeez();
		assertFalse(MobileCore.isStickeeShowing());
		// Position 4 logs a middle-left placement.
		a.setStickeez(4);
		assertEquals(1, logged("setStickeezPosition MIDDLE_LEFT"));
		a.setStickeez(9);
		// Position 9 logs no position, but the ready listener is set again. Three listener calls
		// counts the one from resume plus one for each setStickeez call.
		assertEquals(2, logged("setStickeezPosition"));
		assertEquals(3, logged("setStickeezReadyListener"));
	}
}
