/*
 * Loads a recommended tag list that backs a set of playlist tabs. lazyLoad calls getRcmTagList,
 * which shows a loading dialog, sends a request carrying the default WebView user agent, and
 * passes the result to a callback holding this fragment. The fragments and titles lists start
 * empty and are reached through static getters that return the live lists, not copies.
 */
package com.ralverel.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentPlaylistAllBinding;

import java.util.ArrayList;

import http.HttpRequest;

public class PlayListAllFragment extends BaseFragment<FragmentPlaylistAllBinding> {
    /**
     * Both lists are returned by reference, so changes made through the getters act on this
     * fragment's own state.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    public static ArrayList<String> getTitles(PlayListAllFragment fragment) {
        return fragment.titles;
    }

    public static ArrayList<Fragment> getFragments(PlayListAllFragment fragment) {
        return fragment.fragments;
    }

    public void getRcmTagList() {
        ImmersionHelpers.showLoadingDialog(context);
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("",
                41);
        httpRequest.addHeader(stringDecrypt("",
                41), WebSettings.getDefaultUserAgent(requireContext()));
        httpRequest.build().enqueue(new PlayListAllLoadCallback(this));

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPlaylistAllBinding bd, FragmentActivity mActivity) {


    }

    @Override
    public void lazyLoad() {
        getRcmTagList();
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by the given value.
    public static String stringDecrypt(String encrypted, int key) {
        try {
            byte[] bytes = new byte[encrypted.length() / 2];
            char[] chars = encrypted.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
            }

            // Key 41 becomes 41 ^ 44 = 5, and the first byte is XORed with 62.
            key = (byte) (key ^ 44);
            bytes[0] = (byte) (bytes[0] ^ 62);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
