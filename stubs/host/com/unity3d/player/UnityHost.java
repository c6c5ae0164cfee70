/* Stand-in for the Unity engine's host side: starts MainPanelActivity under Robolectric as Android
   does, then calls its methods by name, as the game's scripts do through JNI, one line of standard
   input a call: method|arg|arg. Host lines: pause, resume, destroy, wait|ms, screen|file.png.
   It prints each returned value, the log, the activities and services started, and the
   notifications, dialogs and toasts shown. Run by stubs/start; see README.md. */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.games.apps.main.MainPanelActivity;

import games.sports.ftr.R;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs as a single Robolectric JUnit test, and main exits with 1 when that test fails. The test
 * starts the ad server at ads_url, builds the activity, and then handles each input line split on
 * "|", keeping empty fields. After each line, report idles the main looper and prints only what is
 * new since the last report, using the notification count and the last dialog and toast it saw.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnityHost {
	private Application app;
	private int notifications, startId;
	private Object dialog, toast;

	public static void main(String[] args) {
		Result result = new JUnitCore().run(UnityHost.class);
		result.getFailures().forEach(f -> System.err.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		app = RuntimeEnvironment.getApplication();
		AdServer.start(app.getString(R.string.ads_url));
		ActivityController<MainPanelActivity> controller = Robolectric.buildActivity(MainPanelActivity.class).setup();
		MainPanelActivity activity = controller.get();
		report();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; report()) {
			String[] call = line.trim().split("\\|", -1);
			switch (call[0]) {
			case "":
				break;
			case "pause":
				controller.pause();
				break;
			case "resume":
				controller.resume();
				break;
			case "destroy":
				controller.pause().stop().destroy();
				break;
			case "wait":
				// Unlike a device, where the main looper runs on its own, tasks posted here with
				// runOnUiThread, such as ad pages fetched on a background thread, run only when
				// the looper is idled: every 20 ms during a wait, or in report.
				for (long end = System.currentTimeMillis() + Long.parseLong(call[1]); System.currentTimeMillis() < end; ) {
					Thread.sleep(20);
					shadowOf(Looper.getMainLooper()).idle();
				}
				break;
			case "screen":
				View view = activity.getWindow().getDecorView();
				Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
				view.draw(new Canvas(bitmap));
				String file = Paths.get(System.getProperty("calls.dir", ".")).resolve(call[1]).toString();
				try (FileOutputStream out = new FileOutputStream(file)) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				System.out.println("screen -> " + file);
				break;
			default:
				call(activity, call);
			}
		}
	}

	/** Calls the activity's method of that name, private ones too, as Unity's JNI does. */
	private static void call(Object target, String[] call) throws Exception {
		int args = call.length - 1;
		Method method = null;
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (m.getName().equals(call[0]) && m.getParameterCount() >= args
						&& (method == null || m.getParameterCount() < method.getParameterCount()))
					method = m;
		if (method == null) {
			System.out.println(call[0] + " !! no such method");
			return;
		}
		Class<?>[] types = method.getParameterTypes();
		Object[] values = new Object[types.length];
		for (int i = 0; i < args; i++)
			values[i] = types[i] == int.class ? Integer.valueOf(call[i + 1])
					: types[i] == boolean.class ? Boolean.valueOf(call[i + 1]) : call[i + 1];
		method.setAccessible(true);
		try {
			Object value = method.invoke(target, values);
			if (method.getReturnType() != void.class)
				System.out.println(call[0] + " -> " + value);
		} catch (InvocationTargetException | IllegalArgumentException e) {
			System.out.println(call[0] + " !! " + (e.getCause() != null ? e.getCause() : e));
		}
	}

	/** Prints what the last call started or showed; a started service runs as Android would run it. */
	@SuppressWarnings("unchecked")
	private void report() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
			System.out.println("started activity: " + describe(i));
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
			System.out.println("started service: " + describe(i));
			Robolectric.buildService((Class<Service>) Class.forName(i.getComponent().getClassName()), i)
					.create().startCommand(0, ++startId);
		}
		List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
		for (; notifications < all.size(); notifications++)
			System.out.println("notification: " + all.get(notifications).extras.getString(Notification.EXTRA_TITLE)
					+ " opens " + describe(shadowOf(all.get(notifications).contentIntent).getSavedIntent()));
		AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
		if (shown != null && shown != dialog && shown.isShowing())
			System.out.println("dialog: " + shadowOf(shown).getMessage());
		dialog = shown;
		Toast latest = ShadowToast.getLatestToast();
		if (latest != null && latest != toast)
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		toast = latest;
	}

	private static String describe(Intent intent) {
		StringBuilder text = new StringBuilder(intent.getComponent() != null
				? intent.getComponent().getClassName() : intent.getAction());
		Bundle extras = intent.getExtras();
		if (extras != null)
			for (String key : extras.keySet()) {
				Object value = extras.get(key);
				text.append(' ').append(key).append('=')
						.append(value instanceof Intent ? "[" + describe((Intent) value) + "]" : value);
			}
		return text.toString();
	}
}
