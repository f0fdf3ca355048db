/*
 * Handles a load-more reply for the saved-folder fragment. The JSON text is parsed into the
 * fragment's map, the array under a decoded key becomes the new page, and the page is appended to
 * listmap. The adapter then hears of the inserted range, and failure only ends the indicator as
 * failed.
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
 * Handles a load-more page of a saved folder: its files are appended to the list already shown.
 */
public final class LanzouLoadMoreHandler extends RequestTask {
	public final LanzouResultHandler task;

	public LanzouLoadMoreHandler(LanzouResultHandler task) {
		super(1);
		this.task = task;
	}

	@Override
	public void onSuccess(int type, Object response) {
		String str = (String) response;
		FragmentAppListBinding binding = task.binding;
		AppListLanzouFragment fragment = task.fragment;
		// The indicator ends as successful before parsing starts, so a parse failure caught below
		// still leaves it shown as loaded.
		binding.srl.finishLoadMore(true);
		try {
			AppListLanzouFragment.setMap(fragment,
					new Gson().fromJson(str, new AppListMapTypeB().getType()));
			// The value is reserialized and parsed again to give it AppListListTypeB's list type,
			// instead of the generic type Gson gave it inside the map.
			AppListLanzouFragment.setList(fragment, new Gson()
					.fromJson(new Gson().toJson(AppListLanzouFragment.getMap(fragment).get(AppListResultHandler.decodeHexXor("1f363a2b"))),
							new AppListListTypeB().getType()));
			AppListLanzouFragment.getListmap(fragment).addAll(AppListLanzouFragment.getList(fragment));
			TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
			// The insert starts at the old size, for example at index 15 when a page of 5 brings
			// listmap from 15 to 20 items.
			Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(
					AppListLanzouFragment.getListmap(fragment).size() - AppListLanzouFragment.getList(fragment).size(),
					AppListLanzouFragment.getList(fragment).size());
		} catch (JsonSyntaxException | NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure() {
		task.binding.srl.finishLoadMore(false);
	}
}
