/*
 * Builds the three-page tab layout, routes the search button and the keyboard action to the first
 * page's search, and adds the cover and lyrics fragments. It then connects a MediaBrowserCompat to
 * MediaService. Once connected, ConnectionCallback makes a MediaControllerCompat from the session
 * token and stores it on the activity and in MediaControllerHolder. The previous, next and play
 * buttons act through that stored controller. ControllerCallback forwards each metadata or state
 * change to showMetadata and showState, and onDestroy undoes the registration and the connection.
 */
package com.ralverel.music.activity;

import android.content.ComponentName;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ralverel.music.fragment.ImageFragment;
import com.ralverel.music.fragment.LrcFragment;
import com.ralverel.music.fragment.MusicListFragment;
import com.ralverel.music.fragment.MusicTwoFragment;
import com.ralverel.music.fragment.PlayListAllFragment;
import com.ralverel.music.notification.MediaService;
import com.ralverel.music.notification.MediaControllerHolder;
import com.ralverel.musicsearch.adapter.ViewPager2Adapter;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityMusicSearchBinding;
import com.ralverel.musicsearci.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The music screen: songs (search, a playlist's or a chart's songs), recommended playlists and
 * all playlists by category in a ViewPager2 with tabs, and below them what is playing (cover,
 * lyrics, previous / play-pause / next), through the session of MediaService it connects to.
 */
public class MusicSearchActivity extends BaseActivity<ActivityMusicSearchBinding> {
    /** The rows of the list the playing queue was built from. */
    public static ArrayList<HashMap<String, Object>> playList = new ArrayList<>();

    public MusicListFragment musicListFragment;
    private String[] titles;
    private final ImageFragment imageFragment = new ImageFragment();
    private final LrcFragment lrcFragment = new LrcFragment();
    private final ControllerCallback controllerCallback = new ControllerCallback();
    private MediaBrowserCompat mediaBrowser;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        titles = getResources().getStringArray(R.array.music_tabs);
        musicListFragment = new MusicListFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(musicListFragment);
        fragments.add(new MusicTwoFragment());
        fragments.add(new PlayListAllFragment());
        // With the limit equal to the page count, all three pages stay alive once created instead
        // of being rebuilt on swipes.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(new ViewPager2Adapter(this, fragments));
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new androidx.constraintlayout.core.state.MultiTypeCallback(27, this)).attach();

        binding.search.setOnClickListener(v -> search());
        binding.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });

        getSupportFragmentManager().beginTransaction().add(R.id.cover, imageFragment).add(R.id.lrc, lrcFragment).commit();
        binding.previous.setOnClickListener(v -> MediaControllerHolder.getInstance().controller.getTransportControls().skipToPrevious());
        binding.next.setOnClickListener(v -> MediaControllerHolder.getInstance().controller.getTransportControls().skipToNext());
        binding.play.setOnClickListener(v -> playOrPause());

        mediaBrowser = new MediaBrowserCompat(this, new ComponentName(this, MediaService.class), new ConnectionCallback(), null);
        mediaBrowser.connect();
    }

    /**
     * Labels the tab from the music_tabs array loaded in initActivity, so position must be below
     * that array's length.
     */
    public static void configureTab(MusicSearchActivity activity, TabLayout.Tab tab, int position) {
        tab.setText(activity.titles[position]);
    }

    private void search() {
        // Results appear in musicListFragment, which is page 0, so the pager moves there before
        // the search runs.
        binding.viewPager.setCurrentItem(0);
        musicListFragment.searchSong(String.valueOf(binding.searchEdit.getText()));
    }

    private void playOrPause() {
        MediaControllerCompat controller = MediaControllerHolder.getInstance().controller;
        PlaybackStateCompat state = controller.getPlaybackState();
        // A null state counts as not playing, so play is sent.
        if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
            controller.getTransportControls().pause();
        } else {
            controller.getTransportControls().play();
        }
    }

    private void showMetadata(MediaMetadataCompat metadata) {
        // Null metadata leaves the previous title, cover and lyrics on screen.
        if (metadata != null) {
            binding.songName.setText(metadata.getDescription().getTitle());
            imageFragment.setImage(metadata.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART));
            lrcFragment.lrcView.loadLrc(metadata.getString(MediaService.METADATA_KEY_LRC));
        }
    }

    private void showState(PlaybackStateCompat state) {
        if (state != null) {
            // The button shows the action it will take: pause while playing, play otherwise.
            binding.play.setImageResource(state.getState() == PlaybackStateCompat.STATE_PLAYING ? R.drawable.icon_pause : R.drawable.icon_play_arrow);
            // In this class showState runs only on connect and on state changes, so the lyric
            // position moves only when a new state arrives.
            lrcFragment.lrcView.updateTime(state.getPosition());
        }
    }

    @Override
    protected void onDestroy() {
        // This is the controller stored in onConnected; it is null if the connection never
        // completed, and then there is no callback to remove.
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(this);
        if (controller != null) {
            controller.unregisterCallback(controllerCallback);
        }
        // Disconnecting releases the browser connection opened in initActivity.
        mediaBrowser.disconnect();
        super.onDestroy();
    }

    private final class ConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
        @Override
        public void onConnected() {
            // The session token is only available after the connection succeeds, so the controller
            // can be built only here.
            MediaControllerCompat controller = new MediaControllerCompat(MusicSearchActivity.this, mediaBrowser.getSessionToken());
            MediaControllerCompat.setMediaController(MusicSearchActivity.this, controller);
            // The transport buttons and the song list listeners read the controller from this
            // holder.
            MediaControllerHolder.getInstance().controller = controller;
            // The callback is registered before the current values are read, so later changes
            // reach showMetadata and showState.
            controller.registerCallback(controllerCallback);
            showMetadata(controller.getMetadata());
            showState(controller.getPlaybackState());
        }
    }

    private final class ControllerCallback extends MediaControllerCompat.Callback {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            showMetadata(metadata);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            showState(state);
        }
    }
}
