/*
 * Turns a folder's first-page response into rows on the fragment. The body is parsed into a map
 * that is stored on the fragment; one field of that map is parsed again as the row list and
 * appended to the fragment's running listmap. A new AppListAdapter is then built over the whole
 * listmap and replaces the old adapter. task carries the fragment and binding that both callbacks
 * write to.
 */
package com.ralverel.musicsearch.fragment;

import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralverel.musicsearch.activity.ListItemClickListener;
import com.ralverel.musicsearch.adapter.AppListAdapter;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.FragmentAppListBinding;
import com.ralverel.musicsearch.utils.RequestTask;

import java.util.HashMap;

/**
 * Handles the first page of a saved folder. Success fills the fragment's lists and installs a new
 * adapter whose taps go to ListItemClickListener kind 5. Failure shows the error layout in place of the list.
 */
public final class LanzouFirstPageHandler extends RequestTask {
	/**
	 * Link to the fragment and its binding.
	 */
	public final LanzouResultHandler task;

	public LanzouFirstPageHandler(LanzouResultHandler task) {
		super(1);
		this.task = task;
	}

	// Decodes the hidden strings ListItemClickListener reads for this handler's taps
	public static String decodeHexXor(String hex) {
		try {
			// l rounds down, so with an odd length the last character is ignored; each byte takes
			// one character pair, the first as its high four bits.
			int l = hex.length() / 2;
			char[] c = hex.toCharArray();
			byte[] bs = new byte[l];
			for (int i = 0; i < l; i++)
				bs[i] = (byte) (("").indexOf(c[2 * i]) << 4 | ("").indexOf(c[2 * i + 1]));
			return new String(bs, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public void onSuccess(int type, Object response) {
		// The parse step must hand over the body as a String, or this cast throws.
		String str = (String) response;
		FragmentAppListBinding binding = task.binding;
		AppListLanzouFragment fragment = task.fragment;
		try {
			// Views are switched before parsing, so a malformed body still shows the list rather
			// than the error layout.
			binding.srl.finishRefresh(true);
			binding.layout.setVisibility(View.GONE);
			binding.rv.setVisibility(View.VISIBLE);
			AppListLanzouFragment.setMap(fragment,
					new Gson().fromJson(str, new AppListMapTypeA().getType()));
			// The field is turned back into JSON and parsed with AppListListType, so Gson yields
			// typed maps instead of its default object tree.
			AppListLanzouFragment.setList(fragment, new Gson()
					.fromJson(new Gson().toJson(AppListLanzouFragment.getMap(fragment).get(AppListResultHandler.decodeHexXor("1f363a2b"))),
							new AppListListType().getType()));
			// addAll appends, so rows from earlier loads stay in listmap.
			AppListLanzouFragment.getListmap(fragment).addAll(AppListLanzouFragment.getList(fragment));
		} catch (JsonSyntaxException | NullPointerException e) {
			e.printStackTrace();
		}
		// Must come before the adapter is set so the change animates.
		TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
		// Built even after a parse failure, over whatever listmap holds.
		BaseAdapter<HashMap<String, Object>> adapter = new AppListAdapter(AppListLanzouFragment.getListmap(fragment));
		adapter.setOnItemClickListener(new ListItemClickListener(5, this));
		binding.rv.setAdapter(adapter);
	}

	@Override
	public void onFailure() {
		FragmentAppListBinding binding = task.binding;
		binding.srl.finishRefresh(false);
		binding.layout.setVisibility(View.VISIBLE);
		binding.rv.setVisibility(View.GONE);
	}
}
