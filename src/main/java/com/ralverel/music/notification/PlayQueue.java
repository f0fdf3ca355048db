package com.ralverel.music.notification;

import android.support.v4.media.MediaBrowserCompat;

import java.util.ArrayList;

/**
 * The play queue: the song rows put the queue and the clicked index here, and MediaService plays
 * playList.get(index).
 */
public final class PlayQueue {
    private static PlayQueue instance;

    public ArrayList<MediaBrowserCompat.MediaItem> playList = new ArrayList<>();
    public int index;

    public static synchronized PlayQueue getInstance() {
        if (instance == null) {
            instance = new PlayQueue();
        }
        return instance;
    }
}
