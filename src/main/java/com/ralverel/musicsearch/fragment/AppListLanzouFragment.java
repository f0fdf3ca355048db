/*
 * Shows a list loaded from the URL passed to the constructor, inside a pull-to-refresh layout. A
 * refresh empties listmap, list and folder, puts the app_top entries back at the head of listmap,
 * and sends an HttpRequest to that URL; the response goes to a LanzouResultHandler that holds this
 * fragment and the binding. Load-more raises the page counter and sends the same request with mode
 * 1. The static getter and setter pairs expose the private fields, page included, to any code that
 * holds a fragment reference, such as that handler.
 */
package com.ralverel.musicsearch.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentAppListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import http.HttpRequest;

public class AppListLanzouFragment extends BaseFragment<FragmentAppListBinding> {
    /**
     * Rows behind the on-screen list. Each refresh resets it to the app_top entries before the
     * response arrives.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * These fields are set only through the static setters, except str. The constructor fixes str
     * as the request URL. page must hold a decimal integer before runLoadMore runs.
     */
    private String reply, str, userId, folderId, parentId, title, page, key, linkType;
    private int position;
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();

    private HashMap<String, Object> map1 = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();


    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding binding, FragmentActivity activity) {
        // Lets RecyclerView keep up to 9999 off-screen item views instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> runRefresh(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> runLoadMore(binding, refreshLayout));
        // Starts a refresh with no delay. This fires the listener set above, so the first load
        // always comes from runRefresh.
        binding.srl.autoRefresh(0);
        // The retry button hides binding.layout and starts the same refresh again.
        binding.sx.setOnClickListener(view -> onRefreshClick(binding, view));
    }

    public AppListLanzouFragment(String str) {
        this.str = str;
    }

    /**
     * Clears the lists before the request so the response fills them from scratch. Any exception
     * while the request is built or sent is only printed.
     */
    void runRefresh(FragmentAppListBinding binding, RefreshLayout refreshLayout) {
        listmap.clear();
        list.clear();
        folder.clear();
        listmap.addAll(app_top);
        // Tell the list on screen it was emptied before anything scrolls it
        if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();

        try {
            HttpRequest request = new HttpRequest();
            request.url = str;
            request.addHeader(stringDecrypt("", 0x6c), WebSettings.getDefaultUserAgent(context));
            // Passes mode 0 here and 1 in runLoadMore to mark which action started the request.
            // The header value is the device's default WebView user agent.
            request.build().enqueue(new LanzouResultHandler(this, binding, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void runLoadMore(FragmentAppListBinding binding, RefreshLayout refreshLayout) {
        try {
            // page is a string, so it is parsed, incremented and stored back: "2" becomes "3". If
            // page is null or not numeric, this throws NumberFormatException before any request is
            // sent.
            page = String.valueOf(Integer.parseInt(page) + 1);
            HttpRequest request = new HttpRequest();
            request.url = str;
            request.addHeader(stringDecrypt("", 0x6c), WebSettings.getDefaultUserAgent(requireContext()));
            request.build().enqueue(new LanzouResultHandler(this, binding, 1));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Ends the load-more footer as failed so it does not keep spinning.
            refreshLayout.finishLoadMore(false);
        }

    }

    static void onRefreshClick(FragmentAppListBinding binding, View view) {
        binding.layout.setVisibility(View.GONE);
        binding.srl.autoRefresh();
    }


    /**
     * Left empty because loading starts from the auto refresh in onInitView.
     */
    @Override
    public void lazyLoad() {
    }

    /**
     * Turns a string of character pairs into bytes, undoes a chained XOR, and builds a String from
     * the result. Each pair gives a high and a low nibble from the position of each character in a
     * lookup alphabet. An odd trailing character is dropped because half rounds down. Any failure,
     * including input too short for one byte, lands in the catch, which prints the trace and
     * returns an empty string.
     */
    public static String stringDecrypt(String string, int before) {
        try {
            int half = string.length();
            half /= 2;

            byte[] newString = new byte[half];
            char[] chars = string.toCharArray();

            // 每两个字符还原为一个字节
            for (int i = 0; i < half; i++) {
                int a = "".indexOf(chars[2 * i]) << 4;
                int b = "".indexOf(chars[2 * i + 1]);

                newString[i] = (byte) (a | b);
            }
            // 逐字节异或链解码
            byte[] test = new byte[newString.length];
            // With before = 0x6c, the key A is 0x6c ^ 0x79 = 0x15. For bytes {0x10, 0x20}, test[0]
            // = 3 ^ 0x10 = 0x13, then test[1] = 0x13 ^ 0x20 ^ 0x15 = 0x26.
            byte A = (byte) (before ^ 0x79);
            byte B = (byte) (3 ^ newString[0]);
            test[0] = B;
            for (int i = 1; i < newString.length; i++) {
                // Each output byte depends on the one before it, so bytes must be decoded in order
                // from index 0.
                B = (byte) (B ^ newString[i] ^ A);
                test[i] = B;
            }

            String decryptString = new String(test, "");
            return decryptString;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * These accessors take the fragment explicitly. getFolder, getListmap and getList return the
     * live lists, so changes made through them show up in what runRefresh clears.
     */
    public static String getStr(AppListLanzouFragment fragment) {return fragment.str;}
    public static String getLinkType(AppListLanzouFragment fragment) {return fragment.linkType;}
    public static void setLinkType(AppListLanzouFragment fragment, String linkType) {fragment.linkType = linkType;}
    public static String getFolderId(AppListLanzouFragment fragment) {return fragment.folderId;}
    public static void setFolderId(AppListLanzouFragment fragment, String folderId) {fragment.folderId = folderId;}
    public static String getUserId(AppListLanzouFragment fragment) {return fragment.userId;}
    public static void setUserId(AppListLanzouFragment fragment, String userId) {fragment.userId = userId;}
    public static String getPage(AppListLanzouFragment fragment) {return fragment.page;}
    public static void setPage(AppListLanzouFragment fragment, String page) {fragment.page = page;}
    public static String getReply(AppListLanzouFragment fragment) {return fragment.reply;}
    public static void setReply(AppListLanzouFragment fragment, String reply) {fragment.reply = reply;}
    public static String getTitle(AppListLanzouFragment fragment) {return fragment.title;}
    public static void setTitle(AppListLanzouFragment fragment, String title) {fragment.title = title;}
    public static String getKey(AppListLanzouFragment fragment) {return fragment.key;}
    public static void setKey(AppListLanzouFragment fragment, String key) {fragment.key = key;}
    public static String getParentId(AppListLanzouFragment fragment) {return fragment.parentId;}
    public static void setParentId(AppListLanzouFragment fragment, String parentId) {fragment.parentId = parentId;}
    public static ArrayList<HashMap<String, Object>> getFolder(AppListLanzouFragment fragment) {return fragment.folder;}
    public static ArrayList<HashMap<String, Object>> getListmap(AppListLanzouFragment fragment) {return fragment.listmap;}
    public static HashMap<String, Object> getMap(AppListLanzouFragment fragment) {return fragment.map;}
    public static void setMap(AppListLanzouFragment fragment, HashMap<String, Object> map) {fragment.map = map;}
    public static ArrayList<HashMap<String, Object>> getList(AppListLanzouFragment fragment) {return fragment.list;}
    public static void setList(AppListLanzouFragment fragment, ArrayList<HashMap<String, Object>> list) {fragment.list = list;}
}
