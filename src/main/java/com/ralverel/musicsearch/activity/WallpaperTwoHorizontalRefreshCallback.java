/*
 * Handles the refresh request of WallpaperTwoActivity in the same way as the search screen.
 * onSuccess stops the refresh as successful and unwraps the JSON body through two decoded keys
 * into a map and a list stored on the activity. It shows the list in a two-column grid built on
 * WallpaperThreeAdapter, with clicks going to ListItemClickListener. onFailure stops the refresh
 * as failed.
 */
package com.ralverel.musicsearch.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.musicsearch.adapter.WallpaperThreeAdapter;
import com.ralverel.musicsearch.databinding.ActivityWallpaperTwoBinding;
import com.ralverel.musicsearch.utils.RequestTask;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class WallpaperTwoHorizontalRefreshCallback extends RequestTask {
    public final WallpaperTwoActivity activity;

    // Decodes a hex string whose bytes are XOR-chained with a fixed key
    public static String decodeHexXor(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            int i = 0;
            while (i < length) {
                // Each pair of lowercase hex digits becomes one byte, e.g. "c3" gives (12 << 4) |
                // 3 = 195; any other character gives -1 and a wrong byte.
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i * 2) + 1])) & 0xFF);
                i++;
            }
            // j starts at 0 and is incremented before use, so the first pass handles bytes[1].
            int j = 0;
            // The first byte is XORed with 19. The loop then XORs each later byte with the decoded
            // byte before it and 1, returning once all bytes are done. Empty input throws on
            // bytes[0] and yields "".
            bytes[0] = (byte) ((bytes[0] ^ 19) & 0xFF);
            while (true) {
                j++;
                if (j >= length) {
                    return new String(bytes, "UTF-8");
                }
                bytes[j] = (byte) (((bytes[j] ^ bytes[j - 1]) ^ 1) & 0xFF);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(int code, Object data) {
        // The refresh is reported as successful before the body is parsed, so a bad body still
        // ends the spinner as a success.
        String json = (String) data;
        ((ActivityWallpaperTwoBinding) this.activity.binding).srl.finishRefresh(true);
        try {
            WallpaperTwoActivity.setMap(this.activity, (HashMap) new Gson().fromJson(json, new WallpaperTwoHorizontalMapType().getType()));
            // Replaces the map fetched in this same line; the list read next comes from this inner
            // map, not the outer body.
            WallpaperTwoActivity.setMap(this.activity, (HashMap) new Gson().fromJson(new Gson().toJson(WallpaperTwoActivity.getMap(this.activity).get(decodeHexXor("611617"))), new WallpaperTwoHorizontalInnerMapType().getType()));
            WallpaperTwoActivity.setListmap(this.activity, (ArrayList) new Gson().fromJson(new Gson().toJson(WallpaperTwoActivity.getMap(this.activity).get(decodeHexXor("64170c011d10101416"))), new WallpaperTwoHorizontalListType().getType()));
            TransitionManager.beginDelayedTransition(((ActivityWallpaperTwoBinding) this.activity.binding).rv, new AutoTransition());
            WallpaperThreeAdapter wallpaperThreeAdapter = new WallpaperThreeAdapter(WallpaperTwoActivity.getListmap(this.activity));
            // Item clicks go to ListItemClickListener built with 3 and this callback, and the
            // layout manager set before the adapter gives two columns per row.
            wallpaperThreeAdapter.setOnItemClickListener(new ListItemClickListener(3, this));
            ((ActivityWallpaperTwoBinding) this.activity.binding).rv.setLayoutManager(new GridLayoutManager(this.activity.context, 2));
            ((ActivityWallpaperTwoBinding) this.activity.binding).rv.setAdapter(wallpaperThreeAdapter);
        } catch (JsonParseException | NullPointerException e) {
            // A parse failure or missing key is only printed; the grid keeps its earlier adapter,
            // and the refresh has already ended.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure() {
        ((ActivityWallpaperTwoBinding) this.activity.binding).srl.finishRefresh(false);
    }

    public WallpaperTwoHorizontalRefreshCallback(WallpaperTwoActivity wallpaperTwoActivity) {
        super(1);
        this.activity = wallpaperTwoActivity;
    }
}
