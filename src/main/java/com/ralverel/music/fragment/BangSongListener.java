/*
 * Turns a click on a song row into playback. Every row of the list held by the owner's fragment
 * becomes a playable MediaItem. The shared play queue and a static copy on MusicSearchActivity are
 * then replaced, the queue index is set to the clicked row, and play is sent through the shared
 * media controller. Three decoded keys pick each row's values, and three more name the metadata
 * fields they are stored under.
 */
package com.ralverel.music.fragment;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.music.adapter.MoreClickMarker;
import com.ralverel.music.notification.MediaControllerHolder;
import com.ralverel.music.notification.PlayQueue;
import com.ralverel.musicsearch.base.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public final class BangSongListener implements ItemClickListener, MoreClickMarker {
    public final BangSongCallback owner;

    public BangSongListener(BangSongCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View itemView, int position, Object data) {
        // One item is added per row, in list order, so the clicked position indexes the matching
        // item in the new queue.
        ArrayList<MediaBrowserCompat.MediaItem> playlist = new ArrayList<>();
        for (HashMap<String, Object> map : MusicListFragment.getListmap(owner.fragment)) {
            // A row that lacks one of the keys yields the text "null" through String.valueOf
            // instead of an exception.
            MediaMetadataCompat media = new MediaMetadataCompat.Builder().putString(BangSongCallback.decodeHexXor("2b65607c776c672029626b67622529627b7f6f6f7f7f25006770697667726c6177777263"), String.valueOf(map.get(BangSongCallback.decodeHexXor("24656662")))).putString(BangSongCallback.decodeHexXor("2b65607c776c672029626b67622529627b7f6f6f7f7f25006770697667726c666c7d7c77777263"), String.valueOf(map.get(BangSongCallback.decodeHexXor("2b796c77706d")))).putString(BangSongCallback.decodeHexXor("2b65607c776c672029626b67622529627b7f6f6f7f7f2509626b6762747c67"), String.valueOf(map.get(BangSongCallback.decodeHexXor("2367")))).build();
            playlist.add(new MediaBrowserCompat.MediaItem(media.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
        }
        PlayQueue.getInstance().playList = playlist;
        MusicSearchActivity.playList = MusicListFragment.getListmap(owner.fragment);
        PlayQueue.getInstance().index = position;
        MediaControllerCompat mediaController = MediaControllerHolder.getInstance().controller;
        // Play is sent only after the queue list and its index have both been replaced.
        mediaController.getTransportControls().play();
    }
}
