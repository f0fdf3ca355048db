package com.ralverel.musicsearch.fragment;

import android.view.View;

/**
 * One listener class covers two home clicks. Mode 0 opens the news page; any other value opens the
 * notice page.
 */
public final class HomeOneClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeOneFragment fragment;

    public HomeOneClickListener(HomeOneFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                fragment.openNewsPage(view);
                break;
            default:
                fragment.openNoticePage(view);
                break;
        }
    }
}
