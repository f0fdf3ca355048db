/*
 * Handles a list request made for AppListTask's fragment. On success it ends the refresh and shows
 * the recycler. It then parses the JSON body into the fragment's map and reads one decoded key as
 * a list of maps. That list is appended to the fragment's listmap, and a new adapter is attached.
 * On failure it ends the refresh as failed and shows the error layout.
 */
package com.ralverel.musicsearch.fragment;

import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.musicsearch.activity.ListItemClickListener;
import com.ralverel.musicsearch.adapter.AppListAdapter;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.FragmentAppListBinding;
import com.ralverel.musicsearch.utils.RequestTask;

import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class AppListResultHandler extends RequestTask {
	public final AppListTask task;

	public AppListResultHandler(AppListTask task) {
		super(1);
		this.task = task;
	}

	// Decodes a hex string whose bytes are XOR-chained with a fixed key
	public static String decodeHexXor(String hex) {
		// Two hex digits make one byte, for example "4f" gives 4<<4|15 = 79. An odd trailing digit
		// is dropped, and an empty string makes bs[0] throw, so "" is returned.
		try {
			int l = hex.length() / 2;
			char[] c = hex.toCharArray();
			byte[] bs = new byte[l];
			for (int i = 0; i < l; i++)
				bs[i] = (byte) (("0123456789abcdef").indexOf(c[2 * i]) << 4
						| ("0123456789abcdef").indexOf(c[2 * i + 1]));
			bs[0] ^= 107;
			// Each byte is XORed with the previous, already decoded byte and 39.
			for (int i = 1; i < bs.length; i++)
				bs[i] = (byte) (bs[i] ^ bs[i - 1] ^ 39);
			return new String(bs, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public void onSuccess(int type, Object response) {
		String str = (String) response;
		FragmentAppListBinding binding = task.binding;
		AppListFragment fragment = task.fragment;

		try {
			// The refresh is ended as successful before parsing, so a body that fails to parse
			// still ends it as a success.
			binding.srl.finishRefresh(true);
			binding.layout.setVisibility(View.GONE);
			binding.rv.setVisibility(View.VISIBLE);
			AppListFragment.setMap(fragment,
					new Gson().fromJson(str, new AppListMapTypeA().getType()));
			// The chosen entry is an untyped Gson value, so it is written back to JSON and read
			// with AppListListType to get a typed list. If the key is missing, get returns null
			// and toJson writes "null". The list then becomes null, and addAll throws a
			// NullPointerException that is caught below.
			AppListFragment.setList(fragment, new Gson()
					.fromJson(new Gson().toJson(AppListFragment.getMap(fragment).get(decodeHexXor("1f363a2b"))),
							new AppListListType().getType()));
			AppListFragment.getListmap(fragment).addAll(AppListFragment.getList(fragment));
		} catch (JsonSyntaxException | NullPointerException e) {
			e.printStackTrace();
		}
		// The adapter is built even after a caught parse error, using whatever listmap already
		// holds.
		TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
		BaseAdapter<HashMap<String, Object>> adapter = new AppListAdapter(AppListFragment.getListmap(fragment));
		adapter.setOnItemClickListener(new ListItemClickListener(4, this));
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
