/*
 * One listener class serves two buttons of the photo viewer and picks the action from the type
 * code fixed at construction.
 */
package com.ralverel.musicsearch.activity;

import android.view.View;

public final class PhotoViewClickListener implements View.OnClickListener {
    public final int type;
    public final PhotoViewActivity activity;

    public PhotoViewClickListener(PhotoViewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 opens the downloads screen, and every other value, not just 1, goes back.
        switch (type) {
            case 0 -> activity.openDownloadsScreen(view);
            default -> activity.goBack(view);
        }
    }
}
