/*
 * Receives the clicked row's map when its more button is pressed.
 */
package com.ralverel.music.adapter;

import java.util.HashMap;

public interface OnMoreClickListener {
    void onMoreClick(HashMap row);
}
