/*
 * Forwards clicks to ShortVideoActivity's back or search handler, picked by the index given at
 * construction.
 */
package com.ralverel.musicsearch.activity;

import android.view.View;

public final class ShortVideoClickListener implements View.OnClickListener {
    public final int index;
    public final ShortVideoActivity activity;
    public ShortVideoClickListener(ShortVideoActivity shortvideoactivity, int index) {
        this.index = index;
        activity = shortvideoactivity;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 means back; any other index means search.
        switch (index) {
            case 0 -> activity.onBackClick(view);
            default -> activity.onSearchClick(view);
        }
    }
}
