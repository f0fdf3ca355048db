/*
 * Reports a tap on an item: its view, position and data.
 */
package com.ralverel.musicsearch.base;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position, Object data);
}
