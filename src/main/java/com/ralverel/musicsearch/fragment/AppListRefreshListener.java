package com.ralverel.musicsearch.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralverel.musicsearch.databinding.FragmentAppListBinding;

/**
 * Routes the refresh layout's load-more and refresh callbacks to the fragment's handlers.
 * It passes along the fragment and binding captured at construction.
 */
public final class AppListRefreshListener implements OnLoadMoreListener, OnRefreshListener {
	public final AppListLanzouFragment listFragment;
	public final FragmentAppListBinding listBinding;

	public AppListRefreshListener(AppListLanzouFragment fragment, FragmentAppListBinding binding) {
		this.listFragment = fragment;
		this.listBinding = binding;
	}

	@Override
	public void onLoadMore(RefreshLayout layout) {
		listFragment.runLoadMore(listBinding, layout);
	}

	@Override
	public void onRefresh(RefreshLayout layout) {
		listFragment.runRefresh(listBinding, layout);
	}
}
