/*
 * Forwards clicks from DebugActivity views to one of its two static handlers, picked by a
 * construction-time index.
 */
package com.ralverel.musicsearch.activity;

import android.view.View;

public final class DebugClickListener implements View.OnClickListener {
    public final int index;
    public final DebugActivity activity;
    public DebugClickListener(DebugActivity debugactivity, int index) {
        this.index = index;
        activity = debugactivity;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 reaches the navigation handler; every other index falls to the FAB handler.
        switch (index) {
            case 0 -> DebugActivity.onNavigationClick(activity, view);
            default -> DebugActivity.onFabClick(activity, view);
        }
    }
}
