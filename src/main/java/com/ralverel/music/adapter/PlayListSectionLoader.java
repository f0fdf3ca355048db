/*
 * Handles the response of the header request started by MusicPlayListAdapter. It parses the JSON
 * text into maps, takes the outer array under one key, and from its first entry takes the inner
 * list under another key. That list is then shown in the header's RecyclerView through a
 * MusicPlayListTwoAdapter. Keys come from decodeHexXor, which uses the adapters' scheme with a
 * fixed key.
 */
package com.ralverel.music.adapter;

import com.google.gson.reflect.TypeToken;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemMusicHeaderBinding;
import com.ralverel.musicsearch.utils.RequestTask;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;

public final class PlayListSectionLoader extends RequestTask {

    /**
     * Character pairs become bytes via hexTable, and the first byte is XORed with a constant. Each
     * later byte is chained with the previous decoded byte and the fixed key, and any exception
     * prints and returns an empty string.
     */
    public static String decodeHexXor(String hexBytesString) {
        try {
            int length = hexBytesString.length() / 2;
            char[] hexChars = hexBytesString.toCharArray();
            byte[] bytes = new byte[length];
            String hexTable = "";

            for (int i = 0; i < length; i++) {
                int high = hexTable.indexOf(hexChars[2 * i]) << 4;
                int low = hexTable.indexOf(hexChars[2 * i + 1]);
                bytes[i] = (byte) (high | low);
            }

            byte key = (byte) 91;

            bytes[0] ^= 0x12;

            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ key);
            }

            return new String(bytes, "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    public final MusicPlayListAdapter playListAdapter;
    public final ItemMusicHeaderBinding binding;

    public PlayListSectionLoader(MusicPlayListAdapter playListAdapter, ItemMusicHeaderBinding binding) {
        super(1);
        this.playListAdapter = playListAdapter;
        this.binding = binding;
    }

    @Override
    public final void onSuccess(int code, Object response) {
        HashMap<String, Object> resultMap = new Gson().fromJson(((String) response), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // Going through toJson and back with fromJson turns the loosely typed parsed value into a
        // typed list of maps.
        ArrayList<HashMap<String, Object>> tags = new Gson().fromJson(new Gson().toJson(resultMap.get(decodeHexXor(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());

        // An empty outer array makes tags.get(0) throw IndexOutOfBoundsException, and a missing
        // key leads to a NullPointerException, because the round trip through toJson and fromJson
        // yields null.
        ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(tags.get(0).get(decodeHexXor(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());

        BaseAdapter<HashMap<String, Object>> adapter = new MusicPlayListTwoAdapter(list);
        adapter.setOnItemClickListener(new androidx.constraintlayout.core.state.MultiTypeCallback(24, this));
        // Keeps up to 99 off-screen item views attached before they go to the recycled pool.
        binding.rv.setItemViewCacheSize(99);
        binding.rv.setAdapter(adapter);
    }

    @Override
    public final void onFailure() {
    }
}
