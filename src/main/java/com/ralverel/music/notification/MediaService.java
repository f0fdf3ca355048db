package com.ralverel.music.notification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import com.ralverel.musicsearch.activity.ShortVideoRequestCallback;

import java.util.HashMap;
import java.util.List;

import http.HttpRequest;

/**
 * The music player: a media browser service whose session plays the PlayQueue with
 * the MediaPlayer getPlayer() gives. Playing a song asks for its details (SongDetailsLoader: info,
 * lyrics into the buffer, cover) and for its address (ShortVideoRequestCallback kind 2 sets the player's
 * data source); the player starts when prepared.
 */
public class MediaService extends MediaBrowserServiceCompat {
    /** Metadata key under which the lyrics text goes to the music screen. */
    public static final String METADATA_KEY_LRC = "com.ralverel.music.LRC";

    // The song addresses are blank here.
    private static final String SONG_INFO_URL = "";
    private static final String SONG_URL = "";

    private static MediaPlayer player;

    private MediaSessionCompat session;
    private HashMap info = new HashMap();
    private StringBuilder buffer = new StringBuilder();
    private MediaBrowserCompat.MediaItem item;
    private int state = PlaybackStateCompat.STATE_NONE;

    public static MediaPlayer getPlayer() {
        if (player == null) {
            player = new MediaPlayer();
        }
        return player;
    }

    public static void setInfo(MediaService service, HashMap info) {
        service.info = info;
    }

    public static HashMap getInfo(MediaService service) {
        return service.info;
    }

    public static void setBuffer(MediaService service, StringBuilder buffer) {
        service.buffer = buffer;
    }

    public static StringBuilder getBuffer(MediaService service) {
        return service.buffer;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        session = new MediaSessionCompat(this, getPackageName());
        session.setCallback(new SessionCallback());
        session.setActive(true);
        setSessionToken(session.getSessionToken());
        getPlayer().setOnPreparedListener(mp -> {
            mp.start();
            setState(PlaybackStateCompat.STATE_PLAYING);
        });
        getPlayer().setOnCompletionListener(mp -> skip(1));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MediaButtonReceiver.handleIntent(session, intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return new BrowserRoot(getPackageName(), null);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.sendResult(PlayQueue.getInstance().playList);
    }

    @Override
    public void onDestroy() {
        getPlayer().release();
        player = null;
        session.release();
        MediaNotificationHelper.isForeground = false;
        super.onDestroy();
    }

    public MediaSessionCompat getSession() {
        return session;
    }

    /** Plays playList.get(index) from the start. */
    public void play(int index) {
        PlayQueue queue = PlayQueue.getInstance();
        queue.index = index;
        item = queue.playList.get(index);
        startService(new Intent(this, MediaService.class));
        getPlayer().reset();
        session.setMetadata(metadata(null));
        setState(PlaybackStateCompat.STATE_CONNECTING);
        new HttpRequest(SONG_INFO_URL + item.getMediaId(), null, null).build().enqueue(new SongDetailsLoader(this, item));
        new HttpRequest(SONG_URL + item.getMediaId(), null, null).build().enqueue(new ShortVideoRequestCallback(2, this));
    }

    /** Moves step songs along the queue, going round at either end. */
    public void skip(int step) {
        int size = PlayQueue.getInstance().playList.size();
        if (size > 0) {
            play((PlayQueue.getInstance().index + step + size) % size);
        }
    }

    /** Shows the song's cover and lyrics on the session and in the notification. */
    public void showCover(Bitmap cover) {
        MediaMetadataCompat metadata = metadata(cover);
        session.setMetadata(metadata);
        item = new MediaBrowserCompat.MediaItem(metadata.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
        MediaNotificationHelper.showNotification(this, item, state);
    }

    private MediaMetadataCompat metadata(Bitmap cover) {
        MediaDescriptionCompat description = item.getDescription();
        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, description.getMediaId())
                .putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, description.getTitle())
                .putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, description.getSubtitle())
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, cover)
                .putString(METADATA_KEY_LRC, buffer.toString())
                .build();
    }

    private void setState(int state) {
        this.state = state;
        long position = state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED
                ? getPlayer().getCurrentPosition() : PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN;
        session.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                .setState(state, position, 1f)
                .build());
        // The helper takes the notification's small icon from the cover, and Android refuses a
        // notification without one: it is started by showCover, and updated here once it has it.
        if (item.getDescription().getIconBitmap() != null) {
            MediaNotificationHelper.showNotification(this, item, state);
        }
    }

    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            PlayQueue queue = PlayQueue.getInstance();
            // Nothing is queued until a song row is clicked.
            if (queue.playList.isEmpty()) {
                return;
            }
            // After a pause, play resumes the same song; a row click has put a new queue item.
            if (state == PlaybackStateCompat.STATE_PAUSED && item != null
                    && item.getMediaId() != null && item.getMediaId().equals(queue.playList.get(queue.index).getMediaId())) {
                getPlayer().start();
                setState(PlaybackStateCompat.STATE_PLAYING);
            } else {
                play(queue.index);
            }
        }

        @Override
        public void onPause() {
            if (getPlayer().isPlaying()) {
                getPlayer().pause();
                setState(PlaybackStateCompat.STATE_PAUSED);
            }
        }

        @Override
        public void onSkipToNext() {
            skip(1);
        }

        @Override
        public void onSkipToPrevious() {
            skip(-1);
        }
    }
}
