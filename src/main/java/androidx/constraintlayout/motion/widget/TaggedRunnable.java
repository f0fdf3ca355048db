/*
 * Runs one of four jobs picked by an integer kind, using two untyped arguments that each case
 * casts to the types it needs. Kinds 19 and 20 build request URLs from a string and enqueue HTTP
 * requests whose ShortVideoLinkCallback gets the search callback, the source string and a mode of
 * 0 or 1. Kind 21 trims a news list, wraps it in an adapter with a click listener, and posts a
 * kind 22 runnable to the UI thread. Kind 22 then shows that adapter in the fragment's list with
 * an animated transition.
 */
package androidx.constraintlayout.motion.widget;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.musicsearch.activity.ListItemClickListener;
import com.ralverel.musicsearch.activity.ShortVideoLinkCallback;
import com.ralverel.musicsearch.activity.ShortVideoRequestCallback;
import com.ralverel.musicsearch.adapter.NewAdapter;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.fragment.HomeOneFragment;
import com.ralverel.musicsearch.fragment.HomeOneDataTask;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest;

/**
 * Arguments are checked only when run() casts them, so arguments that don't match the kind fail
 * there with ClassCastException.
 */
public final class TaggedRunnable implements Runnable {
    public final int kind;
    /**
     * Holds the callback for kinds 19 and 20 and the data task for 21 and 22; second holds a
     * string, the news list or the adapter.
     */
    public final Object first;
    public final Object second;

    /**
     * Kinds 19 to 22 have their own case. Any other value does nothing.
     */
    public TaggedRunnable(int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.first = firstArg;
        this.second = secondArg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 19: {
                ShortVideoRequestCallback searchCallback = (ShortVideoRequestCallback) this.first;
                String content = (String) this.second;
                // One request is sent for each piece of the split string, and each callback
                // receives the search callback and its raw piece.
                for (String piece : ImmersionHelpers.substringBetween(content,
                                ShortVideoRequestCallback.decodeHexXor("77100c08"),
                                "")
                        .split(ShortVideoRequestCallback.decodeHexXor("77100c08"))) {
                    // Prefixes a decoded string to the piece with every match of another decoded
                    // string removed; trim applies to the whole concatenation.
                    String requestUrl =
                            (ShortVideoRequestCallback.decodeHexXor("77100c08")
                                    + piece
                                    .replace(ShortVideoRequestCallback.decodeHexXor("43"),
                                            "")).trim();
                    // Mode 0 in the callback marks requests made per piece, as opposed to mode 1
                    // in kind 20.
                    new HttpRequest(
                            requestUrl,
                            null, null)
                            .build()
                            .enqueue(new ShortVideoLinkCallback(
                                    searchCallback,
                                    piece,
                                    0));
                }
                break;
            }
            case 20: {
                ShortVideoRequestCallback searchCallback = (ShortVideoRequestCallback) this.first;
                String value = (String) this.second;
                // The result is unused, but the call throws NullPointerException at once if the
                // callback is null.
                searchCallback.getClass();
                // Uses decodeHexXorFirst rather than decodeHexXor and sends a single request for
                // the whole value instead of splitting it.
                String requestUrl = (ShortVideoRequestCallback.decodeHexXorFirst("6b7f6367")
                        + value.replace(ShortVideoRequestCallback.decodeHexXorFirst("5f"),
                                "")).trim();
                new HttpRequest(
                        requestUrl,
                        null, null)
                        .build()
                        .enqueue(new ShortVideoLinkCallback(
                                searchCallback, value,
                                1));
                break;
            }
            case 21: {
                HomeOneDataTask task = (HomeOneDataTask) this.first;
                ArrayList<HashMap<String, Object>> news = (ArrayList<HashMap<String, Object>>) this.second;
                task.getClass();
                ArrayList<HashMap<String, Object>> subset = new ArrayList<>();
                // Keeps at most the first three entries. Ten news items give three, and two give
                // both.
                for (int i = 0; i < news.size(); i++) {
                    // The loop still walks the whole list. An empty list yields an empty adapter.
                    if (i < 3) {
                        subset.add(news.get(i));
                    }
                }
                BaseAdapter<HashMap<String, Object>> adapter = new NewAdapter(subset);
                adapter.setOnItemClickListener(new ListItemClickListener(
                        6, task));
                // Only view changes are posted to the UI thread. The adapter built here travels as
                // the second argument of the kind 22 runnable.
                task.fragment.context.runOnUiThread(new TaggedRunnable(22, task, adapter));
                break;
            }
            case 22: {
                HomeOneDataTask task = (HomeOneDataTask) this.first;
                // The cast matches the NewAdapter that kind 21 creates.
                NewAdapter adapter = (NewAdapter) this.second;
                HomeOneFragment fragment = task.fragment;
                // The transition begins before the adapter is set, so the list change is animated.
                TransitionManager.beginDelayedTransition(fragment.binding
                        .getRoot(), new AutoTransition());
                fragment.binding.newRv
                        .setAdapter(adapter);
                break;
            }
        }
    }
}
