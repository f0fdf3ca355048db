/*
 * Handles the reply to a chart request for a MusicListFragment. On success it closes the shared
 * loading dialog and parses the JSON body with Gson. It then stores one nested list on the
 * fragment and binds that list to the fragment's RecyclerView through a MusicBangListAdapter,
 * whose item and more-button clicks both go to BangSongListener. On failure it only closes the
 * dialog, and decodeHexXor turns the hex-encoded map keys used during parsing back into text.
 */
package com.ralverel.music.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.music.adapter.MusicBangListAdapter;
import com.ralverel.musicsearch.utils.RequestTask;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class BangSongCallback extends RequestTask {
    public final MusicListFragment fragment;

    public BangSongCallback(MusicListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(int code, Object response) {
        String body = (String) response;
        // The dialog is dismissed before parsing, so it closes even when the body turns out to be
        // unusable.
        ImmersionHelpers.loadingDialog.dismiss();

        try {
            HashMap responseMap = new Gson().fromJson(body, new BangListResponseType().getType());
            // The looked-up value is written back to JSON and read again with a second type, so it
            // becomes a typed list instead of Gson's generic map form.
            MusicListFragment.setListmap(fragment, new Gson().fromJson((new Gson()).toJson(responseMap.get(BangSongCallback.decodeHexXor("27726c7060656f706d"))), (new BangListSongsType()).getType()));

            TransitionManager.beginDelayedTransition(fragment.binding.rv, new AutoTransition());
            MusicBangListAdapter adapter = new MusicBangListAdapter(MusicListFragment.getListmap(fragment));
            adapter.setOnItemClickListener(new BangSongListener(this));
            adapter.setOnMoreClickListener(new BangSongListener(this));
            fragment.binding.rv.setAdapter(adapter);
        } catch (JsonParseException | NullPointerException e) {
            // Parse errors and nulls are only printed, and the RecyclerView then keeps whatever
            // adapter it had before.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure() {
        ImmersionHelpers.loadingDialog.dismiss();
    }

    // 解码经过异或混淆的十六进制字符串
    public static String decodeHexXor(String hexString) {
        try {
            byte[] data = new byte[hexString.length() / 2];
            char[] hexChars = hexString.toCharArray();

            for (int i = 0; i < data.length; ++i) {
                // Each pair of lowercase hex digits forms one byte, high digit first, and a
                // trailing odd character is ignored because the array holds length / 2 bytes.
                int val = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4;
                val |= "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                data[i] = (byte) val;
            }

            byte key = 106;
            data[0] ^= 0x4a;
            for (int i = 1; i < data.length; i++) {
                data[i] ^= data[i - 1] ^ key;
            }

            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
