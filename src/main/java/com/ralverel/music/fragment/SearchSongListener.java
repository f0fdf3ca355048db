/*
 * Responds to taps on a search result list owned by a SearchSongCallback's fragment. A row tap
 * rebuilds the whole result list as playable media items and hands it, along with the raw rows, to
 * the shared play queue and the search activity. It then points the queue at the tapped position
 * and starts playback through the shared media controller. A tap on a row's more button derives a
 * value from the row and passes it to ImmersionHelpers.fetchAndShowDialog together with the
 * activity's root view.
 */
package com.ralverel.music.fragment;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.music.notification.MediaControllerHolder;
import com.ralverel.music.notification.PlayQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class SearchSongListener implements com.ralverel.musicsearch.base.ItemClickListener,
        com.ralverel.music.adapter.OnMoreClickListener {
    public final SearchSongCallback owner;

    public SearchSongListener(SearchSongCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        // Every row is converted in list order, not just the tapped one, so position still
        // identifies the tapped row inside the queue; the data argument is not used.
        ArrayList mediaItems = new ArrayList();
        Iterable listmap = MusicListFragment.getListmap(owner.fragment);

        Iterator iterator = listmap.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            HashMap row = (HashMap) element;
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
            // String.valueOf turns a missing row value into the text "null" rather than failing,
            // so incomplete rows still produce a media item.
            builder.putString(SearchSongCallback.decodeHexXor("66414458534843040d464f4346010d465f5b4b4b5b5b012443544d524356484553535647"), String.valueOf(row.get(SearchSongCallback.decodeHexXor("54524f4747414246"))));
            builder.putString(SearchSongCallback.decodeHexXor("66414458534843040d464f4346010d465f5b4b4b5b5b012443544d524356484248595853535647"), String.valueOf(row.get(SearchSongCallback.decodeHexXor("465d48535449"))));
            // The third field comes from another entry value through substringBetween, the same
            // derivation onMoreClick uses.
            builder.putString(SearchSongCallback.decodeHexXor("66414458534843040d464f4346010d465f5b4b4b5b5b012d464f4346505843"), ImmersionHelpers.substringBetween(String.valueOf(row.get(SearchSongCallback.decodeHexXor("4a564854445f5543"))), SearchSongCallback.decodeHexXor("4a5648544452"), ""));
            MediaMetadataCompat metadata = builder.build();
            mediaItems.add(new MediaBrowserCompat.MediaItem(metadata.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
        }

        PlayQueue.getInstance().playList = mediaItems;
        MusicSearchActivity.playList = MusicListFragment.getListmap(owner.fragment);
        // The queue contents and index are assigned before play() is sent, so the command goes out
        // only after the new list and position are in place.
        PlayQueue.getInstance().index = position;
        MediaControllerHolder.getInstance().controller.getTransportControls().play();
    }

    @Override
    public final void onMoreClick(HashMap row) {
        FragmentActivity activity = this.owner.fragment.context;
        String extracted = ImmersionHelpers.substringBetween(String.valueOf(row.get(SearchSongCallback.decodeHexXor("4a564854445f5543"))), SearchSongCallback.decodeHexXor("4a5648544452"), "");
        // The cast requires the fragment to be hosted by MusicSearchActivity; any other host
        // throws ClassCastException.
        CoordinatorLayout root = ((MusicSearchActivity) this.owner.fragment.requireActivity()).getBinding().getRoot();
        ImmersionHelpers.fetchAndShowDialog(activity, extracted, root);
    }
}
