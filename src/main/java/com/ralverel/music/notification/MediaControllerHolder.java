package com.ralverel.music.notification;

import android.support.v4.media.session.MediaControllerCompat;

/**
 * Holds the media controller the music screen gets when it connects to MediaService; the song
 * rows press play through it. Its class is also the lock MediaNotificationHelper creates under.
 */
public final class MediaControllerHolder {
    private static MediaControllerHolder instance;

    public MediaControllerCompat controller;

    public static synchronized MediaControllerHolder getInstance() {
        if (instance == null) {
            instance = new MediaControllerHolder();
        }
        return instance;
    }
}
