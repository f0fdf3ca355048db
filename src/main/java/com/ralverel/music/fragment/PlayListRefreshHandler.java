/*
 * Connects a smart-refresh layout's pull-up and pull-down gestures to a PlayListFragment. Each
 * callback forwards to the matching static PlayListFragment method, passing the fragment, the
 * binding captured at construction and the RefreshLayout that fired, so all loading logic stays in
 * the fragment.
 */
package com.ralverel.music.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralverel.musicsearch.databinding.FragmentPlaylistBinding;

public final class PlayListRefreshHandler implements OnLoadMoreListener, OnRefreshListener {
    public final PlayListFragment fragment;
    public final FragmentPlaylistBinding binding;

    public PlayListRefreshHandler(PlayListFragment fragment, FragmentPlaylistBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        PlayListFragment.loadMore(fragment, binding, refreshLayout);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        PlayListFragment.refresh(fragment, binding, refreshLayout);
    }
}
