/*
 * Handles the response to a load-more page of song search results. On success it ends the
 * load-more indicator, parses the body as a JSON object, converts the value stored under a decoded
 * key into a list of maps, appends that list to the fragment's listmap, and tells the adapter
 * which range was inserted. On failure it ends load-more as unsuccessful.
 */
package com.ralverel.music.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.musicsearch.utils.RequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

public final class SearchResultCallback extends RequestTask {
    public final MusicListFragment fragment;


    @Override
    public final void onSuccess(int code, Object response) {

        String body = (String) response;
        // This runs before parsing, so the indicator stops even when parsing later fails.
        fragment.binding.srl.finishLoadMore(true);
        try {
            HashMap<String, Object> map = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // The value is written back to JSON and parsed again so it comes out as a typed list.
            // If the key is missing, list is null, and the addAll below then throws a
            // NullPointerException that the catch block handles.
            ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(map.get(getDataKey())), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            TransitionManager.beginDelayedTransition(fragment.binding.rv, new AutoTransition());
            MusicListFragment.getListmap(fragment).addAll(list);

            // The start index is the list size after appending minus the new count; for example,
            // 20 existing entries plus 10 new ones give an insert at index 20 for 10 items.
            Objects.requireNonNull(fragment.binding.rv.getAdapter()).notifyItemRangeInserted(MusicListFragment.getListmap(fragment).size() - list.size(), list.size());

        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure() {
        // Marks load-more as failed and leaves listmap unchanged.
        fragment.binding.srl.finishLoadMore(false);

    }

    public SearchResultCallback(MusicListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    // Hex-decodes a fixed 7-byte value, then undoes a chained XOR.
    public static String getDataKey() {
        try {
            byte[] bytes = new byte[7];
            char[] chars = "".toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
            }

            // Here the chain key 89 is used without adjustment, and the first byte is XORed with
            // 41.
            int key = (byte) 89;
            bytes[0] = (byte) (bytes[0] ^ 41);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
