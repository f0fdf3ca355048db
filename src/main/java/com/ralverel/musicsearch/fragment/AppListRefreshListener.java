package com.ralverel.musicsearch.fragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.musicsearch.databinding.FragmentAppListBinding;

import listener.LoadCallback;
import listener.RefreshCallback;
import widget.ItemListener;

/**
 * Routes the refresh layout's load-more and refresh callbacks to the fragment's static handlers.
 * It passes along the fragment and binding captured at construction.
 */
public final class AppListRefreshListener implements LoadCallback, RefreshCallback {
	public final AppListLanzouFragment listFragment;
	public final FragmentAppListBinding listBinding;

	public AppListRefreshListener(AppListLanzouFragment fragment, FragmentAppListBinding binding) {
		this.listFragment = fragment;
		this.listBinding = binding;
	}

	@Override
	public void onLoadMore(ItemListener drawableListener) {
		AppListLanzouFragment.runLoadMore(listFragment, listBinding, drawableListener);
	}

	@Override
	public void onRefresh(SmartRefreshLayout layout) {
		AppListLanzouFragment.runRefresh(listFragment, listBinding, layout);
	}
}
