package androidx.constraintlayout.core.state;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.os.CancellationSignal;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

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
import com.ralverel.musicsearch.activity.WallpaperOneActivity;
import com.ralverel.musicsearch.activity.WallpaperSearchActivity;
import com.ralverel.musicsearch.activity.WallpaperTwoActivity;
import com.ralverel.musicsearch.base.ItemClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import com.ralverel.musicsearch.utils.RequestTask;

// Shared callback object: the type id picks which captured target and behaviour each call uses.
public final class ufeddu628u640u642_2 implements NavigationBarView.OnItemSelectedListener, TabLayoutMediator.TabConfigurationStrategy, ItemClickListener {
    /**
     * Selects the branch inside each multi-case method. Ids are read per method, so the same value
     * can mean different things in get() and in the menu handler.
     */
    public final int type;
    public final Object target;

    /**
     * The id and the target must match. Every method casts target to the type its branch expects,
     * and a wrong pairing fails with ClassCastException only when that branch runs.
     */
    public ufeddu628u640u642_2(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        MusicSearchActivity.handleRowSelected((MusicSearchActivity) this.target, tab, i);
    }

    @Override
    public final void onItemClick(View view, int i, Object obj) {
        switch (this.type) {
            case 24:
                PlayListSectionLoader playListSectionLoader = (PlayListSectionLoader) this.target;
                HashMap hashMap = (HashMap) obj;
                MusicPlayListAdapter musicPlayListAdapter = playListSectionLoader.outerAdapter;
                ((MusicSearchActivity) musicPlayListAdapter.context).getBinding().viewPager.setCurrentItem(0);
                ((MusicSearchActivity) musicPlayListAdapter.context).musicListFragment.getBangList(String.valueOf(hashMap.get(PlayListSectionLoader.decodeHexXor("6147415c4a5d5756"))));
                return;
            case 25:
                MusicTwoResponseCallback musicTwoResponseCallback = (MusicTwoResponseCallback) this.target;
                HashMap hashMap2 = (HashMap) obj;
                // Position 0 is deliberately ignored. Only later rows open a music list.
                if (i != 0) {
                    Fragment fragment = musicTwoResponseCallback.fragment;
                    ((MusicSearchActivity) fragment.requireActivity()).getBinding().viewPager.setCurrentItem(0);
                    ((MusicSearchActivity) fragment.requireActivity()).musicListFragment.getMusicList(String.valueOf(hashMap2.get(MusicTwoResponseCallback.decodeHexXor("6363"))));
                    return;
                } else {
                    musicTwoResponseCallback.getClass();
                    return;
                }
            case 26:
                PlayListRefreshCallback playListRefreshCallback = (PlayListRefreshCallback) this.target;
                HashMap hashMap3 = (HashMap) obj;
                Fragment fragment2 = playListRefreshCallback.fragment;
                ((MusicSearchActivity) fragment2.requireActivity()).getBinding().viewPager.setCurrentItem(0);
                ((MusicSearchActivity) fragment2.requireActivity()).musicListFragment.getMusicList(String.valueOf(hashMap3.get(PlayListRefreshCallback.decodeHexXor("7073"))));
                return;
            case 28:
                com.ralverel.musicsearch.activity.WallpaperOneCallback wallpaperOneCallback = (com.ralverel.musicsearch.activity.WallpaperOneCallback) this.target;
                HashMap hashMap4 = (HashMap) obj;
                WallpaperOneActivity wallpaperOneActivity = wallpaperOneCallback.activity;
                // The clicked view is the shared element. The name passed here has to match the
                // transition name the started activity gives its view, or the shared-element
                // animation has nothing to pair with.
                ActivityOptions makeSceneTransitionAnimation = ActivityOptions.makeSceneTransitionAnimation((Activity) wallpaperOneActivity.context, view, com.ralverel.musicsearch.activity.WallpaperOneCallback.decodeHexXor("3e23362a383f38382324"));
                Intent intent = new Intent(wallpaperOneActivity.context, WallpaperTwoActivity.class);
                intent.putExtra(com.ralverel.musicsearch.activity.WallpaperOneCallback.decodeHexXor("2833"), String.valueOf(hashMap4.get(com.ralverel.musicsearch.activity.WallpaperOneCallback.decodeHexXor("242a292d"))));
                intent.putExtra(com.ralverel.musicsearch.activity.WallpaperOneCallback.decodeHexXor("2328"), String.valueOf(hashMap4.get(com.ralverel.musicsearch.activity.WallpaperOneCallback.decodeHexXor("2328"))));
                wallpaperOneActivity.startActivity(intent, makeSceneTransitionAnimation.toBundle());
                return;
            default:
                com.ralverel.musicsearch.activity.WallpaperSearchVerticalRefreshCallback wallpaperSearchCallback = (com.ralverel.musicsearch.activity.WallpaperSearchVerticalRefreshCallback) this.target;
                HashMap hashMap5 = (HashMap) obj;
                WallpaperSearchActivity wallpaperSearchActivity = wallpaperSearchCallback.activity;
                // This is the same shared-element rule as above, for the photo viewer.
                ActivityOptions makeSceneTransitionAnimation2 = ActivityOptions.makeSceneTransitionAnimation((Activity) wallpaperSearchActivity.context, view, com.ralverel.musicsearch.activity.WallpaperSearchVerticalRefreshCallback.decodeHexXor("470a1f03111611110a0d"));
                Intent intent2 = new Intent(wallpaperSearchActivity.context, PhotoViewActivity.class);
                intent2.putExtra(com.ralverel.musicsearch.activity.WallpaperSearchVerticalRefreshCallback.decodeHexXor("460b12"), String.valueOf(hashMap5.get(com.ralverel.musicsearch.activity.WallpaperSearchVerticalRefreshCallback.decodeHexXor("440b"))));
                wallpaperSearchActivity.startActivity(intent2, makeSceneTransitionAnimation2.toBundle());
                return;
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // Every id goes to the main activity's handler.
        switch (this.type) {
            default:
                return ((MainActivity) this.target).selectTab(menuItem);
        }
    }
}
