/*
 * Fetches a playlist over HTTP when lazyLoad runs, showing a loading dialog first. getPlayList
 * prepends a decoded base to the given path, adds the device's default WebView user agent as a
 * header, and hands the response to a callback that receives this fragment.
 */
package com.ralverel.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentMusicTwoBinding;

import http.HttpRequest;

public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {
    public void getPlayList(String url) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("",
                78) + url;
        // The user agent is looked up from the context on every call, so context must be non-null
        // when this runs.
        httpRequest.addHeader(stringDecrypt("",
                78), WebSettings.getDefaultUserAgent(context));
        httpRequest.build().enqueue(new MusicTwoResponseCallback(this));
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding bd, FragmentActivity mActivity) {
        bd.rv.setItemViewCacheSize(9999);


    }

    @Override
    public void lazyLoad() {
        ImmersionHelpers.showLoadingDialog(context);
        getPlayList(stringDecrypt("",
                78));
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by the given value.
    public static String stringDecrypt(String encrypted, int key) {
        try {
            byte[] bytes = new byte[encrypted.length() / 2];
            char[] chars = encrypted.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
            }

            // Key 78 becomes 78 ^ 107 = 37 for the chain, while the first byte is XORed with its
            // own constant, 7.
            key = (byte) (key ^ 107);
            bytes[0] = (byte) (bytes[0] ^ 7);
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
