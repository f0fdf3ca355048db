package com.ralverel.musicsearch.activity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import listener.LoadCallback;
import listener.RefreshCallback;
import refresh.ItemListener;

/**
 * Forwards refresh-layout callbacks to the activity's static helpers, so load-more and
 * pull-to-refresh both act on the one activity passed in.
 */
public final class WallpaperSearchCallback2 implements LoadCallback, RefreshCallback {
    public final WallpaperSearchActivity activity;

    public WallpaperSearchCallback2(WallpaperSearchActivity wallpaperSearchActivity) {
        this.activity = wallpaperSearchActivity;
    }

    @Override
    public final void onLoadMore(ItemListener itemListener) {
        WallpaperSearchActivity.loadMore(this.activity, itemListener);
    }

    @Override
    public final void onRefresh(SmartRefreshLayout refreshLayout) {
        WallpaperSearchActivity.refresh(this.activity, refreshLayout);
    }
}
