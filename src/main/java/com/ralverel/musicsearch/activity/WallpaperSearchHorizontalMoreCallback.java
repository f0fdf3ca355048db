/*
 * Handles the response to a load-more request on the wallpaper search screen. It parses the JSON
 * body with Gson, walks two levels into it by decoded key names, appends the new page to the
 * activity's listmap and tells the existing adapter which range was inserted. The map, listmap and
 * listmap1 fields belong to the activity and are shared with the refresh callback, which must have
 * set an adapter on the RecyclerView before this runs. A failed request only ends the load-more
 * animation.
 */
package com.ralverel.musicsearch.activity;

import com.google.gson.Gson;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.ralverel.musicsearch.utils.RequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class WallpaperSearchHorizontalMoreCallback extends RequestTask {
    public final WallpaperSearchActivity activity;

    public WallpaperSearchHorizontalMoreCallback(WallpaperSearchActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(int code, Object data) {
        String json = (String) data;
        // The animation is ended before parsing, so a malformed body still stops it.
        activity.binding.srl.finishLoadMore(true);
        try {
            WallpaperSearchActivity.setMap(activity, new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // Re-serialising the nested value and parsing it again turns it into a typed map, and
            // the map field is overwritten at each level.
            WallpaperSearchActivity.setMap(activity, new Gson().fromJson(new Gson().toJson(WallpaperSearchActivity.getMap(activity).get(decodeHexXor("255756"))), new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            WallpaperSearchActivity.setListmap1(activity, new Gson().fromJson(new Gson().toJson(WallpaperSearchActivity.getMap(activity).get(decodeHexXor("20564d405c51515557"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            // Appending rather than replacing keeps the pages already shown.
            WallpaperSearchActivity.getListmap(activity).addAll(WallpaperSearchActivity.getListmap1(activity));
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            // The insert starts at the old size: with 20 items before and 10 new ones, the range
            // starts at 20 with a count of 10. requireNonNull throws if no adapter is set, and the
            // catch below absorbs that.
            Objects.requireNonNull(activity.binding.rv.getAdapter()).notifyItemRangeInserted(WallpaperSearchActivity.getListmap(activity).size() - WallpaperSearchActivity.getListmap1(activity).size(), WallpaperSearchActivity.getListmap1(activity).size());
        } catch (NullPointerException | JsonParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure() {
        activity.binding.srl.finishLoadMore(false);
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decodeHexXor(final String encoded) {
        try {
            final String hexDigits = "0123456789abcdef";
            final int len = encoded.length() / 2;
            final char[] hexChars = encoded.toCharArray();
            final byte[] result = new byte[len];
            for (int i = 0; i < len; i++) {
                final int pos = i * 2;
                // Each pair of lowercase hex digits becomes one byte, for example "a3" gives
                // 10<<4|3 = 163, and a trailing odd digit is ignored.
                result[i] = (byte) (hexDigits.indexOf(hexChars[pos]) << 4 | hexDigits.indexOf(hexChars[pos + 1]));
            }
            // Decoding is chained: the first byte is XORed with 87, and each later byte with the
            // previous decoded byte and 64, so every output byte depends on all those before it.
            byte prev = (byte) (result[0] ^ 87);
            result[0] = prev;
            for (int i = 1; i < result.length; i++) {
                int value = result[i] & 255;
                prev = (byte) ((value ^ prev) ^ 64);
                result[i] = prev;
            }
            return new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // Empty input makes result[0] throw, so the result is an empty string.
            return "";

        }
    }
}
