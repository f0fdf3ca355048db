package com.ralverel.musicsearch.fragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.musicsearch.databinding.FragmentAppListBinding;

public final class AppListFragmentListener
implements ActivityCallbacks.LoadCallback,
ActivityCallbacks.OnRefreshListener {
    public final AppListFragment fragment;
    public final FragmentAppListBinding binding;

    public AppListFragmentListener(AppListFragment appListFragment, FragmentAppListBinding fragmentAppListBinding) {
        this.fragment = appListFragment;
        this.binding = fragmentAppListBinding;
    }

    @Override
    public final void onLoadMore(WallpaperListeners.ItemListener state) {
        AppListFragment.loadNextPage(this.fragment, this.binding, state);
    }

    @Override
    public final void onRefresh(SmartRefreshLayout layout) {
        AppListFragment.refreshList(this.fragment, this.binding, layout);
    }
}
