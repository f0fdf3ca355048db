package com.ralverel.musicsearch.application;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.ralverel.music.notification.MediaNotificationHelper;

/**
 * The app's Application: keeps itself in instance for code without a context, and creates the
 * channel the media notification is posted on.
 */
public class Application extends android.app.Application {
    public static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(MediaNotificationHelper.decodeString("34243a2636202d3d27213333363e29213a3d2d2a31"), MediaNotificationHelper.decodeString("904a106b61154a4803774e16"), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }
}
