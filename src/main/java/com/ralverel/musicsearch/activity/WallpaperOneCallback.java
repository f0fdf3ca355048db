/*
 * Turns a JSON response into the wallpaper list of WallpaperOneActivity and shows it in its
 * RecyclerView. onSuccess parses the whole body into a map and replaces it with the map under one
 * decoded key. It then takes the list under a second decoded key and builds a WallpaperOneAdapter
 * whose item clicks go to MultiTypeCallback. A failed request or a body that cannot be parsed
 * leaves the screen as it is.
 */
package com.ralverel.musicsearch.activity;

import androidx.constraintlayout.core.state.MultiTypeCallback;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.musicsearch.adapter.WallpaperOneAdapter;
import com.ralverel.musicsearch.databinding.ActivityWallpaperOneBinding;
import com.ralverel.musicsearch.utils.RequestTask;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class WallpaperOneCallback extends RequestTask {
    public final WallpaperOneActivity activity;

    // Decodes a hex string whose bytes are XOR-chained with a fixed key
    public static String decodeHexXor(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            int i = 0;
            while (i < length) {
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i * 2) + 1])) & 0xFF);
                i++;
            }
            // Same hex parsing as the other decoders, with 74 for the first byte and 37 in the
            // chain.
            bytes[0] = (byte) ((bytes[0] ^ 74) & 0xFF);
            for (int j = 1; j < length; j++) {
                int prev = j - 1;
                bytes[j] = (byte) ((((bytes[prev] ^ bytes[j]) ^ 37) & 255) & 255);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(int code, Object data) {
        String json = (String) data;
        try {
            WallpaperOneActivity.setMap(this.activity, (HashMap) new Gson().fromJson(json, new WallpaperOneMapType().getType()));
            // Reads back the map stored one line up, so these three steps must stay in order. The
            // toJson then fromJson round trip converts Gson's untyped value into the inner map
            // type, and a missing key becomes toJson(null) = "null", parsed back to null.
            WallpaperOneActivity.setMap(this.activity, (HashMap) new Gson().fromJson(new Gson().toJson(WallpaperOneActivity.getMap(this.activity).get(decodeHexXor("383233"))), new WallpaperOneInnerMapType().getType()));
            WallpaperOneActivity.setListmap(this.activity, (ArrayList) new Gson().fromJson(new Gson().toJson(WallpaperOneActivity.getMap(this.activity).get(decodeHexXor("29273034272d382e"))), new WallpaperOneListType().getType()));
            TransitionManager.beginDelayedTransition(((ActivityWallpaperOneBinding) this.activity.binding).rv, new AutoTransition());
            WallpaperOneAdapter wallpaperOneAdapter = new WallpaperOneAdapter(WallpaperOneActivity.getListmap(this.activity));
            wallpaperOneAdapter.setOnItemClickListener(new MultiTypeCallback(28, this));
            ((ActivityWallpaperOneBinding) this.activity.binding).rv.setAdapter(wallpaperOneAdapter);
        } catch (JsonParseException | NullPointerException e) {
            // Bad JSON or a missing level is only printed, and the RecyclerView keeps its old
            // adapter.
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens on failure, so the user sees no message and nothing is reset.
     */
    @Override
    public final void onFailure() {
    }

    public WallpaperOneCallback(WallpaperOneActivity wallpaperOneActivity) {
        super(1);
        this.activity = wallpaperOneActivity;
    }
}
