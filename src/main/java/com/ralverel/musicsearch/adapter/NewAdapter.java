/*
 * Binds each map to an ItemNewBinding row, using the map's value as the title text.
 */
package com.ralverel.musicsearch.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemNewBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The daily news items of the home tab, one title per row.
 */
public class NewAdapter extends BaseAdapter<HashMap<String, Object>> {

    public NewAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Every row shares view type 0, so every position inflates the same binding class.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemNewBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> onBindData) {
        ((ItemNewBinding) binding).title.setText(String.valueOf(item.get("")));
    }
}
