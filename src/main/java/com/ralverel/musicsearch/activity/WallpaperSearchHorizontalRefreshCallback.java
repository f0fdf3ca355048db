/*
 * Handles the response to a refresh on the wallpaper search screen. It parses the JSON with Gson,
 * descends two levels by decoded key names, replaces the activity's listmap with the new items,
 * and builds a fresh WallpaperThreeAdapter in a two-column grid. The adapter it installs is the
 * one that the load-more callback later notifies. A failed request only ends the refresh
 * animation.
 */
package com.ralverel.musicsearch.activity;

import com.google.gson.Gson;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.ralverel.musicsearch.adapter.WallpaperThreeAdapter;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.utils.RequestTask;

import java.util.ArrayList;
import java.util.HashMap;

public final class WallpaperSearchHorizontalRefreshCallback extends RequestTask {
    public final WallpaperSearchActivity activity;

    public WallpaperSearchHorizontalRefreshCallback(WallpaperSearchActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(int code, Object data) {
        String json = (String) data;
        // Ending the refresh first means a parse error still stops the animation.
        activity.binding.srl.finishRefresh(true);
        try {
            WallpaperSearchActivity.setMap(activity, new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // The round trip through toJson lets Gson read the nested value as a typed map, and it
            // overwrites the map field.
            WallpaperSearchActivity.setMap(activity, new Gson().fromJson(new Gson().toJson(WallpaperSearchActivity.getMap(activity).get(decodeHexXor("526968"))), new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // Refresh replaces the whole list, unlike load-more, which appends to it.
            WallpaperSearchActivity.setListmap(activity, new Gson().fromJson(new Gson().toJson(WallpaperSearchActivity.getMap(activity).get(decodeHexXor("5768737e626f6f6b69"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new WallpaperThreeAdapter(WallpaperSearchActivity.getListmap(activity));
            // The click listener gets code 0 and this callback, while the second screen's refresh
            // passes code 2.
            adapter.setOnItemClickListener(new ListItemClickListener(0, this));
            // A new layout manager and adapter are set on every refresh, so the grid is rebuilt
            // from the new list each time.
            activity.binding.rv.setLayoutManager(new GridLayoutManager(activity.context, 2));
            activity.binding.rv.setAdapter(adapter);
        } catch (NullPointerException | JsonParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure() {
        activity.binding.srl.finishRefresh(false);
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decodeHexXor(String encoded) {
        try {
            String hexDigits = "0123456789abcdef";
            int len = encoded.length() / 2;
            final char[] hexChars = encoded.toCharArray();
            final byte[] result = new byte[len];
            for (int i = 0; i < len; i++) {
                final int pos = i * 2;
                // Two lowercase hex digits form each byte, for example "7f" gives 7<<4|15 = 127,
                // and an odd last digit is dropped.
                result[i] = (byte) (hexDigits.indexOf(hexChars[pos]) << 4 | hexDigits.indexOf(hexChars[pos + 1]));
            }
            // The first byte is XORed with 32, and each later byte with the previous decoded byte
            // and 126, so a wrong early byte corrupts the rest.
            byte prev = (byte) (result[0] ^ 32);
            result[0] = prev;
            for (int i = 1; i < result.length; i++) {
                int value = result[i] & 255;
                prev = (byte) ((value ^ prev) ^ 126);
                result[i] = prev;
            }
            return new String(result, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
            // Empty input makes result[0] throw, so an empty string is returned.
            return "";

        }
    }
}
