/*
 * One listener class is shared by the back and search buttons of the wallpaper search screen, and
 * it dispatches on the type passed in.
 */
package com.ralverel.musicsearch.activity;

import android.view.View;

public final class WallpaperClickListener implements View.OnClickListener {
    public final int type;
    public final WallpaperSearchActivity activity;

    public WallpaperClickListener(WallpaperSearchActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 goes back, and any other value runs the search, both through the activity's
        // static helpers.
        switch (type) {
            case 0 -> WallpaperSearchActivity.goBack(activity, view);
            default -> WallpaperSearchActivity.search(activity, view);
        }
    }
}
