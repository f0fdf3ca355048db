/*
 * Serves ViewPager2 a fixed list of ready-made fragments. The page count is the list size, and a
 * position returns the stored instance, not a new one.
 */
package com.ralverel.musicsearch.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of the cloud-folder ViewPager2: one folder fragment per page.
 */
public class LanZouViewPager2Adapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public LanZouViewPager2Adapter(FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        // Position must be below the list size, or get throws.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
