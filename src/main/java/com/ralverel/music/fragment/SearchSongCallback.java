/*
 * Shows the results of a song search. The response's list under a decoded key becomes the
 * fragment's list, and a MusicAdapter over it is set on the RecyclerView, with item clicks and
 * more-button clicks routed to SearchSongListener. The loading dialog is dismissed whether the
 * request succeeds or fails.
 */
package com.ralverel.music.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.music.adapter.MusicAdapter;
import com.ralverel.musicsearch.utils.RequestTask;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class SearchSongCallback extends RequestTask {
    public final MusicListFragment fragment;

    public SearchSongCallback(MusicListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(int code, Object response) {
        String body = (String) response;
        // The dialog is dismissed before parsing, so it closes even when the body is malformed.
        ImmersionHelpers.loadingDialog.dismiss();
        try {
            HashMap<String, Object> responseMap = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>() {}.getType());
            // The nested value is serialized back to JSON and re-read so that it becomes a list of
            // HashMaps instead of Gson's generic types. If the body parses to null, the get throws
            // NullPointerException, which is caught below, and the old list and adapter are left
            // in place.
            MusicListFragment.setListmap(this.fragment, new Gson().fromJson(new Gson().toJson(responseMap.get(decodeHexXor("664d5f514b5449"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));
            TransitionManager.beginDelayedTransition(this.fragment.binding.rv, new AutoTransition());
            MusicAdapter adapter = new MusicAdapter(MusicListFragment.getListmap(this.fragment));
            adapter.setOnItemClickListener(new SearchSongListener(this));
            // Item clicks and more clicks get separate listener instances, both bound to this
            // callback.
            adapter.setOnMoreClickListener(new SearchSongListener(this));
            this.fragment.binding.rv.setAdapter(adapter);
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    // Hex-decodes the input, then undoes a chained XOR over its bytes.
    public static String decodeHexXor(String hexString) {
        try {
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int firstDigit = "0123456789abcdef".indexOf(hexChars[i * 2]);
                int secondDigit = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) ((firstDigit << 4) | secondDigit);
            }
            byte key = (byte) 78;
            // The first byte is XORed with 7, and each later byte with the previous output byte
            // and 78.
            byte xorByte = (byte) (bytes[0] ^ 7);
            bytes[0] = xorByte;
            for (int i = 1; i < length; i++) {
                xorByte = (byte) (xorByte ^ bytes[i] ^ key);
                bytes[i] = xorByte;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onFailure() {
        ImmersionHelpers.loadingDialog.dismiss();
    }
}
