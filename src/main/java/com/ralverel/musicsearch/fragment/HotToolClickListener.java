/*
 * Click listener whose fixed mode picks one of three static HotToolFragment handlers, each given
 * the fragment and the clicked view. 0 calls onMusicClick, 1 calls onShortVideoClick, and any
 * other value calls onWallpaperClick.
 */
package com.ralverel.musicsearch.fragment;

import android.view.View;

public final class HotToolClickListener implements View.OnClickListener {
    public final int mode;
    public final HotToolFragment fragment;

    public HotToolClickListener(HotToolFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                HotToolFragment.onMusicClick(fragment, v);
                break;
            case 1:
                HotToolFragment.onShortVideoClick(fragment, v);
                break;
            default:
                HotToolFragment.onWallpaperClick(fragment, v);
                break;
        }
    }
}
