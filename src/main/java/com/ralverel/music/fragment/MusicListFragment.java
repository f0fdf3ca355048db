/*
 * Loads lists of song entries over HTTP for a search, a playlist or a chart, showing a loading
 * dialog before each request. Each request's callback object receives this fragment and reads or
 * replaces the shared listmap through the static accessors. Only searches enable load-more; each
 * load-more raises the page counter and requests the next page, while playlist and chart loads
 * turn load-more off. Every URL is built by joining decoded pieces with the page and the id.
 */
package com.ralverel.music.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentMusicListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MusicListFragment extends BaseFragment<FragmentMusicListBinding> {
    /**
     * searchSong resets this to 0 and doSearchSong increments it before building the URL, so the
     * first load-more asks for page 1, then 2, and so on.
     */
    private int page = 0;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    private void doSearchSong(String id, RefreshLayout refreshLayout) {
        page++;
        String url = stringDecrypt("",
                82) + page + stringDecrypt("",
                82)
                + id + stringDecrypt("",
                82);
        new HttpRequest(url, null, null).build().enqueue(new SearchResultCallback(this));
    }

    public static ArrayList<HashMap<String, Object>> getListmap(MusicListFragment fragment) {
        return fragment.listmap;
    }

    public static void setListmap(MusicListFragment fragment, ArrayList<HashMap<String, Object>> listmap) {
        fragment.listmap = listmap;
    }

    public void searchSong(String id) {
        ImmersionHelpers.showLoadingDialog(context);
        page = 0;
        String url = stringDecrypt("",
                82) + page + stringDecrypt("",
                82)
                + id + stringDecrypt("",
                82);
        new HttpRequest(url, null, null).build().enqueue(new SearchSongCallback(this));
        binding.srl.setEnableLoadMore(true);

        // The listener is replaced on each search, so load-more always uses the id from the latest
        // searchSong call.
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            doSearchSong(id, refreshLayout);
        });
    }

    public void getMusicList(String id) {
        ImmersionHelpers.showLoadingDialog(context);
        String url = stringDecrypt("",
                82) + id + stringDecrypt("",
                82);
        new HttpRequest(url, null, null).build().enqueue(new PlayListSongCallback(this));
        binding.srl.setEnableLoadMore(false);

    }

    public void getBangList(String id) {
        ImmersionHelpers.showLoadingDialog(context);
        String url = stringDecrypt("",
                82) + id + stringDecrypt("",
                82);
        new HttpRequest(url, null, null).build().enqueue(new BangSongCallback(this));
        binding.srl.setEnableLoadMore(false);

    }


    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicListBinding bd, FragmentActivity mActivity) {
        // Keeps up to 9999 off-screen item views cached instead of rebinding them.
        bd.rv.setItemViewCacheSize(9999);


    }

    @Override
    public void lazyLoad() {

    }

    // Hex-decodes the input, then undoes a chained XOR keyed by the given value.
    public static String stringDecrypt(String encrypted, int key) {
        // Each pair of characters becomes the high and low nibble of one byte, so an odd trailing
        // character is dropped by the length / 2 sizing. The first byte is XORed with a constant,
        // and each later byte with the already decoded previous byte and the adjusted key. Any
        // exception is printed, and the method then returns an empty string.
        try {
            byte[] bytes = new byte[encrypted.length() / 2];
            char[] chars = encrypted.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
            }

            // For example, key 82 becomes 82 ^ 63 = 109 before the chained XOR.
            key = (byte) (key ^ 63);
            bytes[0] = (byte) (bytes[0] ^ 64);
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
