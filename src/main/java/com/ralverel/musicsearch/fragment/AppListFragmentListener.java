package com.ralverel.musicsearch.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralverel.musicsearch.databinding.FragmentAppListBinding;

public final class AppListFragmentListener
implements OnLoadMoreListener,
OnRefreshListener {
    public final AppListFragment fragment;
    public final FragmentAppListBinding binding;

    public AppListFragmentListener(AppListFragment appListFragment, FragmentAppListBinding fragmentAppListBinding) {
        this.fragment = appListFragment;
        this.binding = fragmentAppListBinding;
    }

    @Override
    public final void onLoadMore(RefreshLayout state) {
        this.fragment.loadNextPage(this.binding, state);
    }

    @Override
    public final void onRefresh(RefreshLayout layout) {
        this.fragment.refreshList(this.binding, layout);
    }
}
