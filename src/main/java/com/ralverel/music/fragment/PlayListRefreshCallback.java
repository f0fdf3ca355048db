/*
 * Reloads a PlayListFragment's list from scratch. The response is parsed through two levels under
 * one decoded key, and the result replaces the fragment's list. A fresh PlayListAdapter with a
 * click listener is then set on the RecyclerView, and the refresh indicator is finished first with
 * a success or failure status.
 */
package com.ralverel.music.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.reflect.TypeToken;
import com.ralverel.music.adapter.PlayListAdapter;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.FragmentPlaylistBinding;
import com.ralverel.musicsearch.utils.RequestTask;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;

public final class PlayListRefreshCallback extends RequestTask {
    public final PlayListFragment fragment;
    public final FragmentPlaylistBinding binding;

    public PlayListRefreshCallback(PlayListFragment fragment, FragmentPlaylistBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onSuccess(int code, Object response) {
        String body = (String)response;
        // The indicator is finished before parsing, which has no catch, so a malformed body stops
        // the indicator and then throws out of this method.
        binding.srl.finishRefresh(true);
        HashMap<String, Object> map = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>() {}.getType());
        HashMap<String, Object> dataMap = new Gson().fromJson(new Gson().toJson(map.get(decodeHexXor("7d7b6b6b"))), new TypeToken<HashMap<String, Object>>() {}.getType());
        ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(dataMap.get(decodeHexXor("7d7b6b6b"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
        // Replaces the whole list; the load-more callback later appends to whatever list is stored
        // here.
        PlayListFragment.setListmap(fragment, list);
        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());

        // A new adapter is built on every refresh, and the load-more callback notifies whichever
        // adapter is set here.
        BaseAdapter<HashMap<String, Object>> adapter = new PlayListAdapter(PlayListFragment.getListmap(fragment));
        adapter.setOnItemClickListener(new androidx.constraintlayout.core.state.MultiTypeCallback(26, this));
        binding.rv.setAdapter(adapter);
    }

    // Hex-decodes the input, then undoes a chained XOR over its bytes.
    public static String decodeHexXor(String hexString) {
        try {
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int firstDigit = "0123456789abcdef".indexOf(hexChars[i * 2]);
                int secondDigit = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) ((firstDigit << 4) | secondDigit);
            }
            byte key = (byte) 126;
            // As in the other decoders, the first byte is XORed with a seed, 25 here, and each
            // later byte with the previous output byte and 126.
            byte xorByte = (byte) (bytes[0] ^ 25);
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
    public final void onFailure() {
        // Only the indicator is stopped; the existing list and adapter stay as they are.
        binding.srl.finishRefresh(false);
    }
}
