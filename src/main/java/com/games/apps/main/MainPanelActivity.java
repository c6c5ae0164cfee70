/*
 * Hosts the Unity player and gives the Unity side public methods for ads, sharing, vibration, a +1
 * button, and Google Play Games sign-in, leaderboards and achievements. onCreate starts both ad
 * SDKs, lays an inflated overlay over the Unity view, starts Ad_Manager and builds the
 * GoogleApiClient. The lifecycle callbacks keep the ad SDKs and the client in step with the
 * activity. An interstitial request goes through loadInterstital, which shows a progress dialog
 * and 3 seconds later posts to mHandler; mHandler dismisses the dialog and calls
 * showInterstitialAds. Sign-in results go back to Unity through send_Message, and achievement and
 * leaderboard names map to ids by index in arrays that AccomplishmentsOutbox reads from resources.
 */
package com.games.apps.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusOneButton;
import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.OnReadyListener;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import games.sports.ftr.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the GoogleApiClient callbacks so that the client built in setLogin reports its
 * connection events to this activity.
 */
public class MainPanelActivity extends UnityPlayerActivity implements

		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	/**************************************************
	 * Integer
	 *************************************************/
	public static int AD_ALIGN = 0;
	/**
	 * DOWN and UP are the values AD_ALIGN takes; onCreate sets DOWN and setAdLayout replaces it
	 * with whatever Unity passes.
	 */
	public static int DOWN = 0;
	public static int UP = 1;
	public static int GRAVITY = 0;
	/**
	 * RC_UNUSED is the request code for the achievements and leaderboards screens;
	 * onActivityResult reacts only to RC_SIGN_IN, so their results are ignored.
	 */
	private static final int RC_RESOLVE = 5000,
			RC_UNUSED = 5001;
	/**
	 * GLEFT, GRIGHT and CENTER are the values GRAVITY takes; onCreate starts it at CENTER.
	 */
	public static int GLEFT = 1;
	public static int GRIGHT = 2;
	public static int CENTER = 0;
	/**
	 * interstital_id picks the interstitial path in showInterstitialAds: 1 is the
	 * StartAppAd/MobileCore pair and 2 is Ad_Manager's own interstitial. Any other value shows
	 * nothing, and at 0 loadInterstital skips its dialog and timer. This class only reads these
	 * three statics.
	 */
	public static int interstital_id, interstital_refresh_time = 0,
			stickyshow = 0;
	public static int int_acu_Counter = 0;

	/**
	 * Static, so it is shared across instances; hideAds sets it before asking Ad_Manager to
	 * redraw.
	 */
	public static boolean hide = false;
	/**************************************************
	 * FrameLayout
	 *************************************************/

	public FrameLayout layout_1;
	/**************************************************
	 * WebView
	 *************************************************/
	public WebView upper_web, lower_web;
	/**************************************************
	 * ImageView
	 *************************************************/

	public ImageView upper_Img, lower_Img;

	/**************************************************
	 * View
	 *************************************************/
	public View view1;

	/**************************************************
	 * Context
	 *************************************************/
	public static Context ctx;
	/**************************************************
	 * Final String
	 *************************************************/
	private final String DEV_HASH = "YOUR_MOBILECORE_DEV_HASH";

	/**************************************************
	 * Start App ads integretion
	 *************************************************/
	private StartAppAd startAppAd = new StartAppAd(this);

	/**************************************************
	 * Boolean
	 *************************************************/
	private boolean ready = false;
	private boolean firstTimeShow = false;
	private boolean mHardMode = false;
	/**
	 * onConnectionFailed starts a resolution only when one of these two flags is set.
	 * mAutoStartSignInFlow starts true, so the first failure opens sign-in; both flags are then
	 * cleared.
	 */
	boolean mSignInClicked = false;
	/**
	 * Set while a resolution is in flight so a second failure does not start another one. It is
	 * cleared in onActivityResult for RC_SIGN_IN, or at once if the resolution could not be
	 * started.
	 */
	private boolean mResolvingConnectionFailure = false;
	private boolean mAutoStartSignInFlow = true;
	/**
	 * Shown by loadInterstital during its 3 second wait and dismissed by mHandler before the ad is
	 * shown.
	 */
	private ProgressDialog dialog;
	/**************************************************
	 * GoogleApiClient
	 *************************************************/
	private GoogleApiClient mGoogleApiClient;

	/**
	 * Passed to BaseGameUtils.resolveConnectionFailure and matched in onActivityResult to
	 * recognise the sign-in result.
	 */
	private static final int RC_SIGN_IN = 9001;
	private static final int PLUS_ONE_REQUEST_CODE = 0;
	private FrameLayout layout_frame;
	private View decorView;
	

	/**************************************************
	 * LinearLayout
	 *************************************************/
	public LinearLayout plusoneLayout;
	/**
	 * Found in the overlay inflated by add_AdsView and initialized with DEF_URL in onResume and in
	 * intailizeGPlusButton.
	 */
	public PlusOneButton mPlusOneButton;
	/**
	 * Building this fills the achi_ and leaderboard_ arrays, so it must exist before any
	 * achievement or leaderboard lookup.
	 */
	AccomplishmentsOutbox mOutbox;
	

	private String TAG_ACHI_NAME = "achi_name";
	/**
	 * achi_name, achi_id and achi_state are parallel: entry i of each refers to the same
	 * achievement. checkForAchievements indexes achi_state with positions found in achi_name, so
	 * the resource arrays are expected to line up.
	 */
	private String[] achi_name;
	private String[] achi_id;
	private int[] achi_limit_score;
	private boolean[] achi_state;
	/**
	 * leaderboard_name[i] is matched by submitScoreOnGBoard, and leaderboard_id[i] is the id
	 * submitted for it.
	 */
	private String[] leaderboard_name;
	private String[] leaderboard_id;
	/**
	 * onCreate appends the package name, so for a package p this becomes the prefix followed by p,
	 * the URL the +1 button is bound to.
	 */
	public String DEF_URL = "https://market.android.com/details?id=";
	/**
	 * Null until setResult_Delegate runs; send_Message drops results while either one is null.
	 */
	private String _callbackObject = null;
	private String _callbackMethod = null;

	/**
	 * Created with the activity on the main thread, so messages that the Timer thread in
	 * loadInterstital sends are handled on the UI thread, where dialogs and ads may be touched.
	 * what 1 means MobileCore first and 0 means StartAppAd first; any other value only dismisses
	 * the dialog.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (dialog != null)
				dialog.dismiss();
			switch (msg.what) {
			case 0:
				showInterstitialAds(false);
				break;
			case 1:
				showInterstitialAds(true);
				break;

			}
		}
	};

	/**
	 * When a StartAppAd interstitial closes, loads the next one so isReady can be true on the next
	 * request.
	 */
	AdDisplayListener listen = new AdDisplayListener() {
		@Override
		public void adDisplayed(Ad ad) {

		}

		@Override
		public void adHidden(Ad ad) {
			startAppAd.loadAd(eventListen);
		}

		@Override
		public void adClicked(Ad ad) {

		}

		@Override
		public void adNotDisplayed(Ad ad) {

		}

	};

	/**
	 * Passed to every StartAppAd.loadAd call; it ignores the outcome, because showInterstitialAds
	 * polls isReady instead.
	 */
	AdEventListener eventListen = new AdEventListener() {

		@Override
		public void onReceiveAd(Ad ad) {
		}

		@Override
		public void onFailedToReceiveAd(Ad ad) {
		}
	};

	/**
	 * Registered just before MobileCore.showInterstitial; every ad unit falls to the default case,
	 * so events cause no action.
	 */
	AdUnitEventListener mobilecoreunit = new AdUnitEventListener() {

		@Override
		public void onAdUnitEvent(MobileCore.AD_UNITS adUnit,
				AdUnitEventListener.EVENT_TYPE eventType) {
			switch (adUnit) {
			default:
				break;
			}

		}

	};
	/**
	 * Registered by setStickeez for Stickeez readiness; like mobilecoreunit it takes no action for
	 * any ad unit.
	 */
	private OnReadyListener readyListen = new OnReadyListener() {
		/**
		 * onReady event triggers whenever an ad becomes ready to be shown
		 * 
		 * @param adUnit
		 *            - AD_UNITS enum that represents the Ad Type that received
		 *            the event
		 */
		@Override
		public void onReady(MobileCore.AD_UNITS adUnit) {
			switch (adUnit) {
			default:
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// super.onCreate must come first so UnityPlayerActivity has set up its view before
		// add_AdsView lays the overlay over it.
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
		MobileCore.init(this, DEV_HASH, MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.ALL_UNITS);
		new Splash().onCreate(this);
		// Created before setLogin and before Unity can ask for achievements, since the lookup
		// arrays come from its constructor.
		mOutbox = new AccomplishmentsOutbox(this);
		add_AdsView();
		Ad_Manager.getAdInstance(this).start_Ads();
		// Marks the app as in the foreground in preferences; exit_Activity writes "false" under
		// the same key.
		Splash.setAppDataToPrefs(MainPanelActivity.this, Splash._isAppInForground,
				"true");
		// Only builds the client; no connection starts until onSignInButtonClicked or a resolution
		// calls connect.
		setLogin();
		// loadInterstital later uses ctx as the parent for its ProgressDialog.
		ctx = this;
		AD_ALIGN = DOWN;
		GRAVITY = CENTER;
		startAppAd.loadAd(eventListen);
		// Must run before onResume, which hands DEF_URL to the +1 button.
		DEF_URL += getPackageName();

		
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@SuppressLint("NewApi")
	public void add_AdsView() {

		// The layout is inflated without a parent and wrapped in a FrameLayout that fills the
		// window. addContentView then stacks it over the existing content, and this is why
		// findViewById can later reach plus_one_button, pluslayout and recommandus.
		view1 = UnityPlayer.currentActivity.getLayoutInflater().inflate(
				R.layout.game_main_left, null);

		layout_1 = new FrameLayout(this);
		// Clickable views consume the touch events that reach them, and focusable ones can take
		// focus.
		view1.setFocusable(true);
		view1.setClickable(true);
		layout_1.setFocusable(true);
		layout_1.setClickable(true);

		layout_1.addView(view1, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT, 0));
		UnityPlayer.currentActivity.addContentView(layout_1,
				new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.FILL_PARENT));
		mPlusOneButton = findViewById(R.id.plus_one_button);
		decorView = getWindow().getDecorView();
		// Immersive mode needs KITKAT (API 19), where SYSTEM_UI_FLAG_IMMERSIVE_STICKY first
		// exists; older devices keep the default bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			decorView.setSystemUiVisibility(uiOptions);
			decorView
					.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
						@Override
						public void onSystemUiVisibilityChange(int visibility) {
							// Note that system bars will only be "visible" if
							// none of the
							// LOW_PROFILE,HIDE_NAVIGATION, or FULLSCREEN flags
							// are set.
							if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
								decorView
										.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
												| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
												| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
												| View.SYSTEM_UI_FLAG_FULLSCREEN
												| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
							} else {
								getWindow().setFlags(
										WindowManager.LayoutParams.FLAG_FULLSCREEN,
										WindowManager.LayoutParams.FLAG_FULLSCREEN);
							}
						}
					});
		}

	}
	@Override
	@SuppressLint("NewApi")
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Reapplies the immersive flags whenever the window regains focus, since the system can
		// drop them while focus is elsewhere, for example behind a dialog.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus) {
			getWindow().getDecorView()
					.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
									| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_FULLSCREEN
									| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
		}
	public void hideSplashView() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				
			}
		});
	}

	/**
	 * true sets GONE, which also frees the layout space, and false sets VISIBLE. The work is
	 * posted to the UI thread because views may only be changed there.
	 */
	public void hideplusOneButton(final boolean status) {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				plusoneLayout = findViewById(R.id.pluslayout);
				if (status) {
					plusoneLayout.setVisibility(View.GONE);
				} else {
					plusoneLayout.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	
	@Override
	public void onResume() {

		Utility.logV2("" + DEF_URL);
		// The exception is swallowed, so a missing button or a failed initialize does not stop the
		// rest of onResume.
		try {
			mPlusOneButton.initialize(DEF_URL, PLUS_ONE_REQUEST_CODE);

		} catch (Exception e) {

		}

		// Position 1 maps to TOP_RIGHT in setStickeez.
		setStickeez(1);
		Utility.logV("onResume");

		Ad_Manager.getAdInstance(MainPanelActivity.this).showAdsNow();
		super.onResume();
		if (startAppAd != null) {
			startAppAd.onResume();
		}
	}

	@Override
	public void onPause() {
		// Hides a visible Stickee before the activity pauses.
		if (MobileCore.isStickeeShowing()) {
			MobileCore.hideStickee();
		}
		super.onPause();
		if (startAppAd != null) {
			startAppAd.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		Ad_Manager.getAdInstance(MainPanelActivity.this).stop_Ads();
		// Disconnects only a live client; if the client was never built or never connected, only
		// the ads are stopped.
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
		super.onDestroy();
	}

	/**
	 * Unity passes the name of a game object and a method on it; send_Message delivers results
	 * there through UnitySendMessage.
	 */
	public void setResult_Delegate(String callbackObject, String callbackMethod) {
		Utility.logV("setResultDelegate");
		_callbackObject = callbackObject;
		_callbackMethod = callbackMethod;
	}

	private void send_Message(String result) {
		if (_callbackObject != null && _callbackMethod != null) {
			UnityPlayer.UnitySendMessage(_callbackObject, _callbackMethod,
					result);
		}
	}

	/**
	 * Records the app as no longer in the foreground, then on the UI thread starts
	 * Game_MainService and finishes the activity.
	 */
	public void exit_Activity() {
		Splash.setAppDataToPrefs(MainPanelActivity.this, Splash._isAppInForground,
				"false");
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(UnityPlayer.currentActivity,
						Game_MainService.class);
				startService(intent);
				UnityPlayer.currentActivity.finish();
			}
		});
	}

	public boolean isNetworkFast() {
		return Connectivity.isConnectedFast(UnityPlayer.currentActivity);
	}

	/**
	 * Keeps the id both in Splash's static field and in preferences under "AppId", so a value set
	 * once survives in storage.
	 */
	public void set_AppId(String _appid) {
		Splash._APP_ID = _appid;
		Splash.setAppDataToPrefs(MainPanelActivity.this, "AppId", _appid);
		Utility.logV("3 APP_ID = " + Splash._APP_ID + " appid = " + _appid);
	}

	/**
	 * Same pattern as set_AppId, stored under the "_adid" key.
	 */
	public void set_ADID(String adid) {
		Splash._ADID = adid;
		Splash.setAppDataToPrefs(MainPanelActivity.this, "_adid", adid);
		Utility.logV("3 ADID= " + Splash._ADID + " param = " + adid);
	}

	/**
	 * Returns 0 unless something assigns the public static field; nothing in this class does.
	 */
	public int getInterval() {
		Utility.logV("Interval key:" + interstital_refresh_time);
		return interstital_refresh_time;
	}

	public int getStickyShow() {
		Utility.logV("sticky show:" + stickyshow);
		return stickyshow;
	}

	/**
	 * alignment is expected as DOWN 0 or UP 1, and gravity as CENTER 0, GLEFT 1 or GRIGHT 2. Both
	 * are stored before showAdsNow is posted, so they are in place when it runs.
	 */
	public void setAdLayout(final int alignment, final int gravity) {
		AD_ALIGN = alignment;
		GRAVITY = gravity;
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Ad_Manager.getAdInstance(UnityPlayer.currentActivity)
						.showAdsNow();
			}
		});

	}

	/**
	 * Opens the system chooser with a plain-text ACTION_SEND and returns Content unchanged.
	 */
	public String ShareOption(String Content) {
		Intent _sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		_sharingIntent.setType("text/plain");
		_sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, Content);
		UnityPlayer.currentActivity.startActivity(Intent.createChooser(
				_sharingIntent, "Share using"));

		return Content;
	}

	public void _openSettings() {
		UnityPlayer.currentActivity.startActivity(new Intent(
				android.provider.Settings.ACTION_SETTINGS));
	}

	/**
	 * Vibrates for millis milliseconds and always returns "done".
	 */
	public String _Viberate(int millis) {
		Vibrator _vibrator = (Vibrator) UnityPlayer.currentActivity
				.getSystemService(Context.VIBRATOR_SERVICE);
		_vibrator.vibrate(millis);
		return "done";
	}

	/**
	 * Stores the flag in hide, then asks Ad_Manager on the UI thread to redraw the ads.
	 */
	public void hideAds(boolean status) {
		Utility.logV("status:" + status + "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
		hide = status;
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Ad_Manager.getAdInstance(UnityPlayer.currentActivity)
						.showAdsNow();
			}
		});
	}

	/**
	 * Loads Ad_Manager's own interstitial on the UI thread without showing it.
	 */
	public void IntializeIntertital() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Utility.logV("Load Interstital");
				new Ad_Manager().loadSelfIntertital();

			}

		});
	}

	/**
	 * Trace with interstital_id 1 and mobileCore true: the dialog shows, 3000 ms later the Timer
	 * thread sends message 1, and mHandler dismisses the dialog and calls
	 * showInterstitialAds(true). With interstital_id 0 only the load happens.
	 */
	public void loadInterstital(final boolean mobileCore) {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				try {
					Utility.logV("Load Interstital");
					new Ad_Manager().loadSelfIntertital();
					// Drops any dialog left by an earlier call so two never stack.
					if (dialog != null) {
						dialog.dismiss();
						dialog = null;
					}
					if (interstital_id != 0) {
						dialog = ProgressDialog.show(ctx, "", "", false);
						final Timer t = new Timer();
						t.schedule(new TimerTask() {
							public void run() {
								if (mobileCore)
									mHandler.sendEmptyMessage(1);
								else
									mHandler.sendEmptyMessage(0);
								// Cancelling ends the Timer's thread after its single run.
								t.cancel();
							}
						}, 3000);
					}
					
				} catch (Exception e) {
					dialog = null;
				}

			
			}

		});

	}

	/**
	 * With id 1 and mobileCore true, it shows MobileCore if ready, or else StartAppAd. With id 1
	 * and mobileCore false, it shows StartAppAd if ready, or else MobileCore without a readiness
	 * check. With id 2 it shows only if Ad_Manager.isInterstitalLoad is set, and any other id
	 * shows nothing. All exceptions are swallowed.
	 */
	public void showInterstitialAds(boolean mobileCore)

	{
		try {
			if (interstital_id == 1) {
				if (mobileCore) {
					Utility.logV("mobilecore");
					if (MobileCore.isInterstitialReady()) {
						MobileCore.setAdUnitEventListener(mobilecoreunit);
						MobileCore.showInterstitial(
								UnityPlayer.currentActivity,
								MobileCore.AD_UNIT_SHOW_TRIGGER.CUSTOM, null);
					}
					else {
						startAppAd.showAd(listen);
					}
				} else {
					Utility.logV("start app is Ready:" + startAppAd.isReady());
					if (startAppAd.isReady()) {
						Utility.logV("start app");
						startAppAd.showAd(listen);
					} else {

						MobileCore.showInterstitial(
								UnityPlayer.currentActivity,
								MobileCore.AD_UNIT_SHOW_TRIGGER.CUSTOM, null);
					}
				}
			} else if (interstital_id == 2) {
				Utility.logV("show Interstital");
				if (Ad_Manager.isInterstitalLoad) {
					Utility.logV("show Interstital"
							+ Ad_Manager.isInterstitalLoad);
					Ad_Manager.showSelfIntertital();

				}
			}
		} catch (Exception e) {

		}
	}

	public void showStickeez() {
		try {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					MobileCore.showStickee(UnityPlayer.currentActivity);
				}
			});

		} catch (Exception e) {

		}
	}

	/**
	 * Hides the Stickee only when it or its offers are showing.
	 */
	public void hideStickeez() {
		try {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (MobileCore.isStickeeShowing()
							|| MobileCore.isStickeeShowingOffers()) {
						MobileCore.hideStickee();
					}
				}
			});

		} catch (Exception e) {

		}
	}

	/**
	 * Positions 0 to 5 map to TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, MIDDLE_LEFT and
	 * MIDDLE_RIGHT. Any other value leaves the position unchanged, but readyListen is still
	 * registered.
	 */
	public void setStickeez(final int position) {
		try {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					switch (position) {
					case 0:
						MobileCore
								.setStickeezPosition(MobileCore.EStickeezPosition.TOP_LEFT);
						break;
					case 1:
						MobileCore
								.setStickeezPosition(MobileCore.EStickeezPosition.TOP_RIGHT);
						break;
					case 2:
						MobileCore
								.setStickeezPosition(MobileCore.EStickeezPosition.BOTTOM_LEFT);
						break;
					case 3:
						MobileCore
								.setStickeezPosition(MobileCore.EStickeezPosition.BOTTOM_RIGHT);
						break;
					case 4:
						MobileCore
								.setStickeezPosition(MobileCore.EStickeezPosition.MIDDLE_LEFT);
						break;
					case 5:
						MobileCore
								.setStickeezPosition(MobileCore.EStickeezPosition.MIDDLE_RIGHT);
						break;
					}

					MobileCore.setStickeezReadyListener(readyListen);
				}
			});
		} catch (Exception e) {

		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		try {
			Utility.logV2("onConnectionFailed()");
			// A failure during a running resolution is only logged; the pending resolution's
			// result arrives in onActivityResult.
			if (mResolvingConnectionFailure) {
				Utility.logV2("onConnectionFailed(): already resolving");

			}

			// if the sign-in button was clicked or if auto sign-in is enabled,
			// launch the sign-in flow
			else if (mSignInClicked || mAutoStartSignInFlow) {
				mAutoStartSignInFlow = false;
				mSignInClicked = false;
				mResolvingConnectionFailure = true;

				// Attempt to resolve the connection failure using
				// BaseGameUtils.
				if (!BaseGameUtils.resolveConnectionFailure(this,
						mGoogleApiClient, result, RC_SIGN_IN,

						getString(R.string.your_progress_will_be_uploaded))) {
					// Clearing the flag when no resolution could start lets a later failure try
					// again.
					mResolvingConnectionFailure = false;
				}
			}
		} catch (Exception e) {
			Utility.logV2("onConnectionFailed() exception");
		}

	}

	@Override
	public  void onConnected(Bundle connectionHint) {
		try {
			Utility.logV2("onConnected()");
			// On connection, the current player's display name is sent to the Unity callback; a
			// null player is only logged.
			Player p = Games.Players
					.getCurrentPlayer(mGoogleApiClient);
			if (p == null) {
				Utility.logV2("mGamesClient.getCurrentPlayer() is NULL!");
			} else {
				send_Message(p.getDisplayName());
			}

		} catch (Exception e) {
			Utility.logV2("onConnected() exception ");
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
		try {
			Utility.logV2("onConnectionSuspend");
			// Reconnects at once after any suspension, whatever the cause.
			mGoogleApiClient.connect();
		} catch (Exception e) {
			Utility.logV2("onConnectionSuspendException ");
		}
	}

	public void setLogin() {
		try {
			Utility.logV2("setlogin()");
			// Requests the Plus and Games APIs with their login and games scopes; the client
			// starts disconnected.
			mGoogleApiClient = new GoogleApiClient.Builder(
					MainPanelActivity.this)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this)
					.addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
					.addApi(Games.API).addScope(Games.SCOPE_GAMES).build();
		} catch (Exception e) {

			Utility.logV2("setloginexception");
		}
	}

	/**
	 * True only when the client exists and is connected; any exception also yields false.
	 */
	public boolean isLogin() {

		try {
			Utility.logV2("islogin()");
			if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
				return true;
			}
			return false;
		} catch (Exception e) {
			Utility.logV2("isLogin() exception e");
		}
		return false;
	}

	public void intailizeGPlusText(final String colorcode, final String text,
			final int textSize) {
		try {
			Utility.logV2("IntializeGplusText()");
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// colorcode goes through Color.parseColor, so a form such as "#FF0000" is
					// expected. The font comes from "regular.ttf" in assets, and if it is missing
					// the default typeface stays.
					TextView recommandText = findViewById(R.id.recommandus);
					{
						recommandText.setText(text);
						recommandText.setTextColor(Color.parseColor(colorcode));
						recommandText.setTextSize(textSize);
						try {
							Typeface tf = Typeface.createFromAsset(getAssets(),
									"regular.ttf");
							if (tf != null)
								recommandText.setTypeface(tf);
						} catch (Exception e) {

						}
					}
				}
			});
		} catch (Exception e) {
			Utility.logV2("IntializeGplusText() exception ");
			e.printStackTrace();
		}

	}

	public void intailizeGPlusButton(final int gravity, final int margin,
			final int margin2) {
		try {
			Utility.logV2("IntializeGplusButton");
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					// pluslayout gets RelativeLayout.LayoutParams, so its parent is expected to be
					// a RelativeLayout. In every case margin sets the horizontal margin and
					// margin2 the vertical one.
					plusoneLayout = findViewById(R.id.pluslayout);
					if (DEF_URL != null)
						mPlusOneButton
								.initialize(DEF_URL, PLUS_ONE_REQUEST_CODE);

					// gravity 0 to 3 is top-left, top-right, bottom-left and bottom-right; for
					// example 3 with margins 10 and 20 gives rightMargin 10 and bottomMargin 20.
					// Other values leave the layout as it was.
					switch (gravity) {
					case 0:
						RelativeLayout.LayoutParams topLeft = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						topLeft.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						topLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						topLeft.leftMargin = margin;
						topLeft.topMargin = margin2;
						plusoneLayout.setLayoutParams(topLeft);
						break;
					case 1:
						RelativeLayout.LayoutParams topRight = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						topRight.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						topRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						topRight.rightMargin = margin;
						topRight.topMargin = margin2;
						plusoneLayout.setLayoutParams(topRight);

						break;

					case 2:
						RelativeLayout.LayoutParams bottomLeft = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						bottomLeft.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						bottomLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						bottomLeft.leftMargin = margin;
						bottomLeft.bottomMargin = margin2;
						plusoneLayout.setLayoutParams(bottomLeft);
						break;

					case 3:
						RelativeLayout.LayoutParams bottomRight = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						bottomRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						bottomRight.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						bottomRight.rightMargin = margin;
						bottomRight.bottomMargin = margin2;
						plusoneLayout.setLayoutParams(bottomRight);
						break;

					}

				}
			});
		} catch (Exception e) {
			Utility.logV2("IntializeGplusButton Exception ()");
			e.printStackTrace();
		}

	}

	public void onSignInButtonClicked() {
		try {
			Utility.logV2("onSigninClicked()");
			// start the sign-in flow
			mSignInClicked = true;
			// The flag makes onConnectionFailed start a resolution if this connect attempt fails.
			mGoogleApiClient.connect();
		} catch (Exception e) {
			Utility.logV2("onSigninClicked exception ");
		}
	}

	public void onSignOutButtonClicked() {

		try {
			Utility.logV2("onSignOutButtonClicked");
			// sign out.
			mSignInClicked = false;
			// Signs out of Games first, then disconnects if connected. Clearing mSignInClicked
			// keeps a later failure from reopening sign-in through that flag.
			Games.signOut(mGoogleApiClient);

			if (mGoogleApiClient.isConnected()) {
				mGoogleApiClient.disconnect();
			}

		} catch (Exception e) {
			Utility.logV2("onSignOutButton Clicked() Excption");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		try {
			Utility.logV2("onActivityResult()");
			// A result of RESULT_OK reconnects the client; any other result shows an error dialog.
			// Both flags are cleared either way, so a new sign-in can start.
			if (requestCode == RC_SIGN_IN) {
				mSignInClicked = false;
				mResolvingConnectionFailure = false;
				if (resultCode == RESULT_OK) {
					mGoogleApiClient.connect();
				} else {
					BaseGameUtils
							.showActivityResultError(this, requestCode,
									resultCode, R.string.your_progress_will_be_uploaded);
				}
			}
		} catch (Exception e) {
			Utility.logV2("onActivityResult() exception");
		}

	}

	public void onShowAchievementsRequested() {
		try {
			Utility.logV2("showAchievementsRequested()");
			// Without a connected client, a dialog is shown in place of the achievements screen.
			if (isLogin()) {
				startActivityForResult(
						Games.Achievements
								.getAchievementsIntent(mGoogleApiClient),
						RC_UNUSED);
			} else {
				BaseGameUtils.makeSimpleDialog(this,
						getString(R.string.signin_other_error)).show();
			}
		} catch (Exception e) {
			Utility.logV2("showAchievementsRequested()");
		}
	}

	public void onShowLeaderboardsRequested() {
		try {
			// Without a connected client, a dialog is shown in place of the leaderboards screen.
			if (isLogin()) {
				Utility.logV2("onShowLeaderboardsRequested()");
				startActivityForResult(Games.Leaderboards
						.getAllLeaderboardsIntent(mGoogleApiClient),
						RC_UNUSED);
			} else {
				BaseGameUtils.makeSimpleDialog(this,
						getString(R.string.leaderboards_not_available)).show();
			}
		} catch (Exception e) {
			Utility.logV2("onShowLeaderboardsRequested()");
		}
	}

	/**
	 * Marks every achievement whose name equals achName and returns the last matching index, or -1
	 * if none match; with duplicate names all are marked. The toast appears only while signed out.
	 */
	public int checkForAchievements(String achName) {
		int pos = -1;
		for (int i = 0; i < achi_name.length; i++) {

			if (achName.equals(achi_name[i])) {
				achi_state[i] = true;
				achievementToast(achi_name[i]);
				pos = i;
			}
		}
		return pos;

	}

	/**
	 * Pushes only when at least one name matched, so unknown names change nothing.
	 */
	private void CallUnlockAchievements(String name) {
		try {
			Utility.logV2("CallUnlockAchievements()");
			if (checkForAchievements(name) != -1) {
				push_Plugin_Accomplishment();
			}
		} catch (Exception e) {
			Utility.logV2("CallUnlockAchievements() excpetion ");
		}
	}

	private void submitScoreOnGBoard(int score, String leaderboardname) {
		try {
			Utility.logV2("onSubmitScore()");

			// The score is parked in the outbox and reset to -1 after the first submission. A
			// later leaderboard with the same name is then skipped, and a negative score is never
			// sent.
			mOutbox.score = score;

			for (int i = 0; i < leaderboard_name.length; i++) {
				if (leaderboard_name[i].equals(leaderboardname)) {
					if (mOutbox.score >= 0) {
						Games.Leaderboards.submitScore(mGoogleApiClient,
								leaderboard_id[i], mOutbox.score);
						mOutbox.score = -1;
					}

				}
			}
			mOutbox.saveLocal(this);
		} catch (Exception e) {

			Utility.logV2("onSubmitScore()");

		}

	}

	/**
	 * achievementId is a string resource holding the achievement id; when signed out, the name is
	 * shown in a toast.
	 */
	void unlockAchievement(int achievementId, String fallbackString) {
		try {
			Utility.logV2("unlockAchievement()");
			if (isLogin()) {
				Games.Achievements.unlock(mGoogleApiClient,
						getString(achievementId));
			} else {
				Toast.makeText(this, "Achievement: " + fallbackString,
						Toast.LENGTH_LONG).show();

			}
		} catch (Exception e) {
			Utility.logV2("unlockAchievement() exception ");
		}
	}

	void achievementToast(String achievement) {

		if (!isLogin()) {
			Toast.makeText(this, "Acheievement: " + achievement,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * While connected, unlocks every flagged achievement and clears its flag. While signed out the
	 * flags stay set, so a later push sends them.
	 */
	void push_Plugin_Accomplishment() {
		try {
			Utility.logV2("push_plugin_accomplishment()");
			if (isLogin()) {
				for (int i = 0; i < achi_state.length; i++) {
					if (achi_state[i] == true) {
						Games.Achievements.unlock(mGoogleApiClient,
								achi_id[i]);
						achi_state[i] = false;
					}
				}
				mOutbox.saveLocal(this);
			} else {
				mOutbox.saveLocal(this);
			}

		} catch (Exception e) {
			Utility.logV2("push_plugin_accomplishment() exception");
		}
	}

	/**
	 * An inner class, so its constructor can fill the outer activity's lookup arrays and isEmpty
	 * can read achi_state.
	 */
	class AccomplishmentsOutbox {

		int mBoredSteps = 0;

		/**
		 * -1 means no score is waiting; submitScoreOnGBoard sets a value and resets it to -1 once
		 * it is sent.
		 */
		int score = -1;

		boolean isEmpty() {
			// returns whether or not there's anything to sync
			boolean result;
			// result begins true only when no score is pending. The loop keeps it true only while
			// it is still true and the flag is false, so one set flag makes it false for good.
			// Example: score -1 with states {false, true} gives true, then false. An empty
			// achi_state leaves the answer to the score alone.
			if (score >= 0) {
				result = false;
			} else {
				result = true;
			}
			for (boolean s : achi_state) {
				if (result && !s) {
					result = true;
				} else {
					result = false;
				}

			}

			return result;
		}

		public void saveLocal(Context ctx) {
		}

		public void loadLocal(Context ctx) {
		}

		// reads the achievement and leaderboard ids and names from the
		// resources of the given Context
		public AccomplishmentsOutbox(Context context) {
			achi_id = context.getResources().getStringArray(
					R.array.achievement_id_array);
			achi_limit_score = context.getResources().getIntArray(
					R.array.achievement_score_array);
			achi_name = context.getResources().getStringArray(
					R.array.achievement_name_array);
			// Sized from achi_id, with every flag false until checkForAchievements sets one.
			achi_state = new boolean[achi_id.length];

			leaderboard_id = context.getResources().getStringArray(
					R.array.leaderboard_id_array);
			leaderboard_name = context.getResources().getStringArray(
					R.array.leaderboard_name_array);

		}

	}
}
