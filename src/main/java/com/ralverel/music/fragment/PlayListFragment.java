/*
 * Shows a paged playlist list driven by a pull-to-refresh layout. onInitView reads the playlist id
 * from the fragment arguments and registers one handler type for both refresh and load-more, and
 * lazyLoad starts an immediate auto-refresh. A refresh resets page to 1 and a load-more adds 30;
 * both build the URL from decoded pieces, the page and the id, then enqueue a callback that
 * receives this fragment and its binding. The callbacks reach listmap and newPage through static
 * accessors that read and replace the fields directly.
 */
package com.ralverel.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentPlaylistBinding;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class PlayListFragment extends BaseFragment<FragmentPlaylistBinding> {
    /**
     * Each load-more adds 30, so a refresh followed by two load-mores requests 1, 31 and then 61.
     */
    private int page = 1;
    /**
     * Set only in onInitView from the arguments; it stays null when no arguments were supplied.
     */
    private String id;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Exposed by reference through getNewPage and replaced through setNewPage.
     */
    private ArrayList<HashMap<String, Object>> newPage = new ArrayList<>();

    private void refreshPlayList(FragmentPlaylistBinding bd, RefreshLayout layout) {
        // Resetting to 1 makes a later load-more continue from 31 instead of from where the
        // previous list ended.
        page = 1;
        String targetUri = stringDecrypt("",
                32) + page + stringDecrypt("",
                32)
                + id;
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = targetUri;
        httpRequest.addHeader(stringDecrypt("",
                32), WebSettings.getDefaultUserAgent(requireContext()));
        httpRequest.build().enqueue(new PlayListRefreshCallback(this, bd));
    }

    private void loadMorePlayList(FragmentPlaylistBinding bd, RefreshLayout layout) {
        page = page + 30;

        String targetUri = stringDecrypt("",
                32) + page + stringDecrypt("",
                32)
                + id;
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = targetUri;
        httpRequest.addHeader(stringDecrypt("",
                32), WebSettings.getDefaultUserAgent(requireContext()));
        httpRequest.build().enqueue(new PlayListLoadMoreCallback(this, bd));
    }

    /**
     * Static wrappers let classes that hold a reference to this fragment trigger the private
     * loaders.
     */
    public static void loadMore(PlayListFragment fragment, FragmentPlaylistBinding bd, RefreshLayout layout) {
        fragment.loadMorePlayList(bd, layout);
    }

    public static ArrayList<HashMap<String, Object>> getNewPage(PlayListFragment fragment) {
        return fragment.newPage;
    }

    public static void setListmap(PlayListFragment fragment, ArrayList<HashMap<String, Object>> listmap) {
        fragment.listmap = listmap;
    }

    public static void refresh(PlayListFragment fragment, FragmentPlaylistBinding bd, RefreshLayout layout) {
        fragment.refreshPlayList(bd, layout);
    }

    public static ArrayList<HashMap<String, Object>> getListmap(PlayListFragment fragment) {
        return fragment.listmap;
    }

    public static void setNewPage(PlayListFragment fragment, ArrayList<HashMap<String, Object>> newPage) {
        fragment.newPage = newPage;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPlaylistBinding bd, FragmentActivity mActivity) {
        bd.rv.setItemViewCacheSize(9999);
        // Without arguments neither listener is registered and id stays null.
        if (getArguments() != null) {
            id = getArguments().getString(stringDecrypt("",
                    32));
            bd.srl.setOnRefreshListener(new PlayListRefreshHandler(this, bd));
            bd.srl.setOnLoadMoreListener(new PlayListRefreshHandler(this, bd));

        }

    }

    @Override
    public void lazyLoad() {
        // autoRefresh(0) starts a refresh with no delay, which runs the registered refresh
        // listener.
        binding.srl.autoRefresh(0);
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by the given value.
    public static String stringDecrypt(String encrypted, int key) {
        try {
            byte[] bytes = new byte[encrypted.length() / 2];
            char[] chars = encrypted.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
            }

            // Key 32 becomes 32 ^ 62 = 30, and the first byte is XORed with 24.
            key = (byte) (key ^ 62);
            bytes[0] = (byte) (bytes[0] ^ 24);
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
