/*
 * Handles the response to a load-more request on the wallpaper search screen in its vertical form.
 * It follows the same path as the horizontal one: it parses the JSON, walks two decoded keys deep,
 * appends the page to the activity's shared listmap and signals the inserted range to the adapter
 * already set on the RecyclerView. Only the key strings and decoding constants differ. A failed
 * request ends the load-more animation unsuccessfully.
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

public final class WallpaperSearchVerticalMoreCallback extends RequestTask {
    public final WallpaperSearchActivity activity;

    public WallpaperSearchVerticalMoreCallback(WallpaperSearchActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(int code, Object data) {
        String json = (String) data;
        // The animation is finished before parsing, so even a bad body stops the spinner.
        activity.binding.srl.finishLoadMore(true);
        try {
            WallpaperSearchActivity.setMap(activity, new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // Each level is re-serialised and parsed again to get a typed map, and the result
            // replaces the map field.
            WallpaperSearchActivity.setMap(activity, new Gson().fromJson(new Gson().toJson(WallpaperSearchActivity.getMap(activity).get(decodeHexXor("3b1a1b"))), new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            WallpaperSearchActivity.setListmap1(activity, new Gson().fromJson(new Gson().toJson(WallpaperSearchActivity.getMap(activity).get(decodeHexXor("3f1e1a0b10070f00"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            // New items are added to the end of the existing list, so earlier pages stay.
            WallpaperSearchActivity.getListmap(activity).addAll(WallpaperSearchActivity.getListmap1(activity));
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            // With 30 items after appending 10, the range starts at 30 - 10 = 20 with a count of
            // 10. If no adapter has been set yet, requireNonNull throws into the catch.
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
    public static String decodeHexXor(String encoded) {

        try {
            String hexDigits = "0123456789abcdef";
            int len = encoded.length() / 2;
            final char[] hexChars = encoded.toCharArray();
            final byte[] result = new byte[len];
            for (int i = 0; i < len; i++) {
                final int pos = i * 2;
                // Each two lowercase hex digits form one byte, for example "1a" gives 1<<4|10 =
                // 26, and an odd last digit is ignored.
                result[i] = (byte) (hexDigits.indexOf(hexChars[pos]) << 4 | hexDigits.indexOf(hexChars[pos + 1]));
            }
            // The chain starts by XORing the first byte with 73, then XORs each later byte with
            // the previous decoded one and 13.
            byte prev = (byte) (result[0] ^ 73);
            result[0] = prev;
            for (int i = 1; i < result.length; i++) {
                int value = result[i] & 255;
                prev = (byte) ((value ^ prev) ^ 13);
                result[i] = prev;
            }
            return new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // For empty input, result[0] throws, so an empty string comes back.
            return "";

        }
    }
}
