package com.games.apps.main;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;

import games.sports.ftr.R;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * The game's own banner and interstitial ads, from the ad server that the ads_url setting names.
 * Each request carries Splash._APP_ID and Splash._ADID.
 */
public class Ad_Manager {

	public static boolean isInterstitalLoad = false;
	private static Ad_Manager adInstance;
	private MainPanelActivity activity;
	private boolean stopped = false;

	interface PagesListener {
		void onPages(String[] pages) throws Exception;
	}

	public static Ad_Manager getAdInstance(Context context) {
		if (adInstance == null) {
			adInstance = new Ad_Manager();
		}
		adInstance.activity = (MainPanelActivity) context;
		return adInstance;
	}

	/**
	 * Fetches the ad settings and the banner page off the UI thread, then stores the settings
	 * where MainPanelActivity reads them, loads the banner and shows it.
	 */
	public void start_Ads() {
		final MainPanelActivity a = activity;
		a.upper_web = a.findViewById(R.id.activity_webView_upper);
		a.lower_web = a.findViewById(R.id.activity_webView_lower);
		fetch(a, new PagesListener() {

			@Override
			public void onPages(String[] pages) throws Exception {
				if (stopped)
					return;
				JSONObject settings = new JSONObject(pages[0]);
				MainPanelActivity.interstital_id = settings.optInt("interstital_id");
				MainPanelActivity.interstital_refresh_time = settings
						.optInt("interstital_refresh_time");
				MainPanelActivity.stickyshow = settings.optInt("stickyshow");
				load(a, a.upper_web, pages[1]);
				load(a, a.lower_web, pages[1]);
				showAdsNow();
			}
		}, "settings.json", "banner.html");
	}

	/**
	 * hide hides both banner rows. Otherwise the row of AD_ALIGN shows, the other hides, and
	 * GRAVITY places it on the left, on the right or in the centre.
	 */
	public void showAdsNow() {
		View top = activity.findViewById(R.id.activity_LinearLayout_top);
		View bottom = activity.findViewById(R.id.activity_LinearLayout_bottom);
		int verb = RelativeLayout.CENTER_HORIZONTAL;
		if (MainPanelActivity.GRAVITY == MainPanelActivity.GLEFT) {
			verb = RelativeLayout.ALIGN_PARENT_LEFT;
		} else if (MainPanelActivity.GRAVITY == MainPanelActivity.GRIGHT) {
			verb = RelativeLayout.ALIGN_PARENT_RIGHT;
		}
		place(top, verb);
		place(bottom, verb);
		top.setVisibility(!MainPanelActivity.hide
				&& MainPanelActivity.AD_ALIGN == MainPanelActivity.UP ? View.VISIBLE : View.GONE);
		bottom.setVisibility(!MainPanelActivity.hide
				&& MainPanelActivity.AD_ALIGN == MainPanelActivity.DOWN ? View.VISIBLE : View.GONE);
	}

	private static void place(View row, int verb) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) row.getLayoutParams();
		params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
		params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(verb);
		row.setLayoutParams(params);
	}

	/** Stops loading: the banners are destroyed, and the destroyed activity is let go. */
	public void stop_Ads() {
		stopped = true;
		if (activity.upper_web != null) {
			activity.upper_web.destroy();
			activity.lower_web.destroy();
		}
		activity = null;
		adInstance = null;
	}

	/** Fetches the interstitial page; isInterstitalLoad turns true once it has arrived. */
	public void loadSelfIntertital() {
		final Activity a = UnityPlayer.currentActivity;
		fetch(a, new PagesListener() {

			@Override
			public void onPages(String[] pages) {
				load(a, a.findViewById(R.id.webView_intertital), pages[0]);
				isInterstitalLoad = true;
			}
		}, "interstitial.html");
	}

	/** Shows the interstitial over the game; its close button hides it again. */
	public static void showSelfIntertital() {
		final Activity a = UnityPlayer.currentActivity;
		a.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				final View frame = a.findViewById(R.id.interstital_framelayout);
				frame.setVisibility(View.VISIBLE);
				a.findViewById(R.id.closebutton).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								frame.setVisibility(View.GONE);
								isInterstitalLoad = false;
							}
						});
			}
		});
	}

	private static void load(Context context, WebView web, String page) {
		web.loadDataWithBaseURL(context.getString(R.string.ads_url), page, "text/html",
				"utf-8", null);
	}

	/** Fetches the pages from the ad server off the UI thread and hands them on on the UI thread. */
	private static void fetch(final Activity a, final PagesListener listener,
			final String... names) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					final String[] pages = new String[names.length];
					for (int i = 0; i < names.length; i++) {
						URL url = new URL(a.getString(R.string.ads_url) + names[i] + "?appid="
								+ Uri.encode(Splash._APP_ID) + "&adid=" + Uri.encode(Splash._ADID));
						InputStream in = url.openStream();
						try {
							pages[i] = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
						} finally {
							in.close();
						}
					}
					a.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							try {
								listener.onPages(pages);
							} catch (Exception e) {
								Utility.logV("ads: " + e);
							}
						}
					});
				} catch (Exception e) {
					Utility.logV("ads not loaded: " + e);
				}
			}
		}).start();
	}
}
