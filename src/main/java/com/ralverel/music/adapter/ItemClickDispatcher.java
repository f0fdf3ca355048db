/*
 * Routes one view click to one of three handlers, chosen by the type fixed at construction, and
 * passes along the adapter, item data and position captured when the listener was created.
 */
package com.ralverel.music.adapter;

import android.view.View;

import com.ralverel.musicsearch.base.BaseAdapter;

import java.util.HashMap;

/**
 * 构造参数说明：
 * type: 区分不同的点击分支：
 *   0 — MusicAdapter 的点击处理
 *   1 — MusicBangListAdapter 的点击处理
 *   其它 — BaseAdapter 的通用条目点击处理
 */
public final class ItemClickDispatcher implements View.OnClickListener {
    public final BaseAdapter adapter;
    public final Object data;
    public final int position;
    public final int type;

    public ItemClickDispatcher(BaseAdapter adapter, Object data, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 and 1 cast the adapter to a concrete subclass and the data to HashMap, so they
        // throw ClassCastException at click time unless the caller paired them correctly; any
        // other type goes to the static BaseAdapter item handler.
        switch (type) {
            case 0:
                ((MusicAdapter) adapter).onMoreClick((HashMap) data, position, view);
                break;
            case 1:
                ((MusicBangListAdapter) adapter).onMoreClick((HashMap) data, position, view);
                break;
            default:
                BaseAdapter.onItemClick(adapter, data, position, view);
                break;
        }
    }
}
