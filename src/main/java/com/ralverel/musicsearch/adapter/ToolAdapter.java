package com.ralverel.musicsearch.adapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The tools of a ToolFragment page, each shown as a chip card.
 */
public class ToolAdapter extends ChipAdapter {

    public ToolAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }
}
