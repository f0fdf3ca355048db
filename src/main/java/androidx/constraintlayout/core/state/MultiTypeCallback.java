/*
 * Routes callbacks from a navigation bar, a tab layout mediator and list item clicks to one
 * captured target object, with the integer type choosing the branch in onItemClick. List clicks
 * pass a HashMap row, and each click branch reads a value from it under a key built by a
 * decodeHexXor helper on the target's class. The music branches show page 0 of a
 * MusicSearchActivity pager and then load a list. The wallpaper branches start a new activity with
 * a shared-element transition. Type and target must agree, because each branch casts target to a
 * fixed class and throws ClassCastException otherwise.
 */
package androidx.constraintlayout.core.state;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.music.adapter.MusicPlayListAdapter;
import com.ralverel.music.adapter.PlayListSectionLoader;
import com.ralverel.music.fragment.PlayListRefreshCallback;
import com.ralverel.music.fragment.MusicTwoResponseCallback;
import com.ralverel.musicsearch.MainActivity;
import com.ralverel.musicsearch.activity.PhotoViewActivity;
import com.ralverel.musicsearch.activity.WallpaperOneCallback;
import com.ralverel.musicsearch.activity.WallpaperOneActivity;
import com.ralverel.musicsearch.activity.WallpaperSearchActivity;
import com.ralverel.musicsearch.activity.WallpaperSearchVerticalRefreshCallback;
import com.ralverel.musicsearch.activity.WallpaperTwoActivity;
import com.ralverel.musicsearch.base.ItemClickListener;

import java.util.HashMap;

// Shared callback object: the type id picks which captured target and behaviour each call uses.
public final class MultiTypeCallback implements NavigationBarView.OnItemSelectedListener, TabLayoutMediator.TabConfigurationStrategy, ItemClickListener {
    /**
     * Selects the branch inside each multi-case method. Ids are read per method, so the same value
     * can mean different things in onItemClick() and in the menu handler.
     */
    public final int type;
    /**
     * Stored as given and read by every callback method, each of which casts it to the class its
     * branch expects.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a mismatched type and target pair only fails later, at the cast
     * inside the callback that runs.
     */
    public MultiTypeCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Ignores type and passes the tab and its position to the activity's static helper, so target
     * must be a MusicSearchActivity whenever this is used as a tab strategy.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        MusicSearchActivity.configureTab((MusicSearchActivity) this.target, tab, position);
    }

    /**
     * Types 24, 25, 26 and 28 have their own branches, and any other value, for example 27, falls
     * to the default photo branch. In every branch data must be a HashMap, because each one casts
     * it.
     */
    @Override
    public final void onItemClick(View view, int position, Object data) {
        switch (this.type) {
            case 24:
                PlayListSectionLoader playListSectionLoader = (PlayListSectionLoader) this.target;
                HashMap chart = (HashMap) data;
                // The adapter's context is cast to MusicSearchActivity. Its pager moves to page 0,
                // then the chart list is requested with the mapped value turned into text by
                // String.valueOf, so a missing key sends the text "null".
                MusicPlayListAdapter musicPlayListAdapter = playListSectionLoader.playListAdapter;
                ((MusicSearchActivity) musicPlayListAdapter.context).getBinding().viewPager.setCurrentItem(0);
                ((MusicSearchActivity) musicPlayListAdapter.context).musicListFragment.getBangList(String.valueOf(chart.get(PlayListSectionLoader.decodeHexXor("6147415c4a5d5756"))));
                return;
            case 25:
                MusicTwoResponseCallback musicTwoResponseCallback = (MusicTwoResponseCallback) this.target;
                HashMap row = (HashMap) data;
                // Position 0 causes no page change or load. Position 3, for example, moves the
                // pager to page 0 and loads the list for that row's value.
                if (position != 0) {
                    Fragment fragment = musicTwoResponseCallback.fragment;
                    ((MusicSearchActivity) fragment.requireActivity()).getBinding().viewPager.setCurrentItem(0);
                    ((MusicSearchActivity) fragment.requireActivity()).musicListFragment.getMusicList(String.valueOf(row.get(MusicTwoResponseCallback.decodeHexXor("6363"))));
                    return;
                } else {
                    musicTwoResponseCallback.getClass();
                    return;
                }
            case 26:
                PlayListRefreshCallback playListRefreshCallback = (PlayListRefreshCallback) this.target;
                HashMap playlist = (HashMap) data;
                // Same steps as the chart branch, but the activity comes from the fragment's
                // requireActivity(), which needs the fragment to be attached.
                Fragment fragment2 = playListRefreshCallback.fragment;
                ((MusicSearchActivity) fragment2.requireActivity()).getBinding().viewPager.setCurrentItem(0);
                ((MusicSearchActivity) fragment2.requireActivity()).musicListFragment.getMusicList(String.valueOf(playlist.get(PlayListRefreshCallback.decodeHexXor("7073"))));
                return;
            case 28:
                WallpaperOneCallback wallpaperOneCallback = (WallpaperOneCallback) this.target;
                HashMap wallpaper = (HashMap) data;
                WallpaperOneActivity wallpaperOneActivity = wallpaperOneCallback.activity;
                // The clicked view becomes the shared element of the scene transition, and the
                // options bundle built here is handed to startActivity.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(wallpaperOneActivity.context, view, WallpaperOneCallback.decodeHexXor("3e23362a383f38382324"));
                Intent intent = new Intent(wallpaperOneActivity.context, WallpaperTwoActivity.class);
                // Both extras are copied from the row as strings, so a null map value arrives as
                // the text "null".
                intent.putExtra(WallpaperOneCallback.decodeHexXor("2833"), String.valueOf(wallpaper.get(WallpaperOneCallback.decodeHexXor("242a292d"))));
                intent.putExtra(WallpaperOneCallback.decodeHexXor("2328"), String.valueOf(wallpaper.get(WallpaperOneCallback.decodeHexXor("2328"))));
                wallpaperOneActivity.startActivity(intent, options.toBundle());
                return;
            default:
                // Default branch: target must be a WallpaperSearchVerticalRefreshCallback. The
                // clicked view animates into PhotoViewActivity, which receives one string extra
                // taken from the photo map.
                WallpaperSearchVerticalRefreshCallback wallpaperSearchCallback = (WallpaperSearchVerticalRefreshCallback) this.target;
                HashMap photo = (HashMap) data;
                WallpaperSearchActivity wallpaperSearchActivity = wallpaperSearchCallback.activity;
                ActivityOptions photoOptions = ActivityOptions.makeSceneTransitionAnimation(wallpaperSearchActivity.context, view, WallpaperSearchVerticalRefreshCallback.decodeHexXor("470a1f03111611110a0d"));
                Intent photoIntent = new Intent(wallpaperSearchActivity.context, PhotoViewActivity.class);
                photoIntent.putExtra(WallpaperSearchVerticalRefreshCallback.decodeHexXor("460b12"), String.valueOf(photo.get(WallpaperSearchVerticalRefreshCallback.decodeHexXor("440b"))));
                wallpaperSearchActivity.startActivity(photoIntent, photoOptions.toBundle());
                return;
        }
    }

    /**
     * Type is not read here. The boolean returned by selectTab tells the navigation bar whether to
     * show the item as selected.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Every id goes to the main activity's handler.
        switch (this.type) {
            default:
                return ((MainActivity) this.target).selectTab(item);
        }
    }
}
