package com.ralverel.musicsearch.activity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Forwards load-more and refresh events to the static handlers of the second wallpaper screen.
 */
public final class WallpaperTwoListener implements ActivityCallbacks.LoadCallback, ActivityCallbacks.OnRefreshListener {
    public final WallpaperTwoActivity activity;

    public WallpaperTwoListener(WallpaperTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(WallpaperListeners.ItemListener itemListener) {
        WallpaperTwoActivity.loadMore(activity, itemListener);
    }

    @Override
    public final void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        WallpaperTwoActivity.refresh(activity, smartRefreshLayout);
    }
}
