/*
 * Builds a tabbed pager of app-list pages the first time the fragment is lazily loaded. Entries
 * come from two sources: a list held in StartActivity.peizhi and a JSON list saved in private
 * SharedPreferences. Each configured entry becomes an AppListFragment and each saved entry an
 * AppListLanzouFragment, in that order, with the tab titles collected alongside. A
 * TabLayoutMediator then reads titles by position, and only tabs past the configured entries get a
 * long-click listener. Keys and text are produced at run time by stringDecrypt.
 */
package com.ralverel.musicsearch.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.reflect.TypeToken;
import com.ralverel.musicsearch.StartActivity;
import com.ralverel.musicsearch.adapter.LanZouViewPager2Adapter;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentHomeThreeBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class HomeThreeFragment extends BaseFragment<FragmentHomeThreeBinding> {
    /**
     * Saved entries read from preferences; their pages and titles come after every configured
     * entry.
     */
    private ArrayList<HashMap<String, Object>> lanzoubd = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> lanzoufl = new ArrayList<>();
    /**
     * mFragments and titles are filled in the same order, so index i in each matches pager page i,
     * which applyTabTitle relies on.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private LanZouViewPager2Adapter mAdapter;
    /**
     * Configured entries; its size marks the position where the saved-entry tabs begin.
     */
    private ArrayList<HashMap<String, Object>> lanzou=new ArrayList<>();
    @SuppressLint("ResourceType")
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void lazyLoad() {
        // Round-trips the peizhi value through Gson to turn whatever object it holds into a typed
        // list of string-keyed maps.
        lanzou=new Gson().fromJson(new Gson().toJson(StartActivity.peizhi.get(stringDecrypt("", 89))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // Reads the saved JSON from private preferences, passing a default for when no value has
        // been stored yet.
        lanzoubd = new Gson().fromJson(context.getSharedPreferences(stringDecrypt("", 89), Context.MODE_PRIVATE).getString(stringDecrypt("", 89), stringDecrypt("", 89)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // Combined list of both sources, configured entries first.
        lanzoufl.addAll(lanzou);
        lanzoufl.addAll(lanzoubd);
        for(int i=0;i<lanzou.size();i++){
            // Each configured page gets a title, its index and its nested item list, which is
            // again converted by a Gson round-trip.
            mFragments.add(new AppListFragment(String.valueOf(lanzou.get(i).get(stringDecrypt("", 89))),i,new Gson().fromJson(new Gson().toJson(lanzou.get(i).get(stringDecrypt("", 89))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType())));
            titles.add(String.valueOf(lanzou.get(i).get(stringDecrypt("", 89))));
        }
        for(int i=0;i<lanzoubd.size();i++){
            mFragments.add(new AppListLanzouFragment(String.valueOf(lanzoubd.get(i).get(stringDecrypt("", 89)))));
            titles.add(String.valueOf(lanzoubd.get(i).get(stringDecrypt("", 89))));
        }
        mAdapter = new LanZouViewPager2Adapter(context, mFragments);
        // OFFSCREEN_PAGE_LIMIT_DEFAULT leaves off-screen page retention to RecyclerView's own
        // caching, unlike HomeTwoFragment, which keeps every page.
        binding.viewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // 绑定 adapter
        binding.viewPager.setAdapter(mAdapter);
        // The mediator asks for a title for each position as it builds the tabs; the two listed
        // exception types are printed instead of ending the load.
        try {
            //Tab 与 ViewPager2 二次关联
            new TabLayoutMediator(binding.tab, binding.viewPager, (tab, position) -> {
                //设置 Tab 标题
                bindTabTitle(this, tab, position);
            }).attach();
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeThreeBinding binding, FragmentActivity context) {
        binding.ctl.setTitle(stringDecrypt("", 89));
        // handleMenuItem returns false, so every menu click is reported as not handled.
        binding.toolbar.setOnMenuItemClickListener(HomeThreeFragment::handleMenuItemClick);
    }

    // Long presses on tabs are left unconsumed.
    private static boolean consumeLongClick(View view) {
        return false;
    }

    private static boolean handleMenuItem(MenuItem item) {
        return false;
    }

    /**
     * Turns pairs of characters into bytes by looking each one up in the HEX alphabet, high nibble
     * first, then undoes a chained XOR. Any exception is printed, and an empty string is returned
     * instead of being thrown.
     */
    public static String stringDecrypt(String encrypted, int key) {
        try {
            byte[] encryptedData = new byte[encrypted.length() / 2];
            final String HEX = "";

            for (int i = 0; i < encryptedData.length; i++) {
                encryptedData[i] = (byte) ((HEX.indexOf(encrypted.charAt(i * 2)) << 4) |
                        HEX.indexOf(encrypted.charAt(i * 2 + 1)));
            }

            // The first byte is XORed with a fixed seed only; each later byte is XORed with xorKey
            // and with the previous output byte, so the bytes must be processed in order. With key
            // 89 (0x59), xorKey is 0x59 ^ 0x5D = 0x04.
            byte prevByte = (byte) 0x58;
            byte xorKey = (byte) (key ^ 0x5D);
            encryptedData[0] = (byte) (prevByte ^ encryptedData[0]);
            prevByte = encryptedData[0];

            for (int i = 1; i < encryptedData.length; i++) {
                encryptedData[i] = (byte) (encryptedData[i] ^ xorKey ^ prevByte);
                prevByte = encryptedData[i];
            }

            return new String(encryptedData, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    public static boolean onViewLongClick(View view) {return consumeLongClick(view);}
    public static boolean handleMenuItemClick(MenuItem item) {return handleMenuItem(item);}
    /**
     * Static bridge that lets the mediator lambda reach this instance's titles.
     */
    public static void bindTabTitle(HomeThreeFragment targetFragment, TabLayout.Tab tab, int position) {
        targetFragment.applyTabTitle(tab, position);
    }
    private void applyTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
        tab.view.setTooltipText(null);
        // Tabs past the configured entries belong to the saved entries
        if(position>(lanzou.size()-1)){
            // Example: with 3 configured entries, positions 3 and above get the listener.
            tab.view.setOnLongClickListener(HomeThreeFragment::onViewLongClick);
        }
    }

}
