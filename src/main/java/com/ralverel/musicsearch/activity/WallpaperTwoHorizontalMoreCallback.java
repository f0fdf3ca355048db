/*
 * Handles the reply to a wallpaper load-more request: on success it parses the JSON string through
 * Gson in three steps to pull out one page of items, appends them to the activity's full list and
 * notifies the adapter of only the new range. The response map, page list and full list are
 * activity state reached through WallpaperTwoActivity's static accessors. Load-more is ended
 * before parsing, so a malformed reply still closes the footer. decodeHexXor produces the field
 * names.
 */
package com.ralverel.musicsearch.activity;

import com.ralverel.musicsearch.utils.RequestTask;

import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class WallpaperTwoHorizontalMoreCallback extends RequestTask {
    public final WallpaperTwoActivity activity;

    public WallpaperTwoHorizontalMoreCallback(WallpaperTwoActivity wallpaperTwoActivity) {
        super(1);
        this.activity = wallpaperTwoActivity;
    }

    @Override
    public final void onSuccess(int code, Object data) {
        String json = (String) data;
        this.activity.binding.srl.finishLoadMore(true);
        try {
            WallpaperTwoActivity.setResponseMap(this.activity, new Gson().fromJson(json, new WallpaperTwoHorizontalMoreMapType().getType()));
            // The nested field is turned back into JSON and parsed again so Gson gives it the
            // inner map type; this overwrites the outer map stored just before.
            WallpaperTwoActivity.setResponseMap(this.activity, new Gson().fromJson(new Gson().toJson(WallpaperTwoActivity.getResponseMap(this.activity).get(decodeHexXor("5b5a5b"))), new WallpaperTwoHorizontalMoreInnerMapType().getType()));
            WallpaperTwoActivity.setPageItems(this.activity, new Gson().fromJson(new Gson().toJson(WallpaperTwoActivity.getResponseMap(this.activity).get(decodeHexXor("5e5b404d515c5c585a"))), new WallpaperTwoHorizontalMoreListType().getType()));
            WallpaperTwoActivity.getAllItems(this.activity).addAll(WallpaperTwoActivity.getPageItems(this.activity));
            // The range starts at the list size before appending: with 20 items held and 10 new,
            // the size becomes 30, so the range is start 20, count 10.
            Objects.requireNonNull(this.activity.binding.rv.getAdapter()).notifyItemRangeInserted(WallpaperTwoActivity.getAllItems(this.activity).size() - WallpaperTwoActivity.getPageItems(this.activity).size(), WallpaperTwoActivity.getPageItems(this.activity).size());
        } catch (JsonSyntaxException | NullPointerException e) {
            // Bad JSON or a missing field is only logged and never reaches the caller.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure() {
        // A failed request ends load-more with false and leaves the item list untouched.
        this.activity.binding.srl.finishLoadMore(false);
    }

    public static String decodeHexXor(String hexString) {
        try {
            // Each pair of characters becomes one byte, and a trailing odd character is ignored;
            // only lowercase hex digits are in the lookup string, so the input must use them.
            int length = hexString.length() / 2;
            char[] charArray = hexString.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i * 2) + 1])) & 255);
            }
            // Input shorter than two characters makes bytes empty, so this throws and the catch
            // returns "".
            byte prev = (byte) (bytes[0] ^ 41);
            bytes[0] = prev;
            byte key = (byte) 77;
            // prev carries the previous decoded byte, so decoding must run front to back.
            for (int j = 1; j < bytes.length; j++) {
                prev = (byte) ((prev ^ bytes[j]) ^ key);
                bytes[j] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
