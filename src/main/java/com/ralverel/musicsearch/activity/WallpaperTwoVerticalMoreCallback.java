/*
 * Handles the reply to the vertical wallpaper load-more request the same way as the horizontal
 * callback, with its own map and list types and its own field names. A successful reply is parsed
 * into the activity's response map, narrowed to a nested map, and one list field becomes the page
 * that is appended to the full list. The adapter is told only of the appended range. Load-more is
 * finished first, with true on success and false on failure, so the footer closes either way.
 */
package com.ralverel.musicsearch.activity;

import com.ralverel.musicsearch.utils.RequestTask;

import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class WallpaperTwoVerticalMoreCallback extends RequestTask {
    public final WallpaperTwoActivity activity;

    public WallpaperTwoVerticalMoreCallback(WallpaperTwoActivity wallpaperTwoActivity) {
        // The value 1 goes to the RequestTask constructor unchanged.
        super(1);
        this.activity = wallpaperTwoActivity;
    }

    @Override
    public final void onSuccess(int code, Object data) {
        String json = (String) data;
        this.activity.binding.srl.finishLoadMore(true);
        try {
            WallpaperTwoActivity.setResponseMap(this.activity, new Gson().fromJson(json, new WallpaperTwoVerticalMoreMapType().getType()));
            // The stored outer map is replaced by the nested map, so the list lookup on the next
            // line reads from that nested map.
            WallpaperTwoActivity.setResponseMap(this.activity, new Gson().fromJson(new Gson().toJson(WallpaperTwoActivity.getResponseMap(this.activity).get(decodeHexXor("753332"))), new WallpaperTwoVerticalMoreInnerMapType().getType()));
            WallpaperTwoActivity.setPageItems(this.activity, new Gson().fromJson(new Gson().toJson(WallpaperTwoActivity.getResponseMap(this.activity).get(decodeHexXor("71373322392e2629"))), new WallpaperTwoVerticalMoreListType().getType()));
            WallpaperTwoActivity.getAllItems(this.activity).addAll(WallpaperTwoActivity.getPageItems(this.activity));
            // Start index is the new size minus the page size: 45 items after appending 15 gives a
            // range starting at 30 with 15 items.
            Objects.requireNonNull(this.activity.binding.rv.getAdapter()).notifyItemRangeInserted(WallpaperTwoActivity.getAllItems(this.activity).size() - WallpaperTwoActivity.getPageItems(this.activity).size(), WallpaperTwoActivity.getPageItems(this.activity).size());
        } catch (JsonSyntaxException | NullPointerException e) {
            // A parse failure or a null field is only logged, so the caller sees a normal return.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure() {
        // On failure the list and adapter are left as they were.
        this.activity.binding.srl.finishLoadMore(false);
    }

    public static String decodeHexXor(String hexString) {
        try {
            // Integer division drops an odd last character, and characters outside lowercase hex
            // are not in the lookup string, so the input is expected to be lowercase hex.
            int length = hexString.length() / 2;
            char[] charArray = hexString.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i * 2) + 1])) & 255);
            }
            // Input shorter than two characters makes bytes empty, so this throws and the catch
            // returns "".
            byte prev = (byte) (bytes[0] ^ 7);
            bytes[0] = prev;
            byte key = (byte) 36;
            // prev carries the previous decoded byte, so every byte depends on all before it and
            // decoding must run front to back.
            for (int j = 1; j < bytes.length; j++) {
                prev = (byte) ((prev ^ bytes[j]) ^ key);
                bytes[j] = prev;
            }
            // The decoded bytes are read as UTF-8 text.
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
