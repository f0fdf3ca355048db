/*
 * Handles the response to a song-list request made for MusicListFragment. On success it closes the
 * loading dialog and parses the body with Gson. It takes an inner map from the response and the
 * row list from that map, stores the rows on the fragment, and shows them through a MusicAdapter
 * whose item and more-button clicks both go to PlayListSongListener. On failure it only closes the
 * dialog. The map keys come from decodeHexXor.
 */
package com.ralverel.music.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.music.adapter.MusicAdapter;
import com.ralverel.musicsearch.utils.RequestTask;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

public final class PlayListSongCallback extends RequestTask {
    public final MusicListFragment fragment;


    @Override
    public final void onSuccess(int code, Object response) {

        String body = (String) response;

        // The dialog closes before parsing, so a parse error cannot leave it open.
        ImmersionHelpers.loadingDialog.dismiss();
        try {
            HashMap<String, Object> responseMap = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // The inner value is written back to JSON and parsed again so it becomes a HashMap
            // that the next step can read.
            HashMap<String, Object> dataMap = new Gson().fromJson(new Gson().toJson(responseMap.get(decodeHexXor(""))), new TypeToken<HashMap<String, Object>>() {
            }.getType());
            MusicListFragment.setListmap(fragment, new Gson().fromJson(new Gson().toJson(dataMap.get(decodeHexXor(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            // Starting the transition before setAdapter lets the list swap animate.
            TransitionManager.beginDelayedTransition(fragment.binding.rv, new AutoTransition());
            MusicAdapter adapter = new MusicAdapter(MusicListFragment.getListmap(fragment));
            adapter.setOnItemClickListener(new PlayListSongListener(this));
            adapter.setOnMoreClickListener(new PlayListSongListener(this));

            fragment.binding.rv.setAdapter(adapter);

        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure() {
        ImmersionHelpers.loadingDialog.dismiss();


    }

    public PlayListSongCallback(MusicListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    // Hex-decodes the input, then undoes a chained XOR.
    public static String decodeHexXor(String hex) {
        try {
            // Two hex digits make one byte, so a trailing odd character is dropped.
            byte[] b = new byte[hex.length() / 2];
            char[] c = hex.toCharArray();
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) (("".indexOf(c[2 * i]) << 4) | "".indexOf(c[2 * i + 1]));
            }

            int len = (byte) 4;
            // The first byte uses a fixed value, and each later byte uses the previous
            // already-decoded byte and len, so decoding must run left to right.
            b[0] = (byte) (b[0] ^ 118);
            for (int i = 1; i < b.length; i++) {
                b[i] = (byte) (b[i] ^ b[i - 1] ^ len);
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
