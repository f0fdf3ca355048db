/*
 * Handles taps on a song row and on its more button. A row tap rebuilds the shared play queue from
 * every row of the owner's fragment list, records the raw rows on MusicSearchActivity, sets the
 * queue index to the tapped row and starts playback through the shared controller. A more tap
 * hands one value of the row to a dialog helper.
 */
package com.ralverel.music.fragment;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.music.adapter.OnMoreClickListener;
import com.ralverel.music.notification.MediaControllerHolder;
import com.ralverel.music.notification.PlayQueue;
import com.ralverel.musicsearch.base.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Starts playback of the whole song list from the clicked row, and handles the more button
 * on a row.
 */
public final class PlayListSongListener implements ItemClickListener, OnMoreClickListener {
    public final PlayListSongCallback owner;

    public PlayListSongListener(PlayListSongCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View itemView, int position, Object data) {
        // Rows map one to one onto queue items in order, so the tapped position is also the queue
        // index.
        ArrayList<MediaBrowserCompat.MediaItem> playlist = new ArrayList<>();
        for (HashMap<String, Object> map : MusicListFragment.getListmap(owner.fragment)) {
            // Each value is read from the row by a decoded key and stored under a decoded metadata
            // key; a missing value becomes the text "null".
            MediaMetadataCompat media = new MediaMetadataCompat.Builder().putString(PlayListSongCallback.decodeHexXor("170b0e121902094e470c05090c4b470c1511010111114b6e091e0718091c020f19191c0d"), String.valueOf(map.get(PlayListSongCallback.decodeHexXor("180b080c")))).putString(PlayListSongCallback.decodeHexXor("170b0e121902094e470c05090c4b470c1511010111114b6e091e0718091c020802131219191c0d"), String.valueOf(map.get(PlayListSongCallback.decodeHexXor("171702191e03")))).putString(PlayListSongCallback.decodeHexXor("170b0e121902094e470c05090c4b470c1511010111114b670c05090c1a1209"), String.valueOf(map.get(PlayListSongCallback.decodeHexXor("041f09")))).build();
            playlist.add(new MediaBrowserCompat.MediaItem(media.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
        }
        PlayQueue.getInstance().playList = playlist;
        MusicSearchActivity.playList = MusicListFragment.getListmap(owner.fragment);
        PlayQueue.getInstance().index = position;
        MediaControllerCompat mediaController = MediaControllerHolder.getInstance().controller;
        // Play is sent only after both the queue and its index have been replaced.
        mediaController.getTransportControls().play();
    }

    @Override
    public final void onMoreClick(HashMap data) {
        // Passes the context, one value from the clicked row and the activity's root view to the
        // helper.
        ImmersionHelpers.fetchAndShowDialog(owner.fragment.context, String.valueOf(data.get(PlayListSongCallback.decodeHexXor("041f09"))), ((MusicSearchActivity) owner.fragment.requireActivity()).getBinding().getRoot());
    }
}
