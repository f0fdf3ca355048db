/*
 * Long-click listener that returns whatever HomeThreeFragment.onViewLongClick reports for the
 * pressed view, and that value decides whether the long click is consumed.
 */
package com.ralverel.musicsearch.fragment;

import android.view.View;

public final class HomeThreeLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return HomeThreeFragment.onViewLongClick(view);
    }
}
