/*
 * Gives the item at adapter position 0 three spans and every other item one span in a grid.
 */
package com.ralverel.music.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public HeaderSpanSizeLookup() {
    }

    @Override
    public final int getSpanSize(int position) {
        if (position == 0) {
            return 3;
        }
        return 1;
    }
}
