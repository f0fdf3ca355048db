package androidx.constraintlayout.motion.widget;

import android.content.Context;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.musicsearch.activity.ShortVideoActivity;
import com.ralverel.musicsearch.activity.ShortVideoLinkCallback;
import com.ralverel.musicsearch.activity.ShortVideoRequestCallback;
import com.ralverel.musicsearch.adapter.NewAdapter;
import com.ralverel.musicsearch.fragment.HomeOneFragment;
import com.ralverel.musicsearch.fragment.HomeOneDataTask;

import http.HttpRequest;

/**
 * A Runnable whose kind selects one of the actions below. The two arguments are cast per kind, so
 * a mismatched type fails with ClassCastException only when run() executes, not at construction.
 */
public final class ufeddu628u640u642_2 implements Runnable {
    public final int غﻝزث;
    public final Object ﺹﻅﻍز;
    public final Object ﺝمحﺯ;

    /**
     * Kinds 19 to 22 have their own case. Any other value does nothing.
     */
    public ufeddu628u640u642_2(int kind, Object firstArg, Object secondArg) {
        this.غﻝزث = kind;
        this.ﺹﻅﻍز = firstArg;
        this.ﺝمحﺯ = secondArg;
    }

    @Override
    public final void run() {
        // Case 19 passes this as 0.
        int checkpoint = 0;
        switch (this.غﻝزث) {
            case 19: {
                com.ralverel.musicsearch.activity.ShortVideoRequestCallback holder11 =
                        (com.ralverel.musicsearch.activity.ShortVideoRequestCallback) this.ﺹﻅﻍز;
                String content = (String) this.ﺝمحﺯ;
                Context context = ((ShortVideoActivity) holder11.target).context;
                // One request is sent for each piece of the split string, and each callback
                // receives the holder and its raw piece.
                for (java.lang.String s : com.gyf.immersionbar.ufeafu643u639u636_2.substringBetween(content,
                                ShortVideoRequestCallback.decodeHexXor("77100c08"),
                                "")
                        .split(ShortVideoRequestCallback.decodeHexXor("77100c08"))) {
                    java.lang.String requestUrl =
                            (ShortVideoRequestCallback.decodeHexXor("77100c08")
                                    + s
                                    .replace(ShortVideoRequestCallback.decodeHexXor("43"),
                                            "")).trim();
                    new HttpRequest(
                            requestUrl,
                            null, null)
                            .build()
                            .enqueue(new ShortVideoLinkCallback(
                                    holder11,
                                    s,
                                    checkpoint));
                }
                break;
            }
            case 20: {
                com.ralverel.musicsearch.activity.ShortVideoRequestCallback holder3 =
                        (com.ralverel.musicsearch.activity.ShortVideoRequestCallback) this.ﺹﻅﻍز;
                String value = (String) this.ﺝمحﺯ;
                holder3.getClass();
                String requestUrl2 = (ShortVideoRequestCallback.decodeHexXorFirst("6b7f6367")
                        + value.replace(ShortVideoRequestCallback.decodeHexXorFirst("5f"),
                                "")).trim();
                new HttpRequest(
                        requestUrl2,
                        null, null)
                        .build()
                        .enqueue(new ShortVideoLinkCallback(
                                holder3, value,
                                1));
                break;
            }
            case 21: {
                HomeOneDataTask data = (HomeOneDataTask) this.ﺹﻅﻍز;
                java.util.ArrayList<java.util.HashMap<java.lang.String,
                        java.lang.Object>> songs = (java.util.ArrayList<java.util.HashMap<java.lang.String, java.lang.Object>>) this.ﺝمحﺯ;
                data.getClass();
                java.util.ArrayList<java.util.HashMap<java.lang.String,
                        java.lang.Object>> subset = new java.util.ArrayList<>();
                // Keeps at most the first three entries. Ten songs give three items, and two songs
                // give both.
                for (int i4 = 0; i4 < songs.size(); i4++) {
                    if (i4 < 3) {
                        subset.add(songs.get(i4));
                    }
                }
                com.ralverel.musicsearch.base.BaseAdapter<java.util.HashMap<java.lang.String,
                        java.lang.Object>> adapter4 =
                        new com.ralverel.musicsearch.adapter.NewAdapter(subset);
                adapter4.setOnItemClickListener(new com.ralverel.musicsearch.activity.ListItemClickListener(
                        6, data));
                // The adapter is built on the calling thread, but kind 22 attaches it through
                // runOnUiThread, because views may only be changed on the main thread.
                data.fragment.context.runOnUiThread(new ufeddu628u640u642_2(22, data, adapter4));
                break;
            }
            case 22: {
                HomeOneDataTask task = (HomeOneDataTask) this.ﺹﻅﻍز;
                NewAdapter adapter3 = (NewAdapter) this.ﺝمحﺯ;
                HomeOneFragment frag2 = task.fragment;
                // The transition must begin before setAdapter so that the layout change it causes
                // is animated.
                TransitionManager.beginDelayedTransition(((com.ralverel.musicsearch.databinding.FragmentHomeOneBinding) frag2.binding)
                        .getRoot(), new AutoTransition());
                ((com.ralverel.musicsearch.databinding.FragmentHomeOneBinding) frag2.binding).newRv
                        .setAdapter(adapter3);
                break;
            }
        }
    }
}
