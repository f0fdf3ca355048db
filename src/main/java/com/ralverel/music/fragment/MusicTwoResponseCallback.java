/*
 * Handles the reply to a recommendation request for MusicTwoFragment. After closing the loading
 * dialog it unwraps the JSON body two levels through the same decoded key and turns the innermost
 * value into a list. It shows that list in a three-column grid with a MusicPlayListAdapter, with a
 * null placed ahead of the real entries at position 0. Parsing here has no catch, so a malformed
 * body propagates out of onSuccess. decodeHexXor follows the same scheme as BangSongCallback's
 * version but uses its own constants.
 */
package com.ralverel.music.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.music.adapter.MusicPlayListAdapter;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.utils.RequestTask;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;

public final class MusicTwoResponseCallback extends RequestTask {
    public final MusicTwoFragment fragment;

    public MusicTwoResponseCallback(MusicTwoFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(int code, Object response) {
        String body = (String) response;
        // The dialog is closed before any parsing, so it goes away whether or not the body parses.
        ImmersionHelpers.loadingDialog.dismiss();

        HashMap responseMap = new Gson().fromJson(body, new RecommendResponseType().getType());

        String dataJson = new Gson().toJson(responseMap.get(MusicTwoResponseCallback.decodeHexXor("6e6b7b7b")));
        HashMap dataMap = (new Gson()).fromJson(dataJson, (new RecommendDataType()).getType());
        String listJson = (new Gson()).toJson(dataMap.get(MusicTwoResponseCallback.decodeHexXor("6e6b7b7b")));
        ArrayList list = (new Gson()).fromJson(listJson, (new RecommendListType()).getType());
        TransitionManager.beginDelayedTransition(fragment.binding.rv, new AutoTransition());
        // This shifts every entry down by one, so adapter position p holds entry p - 1 of the
        // parsed data.
        list.add(0, null);
        BaseAdapter<HashMap<String, Object>> adapter = new MusicPlayListAdapter(list);
        adapter.setOnItemClickListener(new androidx.constraintlayout.core.state.MultiTypeCallback(25, this));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.context, 3);
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup());
        // Caching span indexes lets the grid avoid recomputing each item's column from the start
        // on every layout pass.
        gridLayoutManager.getSpanSizeLookup().setSpanIndexCacheEnabled(true);
        // The layout manager is installed before the adapter, so the new items are laid out in the
        // three-span grid from the start.
        fragment.binding.rv.setLayoutManager(gridLayoutManager);
        fragment.binding.rv.setAdapter(adapter);
    }

    @Override
    public final void onFailure() {
        ImmersionHelpers.loadingDialog.dismiss();
    }

    /**
     * 解密逻辑
     *
     * @param encryptedHex 加密的十六进制字符串
     * @return 解密后的字符串
     */
    public static String decodeHexXor(String encryptedHex) {
        try {
            byte[] bytes = new byte[encryptedHex.length() / 2];
            char[] chars = encryptedHex.toCharArray();

            for (int i = 0; i < bytes.length; i++) {
                // 将十六进制字符转换为字节
                int byteValue = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                byteValue |= "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) byteValue;
            }

            // 这里是解密的密钥
            byte key = 110;

            // 解密逻辑
            bytes[0] ^= 0x0a; // 首字节与 0x0a 异或
            for (int i = 1; i < bytes.length; i++) {
                // 反向异或运算
                bytes[i] ^= key ^ bytes[i - 1];
            }

            // 返回解密后的字符串
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
