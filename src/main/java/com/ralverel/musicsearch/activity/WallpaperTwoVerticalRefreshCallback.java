/*
 * Handles the response to a refresh on the second wallpaper screen. It parses the JSON body with
 * Gson, descends two levels by decoded key names, replaces the activity's listmap, and installs a
 * new WallpaperTwoAdapter in a three-column grid. The map and listmap fields live on the activity
 * and are static-accessed, so other callbacks for that screen see what this one stores. A failed
 * request only ends the refresh animation.
 */
package com.ralverel.musicsearch.activity;

import com.google.gson.Gson;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.ralverel.musicsearch.adapter.WallpaperTwoAdapter;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.utils.RequestTask;

import java.util.ArrayList;
import java.util.HashMap;

public final class WallpaperTwoVerticalRefreshCallback extends RequestTask {
    public final WallpaperTwoActivity activity;

    public WallpaperTwoVerticalRefreshCallback(WallpaperTwoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(int code, Object data) {
        String json = (String) data;
        // The refresh is finished before parsing, so a malformed body still stops the animation.
        activity.binding.srl.finishRefresh(true);
        try {
            WallpaperTwoActivity.setMap(activity, new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // Re-serialising the nested value and parsing it again gives a typed map, and the map
            // field is overwritten.
            WallpaperTwoActivity.setMap(activity, new Gson().fromJson(new Gson().toJson(WallpaperTwoActivity.getMap(activity).get(decodeHexXor("534140"))), new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // The list is replaced, not appended to, because a refresh starts over.
            WallpaperTwoActivity.setListmap(activity, new Gson().fromJson(new Gson().toJson(WallpaperTwoActivity.getMap(activity).get(decodeHexXor("574541504b5c545b"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new WallpaperTwoAdapter(WallpaperTwoActivity.getListmap(activity));
            // The click listener gets code 2, while the search screen's refresh passes 0.
            adapter.setOnItemClickListener(new ListItemClickListener(2, this));
            // Three columns here, against two on the search screen, and a new adapter is built
            // each refresh.
            activity.binding.rv.setLayoutManager(new GridLayoutManager(activity.context, 3));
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
                // Each pair of lowercase hex digits becomes one byte, for example "5b" gives
                // 5<<4|11 = 91, and an odd final digit is dropped.
                result[i] = (byte) (hexDigits.indexOf(hexChars[pos]) << 4 | hexDigits.indexOf(hexChars[pos + 1]));
            }
            // The first byte is XORed with 33, and each later byte with the previous decoded byte
            // and 86, so each output depends on all earlier ones.
            byte prev = (byte) (result[0] ^ 33);
            result[0] = prev;
            for (int i = 1; i < result.length; i++) {
                int value = result[i] & 255;
                prev = (byte) ((value ^ prev) ^ 86);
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
