/*
 * Click listener whose mode, fixed at construction, picks the handler. 0 calls
 * AppListFragment.hideLayoutAndRefresh and any other value calls
 * AppListLanzouFragment.onRefreshClick, and each handler gets the shared binding and the clicked
 * view.
 */
package com.ralverel.musicsearch.fragment;

import android.view.View;

import com.ralverel.musicsearch.databinding.FragmentAppListBinding;

public final class AppListClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentAppListBinding binding;

    public AppListClickListener(FragmentAppListBinding binding, int mode) {
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                AppListFragment.hideLayoutAndRefresh(binding, v);
                break;
            default:
                AppListLanzouFragment.onRefreshClick(binding, v);
                break;
        }
    }
}
