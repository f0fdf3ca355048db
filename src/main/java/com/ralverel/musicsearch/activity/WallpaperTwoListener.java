/*
 * Bridges the refresh layout's two gestures to the second wallpaper screen. Pulling up calls the
 * activity's loadMore, and pulling down calls its onRefresh, with the layout passed through in
 * both cases.
 */
package com.ralverel.musicsearch.activity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Forwards load-more and refresh events to the handlers of the second wallpaper screen.
 */
public final class WallpaperTwoListener implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Both callbacks reach this one activity instance.
     */
    public final WallpaperTwoActivity activity;

    public WallpaperTwoListener(WallpaperTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        activity.loadMore(refreshLayout);
    }

    @Override
    public final void onRefresh(RefreshLayout smartRefreshLayout) {
        activity.onRefresh(smartRefreshLayout);
    }
}
