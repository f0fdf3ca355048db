/*
 * Forwards the refresh layout's pull-up and pull-down callbacks to an AppListFragment. Each event
 * is handed on with the binding captured at construction and the layout that fired it, so the
 * fragment runs its paging or reload logic against the right views.
 */
package com.ralverel.musicsearch.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralverel.musicsearch.databinding.FragmentAppListBinding;

public final class AppListFragmentListener
implements OnLoadMoreListener,
OnRefreshListener {
    /**
     * Both fields are fixed at construction and shared by the two callbacks.
     */
    public final AppListFragment fragment;
    public final FragmentAppListBinding binding;

    public AppListFragmentListener(AppListFragment fragment, FragmentAppListBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onLoadMore(RefreshLayout layout) {
        this.fragment.loadNextPage(this.binding, layout);
    }

    @Override
    public final void onRefresh(RefreshLayout layout) {
        this.fragment.refreshList(this.binding, layout);
    }
}
