package com.ralverel.music.fragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.musicsearch.databinding.FragmentPlaylistBinding;

/**
 * Forwards load-more and pull-to-refresh events to static PlayListFragment helpers, always passing
 * the fragment and binding captured at construction.
 */
public final class PlayListRefreshHandler implements ActivityCallbacks.LoadCallback, ActivityCallbacks.OnRefreshListener {
    public final PlayListFragment fragment;
    public final FragmentPlaylistBinding binding;

    public PlayListRefreshHandler(PlayListFragment fragment, FragmentPlaylistBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onDataLoaded(WallpaperListeners.ItemListener listener) {
        PlayListFragment.callLoadMore(fragment, binding, listener);
    }

    @Override
    public final void onRefresh(SmartRefreshLayout rl) {
        PlayListFragment.callRefresh(fragment, binding, rl);
    }
}
