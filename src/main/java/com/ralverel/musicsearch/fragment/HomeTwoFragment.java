/*
 * Builds a three-page tabbed pager on the first lazy load: two HotToolFragment pages around an
 * AllToolFragment, each paired with a title from stringDecrypt. The pager keeps every page alive
 * off screen, and a TabLayoutMediator labels each tab from the titles list by position. onInitView
 * sets the collapsing toolbar title before any of this runs.
 */
package com.ralverel.musicsearch.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.musicsearch.adapter.ViewPager2Adapter;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentHomeTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class HomeTwoFragment extends BaseFragment<FragmentHomeTwoBinding> {

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Filled in the same order as titles, so pager position i matches titles entry i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    // Tab 标题
    private List<String> titles = new ArrayList<>();
    @Override
    public void lazyLoad() {
        // 构建 Fragment
        HotToolFragment hotToolFragment = new HotToolFragment();
        titles.add(stringDecrypt("", 56));
        fragments.add(hotToolFragment);
        AllToolFragment allToolFragment = new AllToolFragment();
        titles.add(stringDecrypt("", 56));
        fragments.add(allToolFragment);
        HotToolFragment blankFragment = new HotToolFragment();
        titles.add(stringDecrypt("", 56));
        fragments.add(blankFragment);

        // Starts a delayed transition on the root so the layout changes caused by attaching the
        // adapter are animated.
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        ViewPager2Adapter mAdapter = new ViewPager2Adapter(context, fragments);
        // The limit equals the page count (3), so once a page is created it stays attached and is
        // not rebuilt while swiping.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // 绑定 adapter
        binding.viewPager.setAdapter(mAdapter);
        //Tab 与 ViewPager2 二次关联
        new TabLayoutMediator(binding.tab, binding.viewPager, (tab, position) -> {
            //设置 Tab 标题
            bindTabTitle(this, tab, position);
        }).attach();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeTwoBinding binding, FragmentActivity context) {
        binding.ctl.setTitle(stringDecrypt("", 56));
    }
    /**
     * Uses the same scheme as the other fragments' helpers: hex pairs are looked up in HEX, the
     * first byte is XORed with seed 0x7B, and each later byte with xorKey and the previous output
     * byte. With key 56 (0x38), xorKey is 0x38 ^ 0x35 = 0x0D. Any failure is printed and an empty
     * string is returned.
     */
    public static String stringDecrypt(String encrypted, int key) {
        try {
            byte[] encryptedData = new byte[encrypted.length() / 2];
            final String HEX = "";

            for (int i = 0; i < encryptedData.length; i++) {
                encryptedData[i] = (byte) ((HEX.indexOf(encrypted.charAt(i * 2)) << 4) |
                        HEX.indexOf(encrypted.charAt(i * 2 + 1)));
            }

            byte prevByte = (byte) 0x7B;
            byte xorKey = (byte) (key ^ 0x35);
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
    /**
     * Static bridge that lets the mediator lambda reach this instance's titles.
     */
    public static void bindTabTitle(HomeTwoFragment targetFragment, TabLayout.Tab tab, int position) {
        targetFragment.applyTabTitle(tab, position);
    }
    private void applyTabTitle(TabLayout.Tab tab, int position) {
        // position comes from the mediator and stays within titles, because the adapter has one
        // page per title.
        tab.setText(titles.get(position));
    }
}
