/*
 * Handles the pull-to-refresh request of WallpaperSearchActivity. onSuccess first ends the refresh
 * as successful, then unwraps the JSON body through one decoded key into a map and through a
 * second into the result list. It shows that list in a three-column grid with WallpaperTwoAdapter,
 * and onFailure ends the refresh as failed. The map and list are stored on the activity with
 * setMap and setListmap before the adapter reads the list back.
 */
package com.ralverel.musicsearch.activity;

import androidx.constraintlayout.core.state.MultiTypeCallback;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.musicsearch.adapter.WallpaperTwoAdapter;
import com.ralverel.musicsearch.databinding.ActivityWallpaperSearchBinding;
import com.ralverel.musicsearch.utils.RequestTask;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class WallpaperSearchVerticalRefreshCallback extends RequestTask {
    public final WallpaperSearchActivity activity;

    // Decodes a hex string whose bytes are XOR-chained with a fixed key
    public static String decodeHexXor(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            int i = 0;
            while (i < length) {
                // Only lowercase hex digits parse; an odd final character is ignored.
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i * 2) + 1])) & 0xFF);
                i++;
            }
            // The first byte is XORed with 51, then each later byte with the decoded byte before
            // it and 12. Empty input throws on bytes[0] and yields "".
            bytes[0] = (byte) ((bytes[0] ^ 51) & 0xFF);
            for (int j = 1; j < length; j++) {
                int prev = j - 1;
                bytes[j] = (byte) ((((bytes[prev] ^ bytes[j]) ^ 12) & 255) & 255);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(int code, Object data) {
        // finishRefresh(true) runs before parsing, so the indicator stops as successful even when
        // the JSON then fails to parse.
        String json = (String) data;
        ((ActivityWallpaperSearchBinding) this.activity.binding).srl.finishRefresh(true);
        try {
            WallpaperSearchActivity.setMap(this.activity, (HashMap) new Gson().fromJson(json, new WallpaperSearchVerticalMapType().getType()));
            // Overwrites the map read here, so the outer map is gone once this line runs; the
            // toJson/fromJson round trip recasts the inner value to its map type.
            WallpaperSearchActivity.setMap(this.activity, (HashMap) new Gson().fromJson(new Gson().toJson(WallpaperSearchActivity.getMap(this.activity).get(decodeHexXor("411b1a"))), new WallpaperSearchVerticalInnerMapType().getType()));
            WallpaperSearchActivity.setListmap(this.activity, (ArrayList) new Gson().fromJson(new Gson().toJson(WallpaperSearchActivity.getMap(this.activity).get(decodeHexXor("451f1b0a11060e01"))), new WallpaperSearchVerticalListType().getType()));
            TransitionManager.beginDelayedTransition(((ActivityWallpaperSearchBinding) this.activity.binding).rv, new AutoTransition());
            WallpaperTwoAdapter wallpaperTwoAdapter = new WallpaperTwoAdapter(WallpaperSearchActivity.getListmap(this.activity));
            // Item clicks go to MultiTypeCallback with 29 and this callback; the layout manager is
            // set next, before the adapter, giving three columns per row.
            wallpaperTwoAdapter.setOnItemClickListener(new MultiTypeCallback(29, this));
            ((ActivityWallpaperSearchBinding) this.activity.binding).rv.setLayoutManager(new GridLayoutManager(this.activity.context, 3));
            ((ActivityWallpaperSearchBinding) this.activity.binding).rv.setAdapter(wallpaperTwoAdapter);
        } catch (JsonParseException | NullPointerException e) {
            // Parsing errors and missing keys are only printed; the grid keeps its earlier
            // adapter.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure() {
        ((ActivityWallpaperSearchBinding) this.activity.binding).srl.finishRefresh(false);
    }

    public WallpaperSearchVerticalRefreshCallback(WallpaperSearchActivity wallpaperSearchActivity) {
        super(1);
        this.activity = wallpaperSearchActivity;
    }
}
