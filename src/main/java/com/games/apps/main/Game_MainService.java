/*
 * The foreground flag is read from Splash's shared preferences once per start command. The
 * notification is posted only when the flag is exactly the string "false", so it has to be written
 * before the service starts.
 */
package com.games.apps.main;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import games.sports.ftr.R;

/**
 * Started by exit_Activity. While the game is not in the foreground, it posts one notification
 * that opens the game again. It stops itself either way.
 */
public class Game_MainService extends Service {

	private static final String CHANNEL = "game";

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if ("false".equals(Splash.getAppDataFromPrefs(this, Splash._isAppInForground))) {
			NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			Notification.Builder builder = new Notification.Builder(this);
			// Android 8 and later drop a notification without a channel. Creating the channel
			// again with the same id on a later start adds no second channel.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				manager.createNotificationChannel(new NotificationChannel(CHANNEL,
						getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
				builder.setChannelId(CHANNEL);
			}
			PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this,
					MainPanelActivity.class), PendingIntent.FLAG_IMMUTABLE);
			// The fixed id 1 makes a later post replace this notification rather than add one.
			// Auto-cancel removes it once tapped.
			manager.notify(1, builder.setContentTitle(getString(R.string.app_name))
					.setSmallIcon(android.R.drawable.ic_dialog_info)
					.setContentIntent(open).setAutoCancel(true).build());
		}
		stopSelf();
		// Not sticky: a service stopped or killed here is not restarted by the system.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
