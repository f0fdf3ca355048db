/*
 * Wallpaper search screen: setup styles the system bars, fills a two-entry mode dropdown and
 * attaches listener objects to the toolbar, the button and the pull-to-refresh layout. A search
 * hides the keyboard and starts a refresh when the query is non-empty. Refresh and load-more each
 * read the query and the chosen mode, then reset or advance the paging offset. Each builds a
 * request URL from the query and offset and enqueues one of four callback classes chosen by mode
 * and by refresh versus load-more. Static bridge methods give those helper classes access to the
 * private methods and the shared map and list fields.
 */
package com.ralverel.musicsearch.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityWallpaperSearchBinding;
import com.ralverel.musicsearci.R;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest;

public class WallpaperSearchActivity extends BaseActivity<ActivityWallpaperSearchBinding> {

    private HashMap<String,Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Paging offset of the latest request: a refresh sets it to 0 and each load-more adds 30.
     */
    private int offset = 0;
    /**
     * Holds the mode chosen on the latest refresh or load-more, and is true until the first
     * request is made.
     */
    private boolean vertical = true;

    @Override
    public void initActivity(Bundle _savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(R.color.color_surface);
        // uiMode 33 为夜间模式
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 2));
        binding.ctl.setSubtitle(stringDecrypt("", 2));
        binding.toolbar.setNavigationOnClickListener(new WallpaperClickListener(this, 0));
        // Lets up to 9999 off-screen item views stay cached, so scrolling back to a row does not
        // rebind it.
        binding.rv.setItemViewCacheSize(9999);
        String[] modes = new String[]{stringDecrypt("", 2), stringDecrypt("", 2)};
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.spinner_dropdown_item, modes);
        binding.textInputEditText2.setAdapter(adapter);
        binding.fab.setOnClickListener(new WallpaperClickListener(this, 1));
        binding.srl.setOnRefreshListener(new WallpaperSearchRefreshListener(this));
        binding.srl.setOnLoadMoreListener(new WallpaperSearchRefreshListener(this));
    }

    private void goBack(View _view) {
        onBackPressed();
    }

    private void search(View _view) {
        com.gyf.immersionbar.ImmersionHelpers.hideKeyboard(context);
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText1.getText()))) {
            // Starts the layout's refresh with no delay, which fires its registered refresh
            // listener.
            binding.srl.autoRefresh(0);
        } else {
            Toast.makeText(context, stringDecrypt("", 2), Toast.LENGTH_SHORT).show();
        }
    }

    private void refresh(RefreshLayout refreshLayout) {
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText1.getText()))) {
            // The assignment inside the condition stores the spinner comparison in vertical and
            // then branches on it, so the field always matches the mode of the request just sent.
            if ((vertical = String.valueOf(binding.textInputEditText2.getText()).equals(stringDecrypt("", 2)))) {
                // Setting the offset to 0 makes every refresh fetch the first page again.
                offset = 0;
                HttpRequest.Call call = new HttpRequest(stringDecrypt("", 2) + binding.textInputEditText1.getText() + stringDecrypt("", 2) + offset + stringDecrypt("", 2), null, null)
                        .build();
                call.enqueue(new WallpaperSearchVerticalRefreshCallback(WallpaperSearchActivity.this));
            } else {
                offset = 0;
                HttpRequest.Call call = new HttpRequest(stringDecrypt("", 2) + binding.textInputEditText1.getText() + stringDecrypt("", 2) + offset + stringDecrypt("", 2), null, null)
                        .build();
                call.enqueue(new WallpaperSearchHorizontalRefreshCallback(WallpaperSearchActivity.this));
            }
        } else {
            // With an empty query no request is sent, so the refresh is ended as failed and the
            // spinner stops.
            refreshLayout.finishRefresh(false);
        }
    }

    private void loadMore(RefreshLayout refreshLayout) {
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText1.getText()))) {
            if ((vertical = String.valueOf(binding.textInputEditText2.getText()).equals(stringDecrypt("", 2)))) {
                // The offset moves forward before the request is sent: the first load-more after a
                // refresh asks for 30, the next for 60.
                offset = offset + 30;
                HttpRequest.Call call = new HttpRequest(stringDecrypt("", 2) + binding.textInputEditText1.getText() + stringDecrypt("", 2) + offset + stringDecrypt("", 2), null, null)
                        .build();
                call.enqueue(new WallpaperSearchVerticalMoreCallback(WallpaperSearchActivity.this));
            } else {
                offset = offset + 30;
                HttpRequest.Call call = new HttpRequest(stringDecrypt("", 2) + binding.textInputEditText1.getText() + stringDecrypt("", 2) + offset + stringDecrypt("", 2), null, null)
                        .build();
                call.enqueue(new WallpaperSearchHorizontalMoreCallback(WallpaperSearchActivity.this));
            }
        } else {
            // An empty query ends the load-more as failed without sending a request.
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * These static bridges let the listener and callback classes in this package call the private
     * methods and read or replace the private fields; the setters swap in a whole new object
     * rather than copying into the old one.
     */
    public static void loadMore(WallpaperSearchActivity source, RefreshLayout item) {
        source.loadMore(item);
    }


    public static void refresh(WallpaperSearchActivity source, RefreshLayout layout) {
        source.refresh(layout);
    }


    public static ArrayList getListmap1(WallpaperSearchActivity source) {
        return source.listmap1;
    }


    public static ArrayList getListmap(WallpaperSearchActivity source) {
        return source.listmap;
    }


    public static HashMap getMap(WallpaperSearchActivity source) {
        return source.map;
    }


    public static void setListmap1(WallpaperSearchActivity source, ArrayList listmap1) {
        source.listmap1 = listmap1;
    }


    public static void search(WallpaperSearchActivity source, View view) {
        source.search(view);
    }


    public static void setMap(WallpaperSearchActivity source, HashMap map) {
        source.map = map;
    }


    public static void setListmap(WallpaperSearchActivity source, ArrayList listmap) {
        source.listmap = listmap;
    }


    public static void goBack(WallpaperSearchActivity source, View view) {
        source.goBack(view);
    }

    /**
     * Reads the input two characters at a time, taking each character's position in a lookup
     * string as one half of a byte, then undoes a chained XOR on those bytes.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            // 将十六进制字符串转换为字节数组
            int len = str.length() / 2;
            final char[] chars = str.toCharArray();
            final byte[] bytes = new byte[len];

            // Each pair forms one byte: the first character's index fills the high four bits and
            // the second's the low four, so the output length is half the input length.
            for (int i = 0; i < len; i++) {
                // 解析为字节值
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }

            // 初始化文件密钥
            byte fileKey = (byte) (key ^ 111);

            // 解密字节
            byte prevChar = (byte) (bytes[0] ^ 0x3c);
            // The first byte is XORed with the fixed mask 0x3c alone and starts the chain.
            bytes[0] = prevChar;
            // The file key is key XOR 111, so key 2 gives 109. Each later byte is XORed with that
            // key and with the previous decoded byte, which makes every byte depend on the one
            // before it.
            for (int j = 1; j < len; j++) {
                bytes[j] = (byte) (bytes[j] ^ fileKey ^ prevChar);
                prevChar = bytes[j];
            }

            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception, including an input under two characters that leaves the array empty
            // so that reading bytes[0] fails, is printed here.
            e.printStackTrace();
        }
        // Reached only after an exception, so callers get an empty string in place of an error.
        return "";
    }
}
