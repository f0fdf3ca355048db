/*
 * Handles a load-more reply: the JSON text becomes the fragment's map, the array stored under a
 * decoded key becomes the new page, and the page is appended to listmap before the adapter is told
 * the range. Failure only ends the load-more indicator as failed.
 */
package com.ralverel.musicsearch.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralverel.musicsearch.databinding.FragmentAppListBinding;
import com.ralverel.musicsearch.utils.RequestTask;

import java.util.Objects;

/**
 * Handles a load-more page of a config folder: its files are appended to the list already shown.
 */
public final class AppListLoadMoreHandler extends RequestTask {
	public final AppListTask task;

	public AppListLoadMoreHandler(AppListTask task) {
		super(1);
		this.task = task;
	}

	@Override
	public void onSuccess(int type, Object response) {
		String str = (String) response;
		FragmentAppListBinding binding = task.binding;
		AppListFragment fragment = task.fragment;
		// The indicator is ended as successful before parsing, so a reply that then fails to parse
		// still shows as loaded.
		binding.srl.finishLoadMore(true);
		try {
			AppListFragment.setMap(fragment,
					new Gson().fromJson(str, new AppListMapTypeB().getType()));
			// The map value is written back to JSON and parsed again so that it comes out as
			// AppListListTypeB's list type.
			AppListFragment.setList(fragment, new Gson()
					.fromJson(new Gson().toJson(AppListFragment.getMap(fragment).get(AppListResultHandler.decodeHexXor("1f363a2b"))),
							new AppListListTypeB().getType()));
			AppListFragment.getListmap(fragment).addAll(AppListFragment.getList(fragment));
			TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
			// The range starts at the old size: with 20 rows shown and a page of 10, listmap grows
			// to 30 and rows 20 to 29 are announced.
			Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(
					AppListFragment.getListmap(fragment).size() - AppListFragment.getList(fragment).size(),
					AppListFragment.getList(fragment).size());
		} catch (JsonSyntaxException | NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure() {
		task.binding.srl.finishLoadMore(false);
	}
}
