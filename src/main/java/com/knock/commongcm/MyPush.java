/*
 * Posts one notification built from the values given to the constructor. callPushNotification
 * picks a builder that suits the platform level and wraps the stored intent as a pending activity
 * start. It then posts the notification under a fixed id.
 */
package com.knock.commongcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Posts a local notification whose whole message the caller hands in; a tap starts the given
 * intent.
 */
public class MyPush {
	static final String CHANNEL_ID = "reminder";
	/**
	 * Because the id is fixed, each call replaces the notification posted before it instead of
	 * adding a second one.
	 */
	static final int NOTIFICATION_ID = 1;

	Context context;
	boolean ongoing;
	String title;
	String text;
	int icon;
	Intent intent;

	public MyPush(Context context, boolean ongoing, String title, String text, int icon, Intent intent) {
		this.context = context;
		this.ongoing = ongoing;
		this.title = title;
		this.text = text;
		this.icon = icon;
		this.intent = intent;
	}

	public void callPushNotification() {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// From Android 8.0 a notification must name a channel. Creating the channel again with the
		// same id on every call does not fail.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		// Newer platform levels require FLAG_IMMUTABLE. FLAG_UPDATE_CURRENT makes an existing
		// pending intent with request code 0 take this intent's extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		// When ongoing is true, the user cannot swipe the notification away.
		builder.setContentTitle(title).setContentText(text).setSmallIcon(icon).setContentIntent(pendingIntent).setOngoing(ongoing);
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}
