/*
 * Forwards the refresh layout's pull-to-refresh and load-more events to WallpaperSearchActivity's
 * static refresh and loadMore, passing the stored activity and the layout that fired.
 */
package com.ralverel.musicsearch.activity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class WallpaperSearchRefreshListener implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Every event goes to this activity, which is fixed at construction.
     */
    public final WallpaperSearchActivity activity;

    public WallpaperSearchRefreshListener(WallpaperSearchActivity wallpaperSearchActivity) {
        this.activity = wallpaperSearchActivity;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        WallpaperSearchActivity.loadMore(this.activity, refreshLayout);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        WallpaperSearchActivity.refresh(this.activity, refreshLayout);
    }
}
