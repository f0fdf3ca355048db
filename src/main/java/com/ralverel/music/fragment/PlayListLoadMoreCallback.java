/*
 * Appends the next page of playlists to the list a PlayListFragment already shows. The page is
 * read from a response nested twice under the same decoded key and stored as the fragment's new
 * page. It is then appended to the fragment's list in place and announced to the current adapter
 * as an insertion at the end. The load-more indicator is finished with a success or failure
 * status.
 */
package com.ralverel.music.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.reflect.TypeToken;
import com.ralverel.musicsearch.databinding.FragmentPlaylistBinding;
import com.ralverel.musicsearch.utils.RequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.Gson;

public final class PlayListLoadMoreCallback extends RequestTask {
    public final PlayListFragment fragment;
    public final FragmentPlaylistBinding binding;

    public PlayListLoadMoreCallback(PlayListFragment fragment, FragmentPlaylistBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    // Hex-decodes a fixed key, then undoes a chained XOR over its bytes.
    public static String decodeConstant() {
        try {
            String hexString = "5b322222";
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int firstDigit = "0123456789abcdef".indexOf(hexChars[i * 2]);
                int secondDigit = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) ((firstDigit << 4) | secondDigit);
            }
            byte key = (byte) 55;
            // Uses the same scheme as the other decoders, with 63 for the first byte and 55 for
            // the rest; the input here is fixed.
            byte xorByte = (byte) (bytes[0] ^ 63);
            bytes[0] = xorByte;
            for (int i = 1; i < length; i++) {
                xorByte = (byte) (xorByte ^ bytes[i] ^ key);
                bytes[i] = xorByte;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(int code, Object response) {
        String body = (String) response;
        // The indicator is finished before parsing, and parsing here has no catch, so a bad body
        // throws out of this method after the indicator has stopped.
        binding.srl.finishLoadMore(true);
        HashMap<String, Object> map = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>() {}.getType());
        HashMap<String, Object> dataMap = new Gson().fromJson(new Gson().toJson(map.get(decodeConstant())), new TypeToken<HashMap<String, Object>>() {}.getType());
        ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(dataMap.get(decodeConstant())), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
        PlayListFragment.setNewPage(fragment, list);
        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
        ArrayList<HashMap<String, Object>> listmap = PlayListFragment.getListmap(fragment);
        // Appends in place to the list returned by getListmap instead of replacing it.
        listmap.addAll(PlayListFragment.getNewPage(fragment));
        binding.rv.setItemViewCacheSize(PlayListFragment.getListmap(fragment).size());
        // The start index is the old size. With 20 rows and a page of 10, the list is now 30 long,
        // so 10 items are inserted from 30 - 10 = 20. requireNonNull throws if no adapter has been
        // set on the list yet.
        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(PlayListFragment.getListmap(fragment).size() - PlayListFragment.getNewPage(fragment).size(), PlayListFragment.getNewPage(fragment).size());
    }

    @Override
    public final void onFailure() {
        binding.srl.finishLoadMore(false);
    }
}
