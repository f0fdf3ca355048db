/*
 * Shows a pull-to-refresh list whose data comes from an HTTP request to the address passed in the
 * constructor. A refresh empties the working lists, seeds the shown list with the pinned top
 * entries, and enqueues a request handled by AppListTask in mode 0. Load-more bumps the page
 * counter and enqueues the same address in mode 1. The getters, setters and static accessors
 * expose the fragment's lists, map and paging strings to code outside it. lazyLoad does nothing,
 * so the first load starts from onInitView through autoRefresh.
 */
package com.ralverel.musicsearch.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentAppListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest;

public class AppListFragment extends BaseFragment<FragmentAppListBinding> {
    private int position;
    private String str;
    private HashMap<String,Object> map = new HashMap<>();
    /**
     * Backing data for the shown list; refreshList rebuilds it starting from app_top.
     */
    private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String,Object>> folder = new ArrayList<>();
    private ArrayList<HashMap<String,Object>> list = new ArrayList<>();
    private String rep;
    private String lx;
    private String t;
    private String k;
    /**
     * Page number kept as a string. loadNextPage parses and increments it, so it must hold a
     * decimal integer before the first load-more.
     */
    private String pg;
    private String up;
    private ArrayList<HashMap<String,Object>> app_top = new ArrayList<>();
    private HashMap<String,Object> map1 = new HashMap<>();
    private ArrayList<HashMap<String,Object>> listmap1 = new ArrayList<>();
    private String fid;
    private String uid;

    @Override
    public void lazyLoad() {}

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding binding, FragmentActivity context) {
        // Keeps up to 9999 off-screen item views cached instead of rebinding them.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> refreshList(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadNextPage(binding, refreshLayout));
        // Starts a refresh with no delay, which fires refreshList through the listener set just
        // above.
        binding.srl.autoRefresh(0);
        binding.sx.setOnClickListener(v -> hideLayoutAndRefresh(binding, v));
    }

    /**
     * Bound to the sx view: hides the layout view and triggers a fresh refresh.
     */
    static void hideLayoutAndRefresh(FragmentAppListBinding binding, View v) {
        binding.layout.setVisibility(View.GONE);
        binding.srl.autoRefresh();
    }

    /**
     * refreshLayout is not finished here; only the enqueued AppListTask, given mode 0, receives
     * the response.
     */
    void refreshList(FragmentAppListBinding binding,RefreshLayout refreshLayout) {
        listmap.clear();
        list.clear();
        folder.clear();
        // Pinned entries go in first, so they head the list after every refresh. Their references
        // are copied into listmap, which stays a separate list from app_top.
        listmap.addAll(app_top);
        // Tell the list on screen it was emptied before anything scrolls it
        if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
        try {
            HttpRequest request = new HttpRequest();
            request.url = str;
            // Sends the WebView default user agent under a header whose name comes from
            // stringDecrypt. This uses the fragment's context field, while loadNextPage uses
            // requireContext().
            request.addHeader(stringDecrypt("",87),WebSettings.getDefaultUserAgent(context));
            request.build().enqueue(new AppListTask(this, binding, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void loadNextPage(FragmentAppListBinding binding,RefreshLayout refreshLayout){
        try {
            // Example: pg "3" becomes "4" before the request. A null or non-numeric pg throws
            // NumberFormatException, which ends the load-more with a failure result.
            pg = String.valueOf(Integer.parseInt(pg)+1);
            HttpRequest request = new HttpRequest();
            request.url = str;
            request.addHeader(stringDecrypt("",87),WebSettings.getDefaultUserAgent(requireContext()));
            request.build().enqueue(new AppListTask(this, binding, 1));
        } catch (NumberFormatException e) {e.printStackTrace(); refreshLayout.finishLoadMore(false);}
    }

    /**
     * Same decoding scheme as in AllToolFragment but with other constants: the first byte is XORed
     * with 107 and the chain key is key XOR 44, which for key 87 is 123.
     */
    public static String stringDecrypt(String dataHex, int key){
    	try{
    		int len=dataHex.length()/2;byte[] bytes=new byte[len];
    		char[] chars=dataHex.toCharArray();
    		for(int i=0;i<len;i++){
    			bytes[i]=(byte)((("").indexOf(chars[2*i]) << 4)|("").indexOf(chars[2*i + 1]));
    		}
    		byte xorKey=(byte)(key ^ 44);
            byte decrypted = (byte) (bytes[0] ^ 107);
            bytes[0] = decrypted;
            for (int i = 1; i < len; i++) {
                decrypted = (byte) (decrypted ^ bytes[i] ^ xorKey);
                bytes[i] = (byte) decrypted;
            }
            return new String(bytes,"");
    	}catch(Exception e){
            e.printStackTrace();
        }
    	return "";
    }

    /**
     * folder becomes the request address str. top is kept by reference as app_top, so changes the
     * caller makes to it show up in the next refresh.
     */
    public AppListFragment(String folder, int position,ArrayList<HashMap<String,Object>> top) {
        super();
        this.str = folder;
        this.position = position;
        this.app_top=top;
    }

    public String getStr() {return str;}
    public String getLx() {return lx;}
    public void setLx(String lx) {this.lx = lx;}
    public String getFid() {return fid;}
    public void setFid(String fid) {this.fid = fid;}
    public String getUid() {return uid;}
    public void setUid(String uid) {this.uid = uid;}
    public String getPg() {return pg;}
    public void setPg(String pg) {this.pg = pg;}
    public String getRep() {return rep;}
    public void setRep(String rep) {this.rep = rep;}
    public String getT() {return t;}
    public void setT(String t) {this.t = t;}
    public String getK() {return k;}
    public void setK(String k) {this.k = k;}
    public String getUp() {return up;}
    public void setUp(String up) {this.up = up;}
    public ArrayList<HashMap<String,Object>> getFolder() {return folder;}
    public ArrayList<HashMap<String,Object>> getListmap() {return listmap;}
    /**
     * These static accessors hand out the fragment's own objects, so callers that mutate them
     * change what the list shows. setMap and setList replace the objects outright.
     */
    public static ArrayList<HashMap<String,Object>> getListmap(AppListFragment fragment) {return fragment.listmap;}
    public static HashMap<String,Object> getMap(AppListFragment fragment) {return fragment.map;}
    public static void setMap(AppListFragment fragment, HashMap<String,Object> map) {fragment.map = map;}
    public static ArrayList<HashMap<String,Object>> getList(AppListFragment fragment) {return fragment.list;}
    public static void setList(AppListFragment fragment, ArrayList<HashMap<String,Object>> list) {fragment.list = list;}
}
