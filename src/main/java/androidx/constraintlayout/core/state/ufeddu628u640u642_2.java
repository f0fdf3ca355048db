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
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.SpecialEffectsController;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.navigation.u641u645u636ufe9d_2;
import com.google.android.material.search.SearchBar;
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

import dispatch.CacheWrapper;
import dispatch.DecoderHolder;
import dispatch.DeviceInfo;
import dispatch.DispatchHolder;
import dispatch.MediaMetadataEvent;
import dispatch.PlayerEventListener;
import dispatch.PlayerHolder;
import dispatch.RequestToken;
import dispatch.ResponseCache;

import common.Constants;
import common.FrameSample;
import common.LogUtil;
import com.ralverel.musicsearch.utils.RequestTask;
import common.StateListener;

import errors.FailureArgs;
import matcher.MatchException;
import matcher.Matchable;
import matcher.Patterns;
import matcher.Validator;

import model.SearchResultCallback;
import model.ShortVideoHolder;

import render.ViewHolderRef;
import session.SessionHolder;
import text.CueGroup;
import video.FrameReleaseHelper;
import video.VideoSize;

import accessibility.AccessibilityState;
import callback.AppListBindingHolder;
import callback.ResultCallback;
import network.RequestCall;
import metadata.TrackMetadata;
import playback.PlayerListener;
import playback.Timebase;
import seek.StreamTimebase;
import seek.TimestampConverter;
import ui.ResultHost;

// Shared callback object: the type id picks which captured target and behaviour each call uses.
public final class ufeddu628u640u642_2 implements Interpolator, InputConnectionCompat.OnCommitContentListener, FragmentResultListener, CancellationSignal.OnCancelListener, u641u645u636ufe9d_2, StateListener, RequestTask, TimestampConverter, Validator, AccessibilityViewCommand, AccessibilityManagerCompat.TouchExplorationStateChangeListener, SearchResultCallback, ItemClickListener, ResultCallback, AppListBindingHolder {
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

    /**
     * The id is ignored here. The target must be the Exception to report.
     */
    @Override
    public final void accept(Object obj) {
        ((FailureArgs) obj).reportFailure((Exception) this.target);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                // Any input is ignored here, and the captured task is always returned.
                tasks.ToolUpdateTask toolUpdateTask = (tasks.ToolUpdateTask) this.target;
                FrameSample frameSample = (FrameSample) obj;
                return toolUpdateTask;
            default:
                PlayerListener playerListener = (PlayerListener) this.target;
                Timebase timebase = (Timebase) obj;
                // getClass() is called only to throw NullPointerException early if the target is
                // null. The timebase itself passes through unchanged.
                playerListener.getClass();
                return timebase;
        }
    }

    /**
     * The casts only check the target's type before it is returned. Ids 5 and above read the
     * payload of a DispatchHolder.
     */
    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return (PlayerHolder) this.target;
            case 1:
                return (ViewHolderRef) this.target;
            case 2:
                return (SessionHolder) this.target;
            case 3:
                return (DecoderHolder) this.target;
            case 4:
                return (RequestCall) this.target;
            default:
                return ((DispatchHolder) this.target).payload;
        }
    }

    @Override
    public final float getInterpolation(float f) {
        // The target must be a String. It is handed on together with the input fraction.
        return Transition.ﺵﺱﻭع((String) this.target, f);
    }

    /**
     * Ids 5 to 10 each forward one captured value to the listener passed in. Any other id is
     * treated as a video size change.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            case 5:
                MediaMetadataEvent mediaMetadataEvent = (MediaMetadataEvent) this.target;
                PlayerEventListener playerEventListener = (PlayerEventListener) obj;
                int i = ResponseCache.sizeLimit;
                playerEventListener.onMediaMetadataChanged(mediaMetadataEvent);
                return;
            case 6:
                List list = (List) this.target;
                ((PlayerEventListener) obj).onCues(list);
                return;
            case 7:
                CueGroup cueGroup = (CueGroup) this.target;
                ((PlayerEventListener) obj).onCues(cueGroup);
                return;
            case 8:
                CacheWrapper cacheWrapper = (CacheWrapper) this.target;
                ((PlayerEventListener) obj).onMediaMetadataChanged(cacheWrapper.inner.mediaMetadata);
                return;
            case 9:
                TrackMetadata trackMetadata = (TrackMetadata) this.target;
                ((PlayerEventListener) obj).onMetadata(trackMetadata);
                return;
            case 10:
                DeviceInfo deviceInfo = (DeviceInfo) this.target;
                ((PlayerEventListener) obj).onDeviceInfoChanged(deviceInfo);
                return;
            // Reached for every id not listed above, not just one specific id.
            default:
                VideoSize videoSize = (VideoSize) this.target;
                ((PlayerEventListener) obj).onVideoSizeChanged(videoSize);
                return;
        }
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        SpecialEffectsController.Operation.ﻝبـق((SpecialEffectsController.Operation) this.target);
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        return InputConnectionCompat.ﻝبـق((View) this.target, inputContentInfoCompat, i, bundle);
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        FragmentKt.ﻝبـق((ResultHost) this.target, str, bundle);
    }

    @Override // androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean z) {
        switch (this.type) {
            case 20:
                SearchBar.ﻝبـق((SearchBar) this.target, z);
                return;
            default:
                AccessibilityState accessibilityState = (AccessibilityState) this.target;
                TextView textView = accessibilityState.editor;
                // This only acts on an editor whose input type is 0, meaning it accepts no typed
                // input. Without an editor, or with any other input type, accessibility importance
                // is left alone.
                if (textView == null || textView.getInputType() != 0) {
                    return;
                }
                // 2 and 1 are View.IMPORTANT_FOR_ACCESSIBILITY_NO and _YES. While touch
                // exploration is on, the view is hidden from accessibility services.
                ViewCompat.setImportantForAccessibility(accessibilityState.view, z ? 2 : 1);
                return;
        }
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        return BottomSheetDragHandleView.ﻝبـق((BottomSheetDragHandleView) this.target, view, commandArguments);
    }

    /**
     * This is a three-way result: 1 for a match, 0 for no match, and -1 when matching threw.
     * Callers can tell a failed check apart from a negative one.
     */
    @Override
    public final int evaluate(Object obj) {
        RequestToken requestToken = (RequestToken) this.target;
        Matchable matchable = (Matchable) obj;
        Pattern pattern = Patterns.pattern;
        try {
            return matchable.evaluate(requestToken) ? 1 : 0;
        } catch (MatchException unused) {
            return -1;
        }
    }

    public final void updateRefreshRate(Display display) {
        FrameReleaseHelper frameReleaseHelper = (FrameReleaseHelper) this.target;
        // Long.MIN_VALUE + 1 is left in both fields when no display is available.
        long j = -9223372036854775807L;
        if (display != null) {
            // The period is 1e9 divided by the refresh rate. At 60 Hz that is 16666666, and
            // lastReleaseUs becomes 80% of it: 16666666 * 80 / 100 = 13333332. Multiplying before
            // dividing keeps the integer result from losing those digits.
            long j2 = (long) (1.0E9d / display.getRefreshRate());
            frameReleaseHelper.frameDurationUs = j2;
            j = (j2 * 80) / 100;
        } else {
            // Without a display, the duration is set to the same marker as lastReleaseUs, so the
            // two fields never disagree about whether a rate is known.
            LogUtil.logWarning("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            frameReleaseHelper.frameDurationUs = -9223372036854775807L;
        }
        frameReleaseHelper.lastReleaseUs = j;
    }

    @Override
    public final void onRowSelected(ShortVideoHolder shortVideoHolder, int i) {
        MusicSearchActivity.handleRowSelected((MusicSearchActivity) this.target, shortVideoHolder, i);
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
                com.ralverel.musicsearch.activity.WallpaperSearchCallback wallpaperSearchCallback = (com.ralverel.musicsearch.activity.WallpaperSearchCallback) this.target;
                HashMap hashMap5 = (HashMap) obj;
                WallpaperSearchActivity wallpaperSearchActivity = wallpaperSearchCallback.activity;
                // This is the same shared-element rule as above, for the photo viewer.
                ActivityOptions makeSceneTransitionAnimation2 = ActivityOptions.makeSceneTransitionAnimation((Activity) wallpaperSearchActivity.context, view, com.ralverel.musicsearch.activity.WallpaperSearchCallback.decodeHexXor("470a1f03111611110a0d"));
                Intent intent2 = new Intent(wallpaperSearchActivity.context, PhotoViewActivity.class);
                intent2.putExtra(com.ralverel.musicsearch.activity.WallpaperSearchCallback.decodeHexXor("460b12"), String.valueOf(hashMap5.get(com.ralverel.musicsearch.activity.WallpaperSearchCallback.decodeHexXor("440b"))));
                wallpaperSearchActivity.startActivity(intent2, makeSceneTransitionAnimation2.toBundle());
                return;
        }
    }

    @Override
    public final boolean ﻝبـق(MenuItem menuItem) {
        // Id 4 routes menu selection through navigation. Every other id goes to the main
        // activity's handler.
        switch (this.type) {
            case 4:
                return NavigationUI.بﺙذن((NavController) this.target, menuItem);
            default:
                return MainActivity.selectItem((MainActivity) this.target, menuItem);
        }
    }

    @Override
    public final long adjustTimestamp(long j) {
        StreamTimebase streamTimebase = (StreamTimebase) this.target;
        // Multiplying before dividing keeps sub-second precision. For example, 2000000 with scale
        // 90000 gives 180000. The clamp keeps the result within 0 to maxValue - 1, so the top
        // value itself is never returned.
        return Constants.clamp((j * streamTimebase.scale) / 1000000, 0L, streamTimebase.maxValue - 1);
    }
}
