/*
 * Applies a deferred update to a short-video screen from a link callback, a split response and a
 * parsed string. It returns early unless the first part contains a marker. Otherwise it animates a
 * hidden layout into view, shows a toast, sets the video view's URL from the parsed string, starts
 * playback and gives the two buttons listeners that hold that string. Cases 7 and 8 differ only in
 * the decoder used for their constants and in the listener class.
 */
package app.shortvideo.dispatch;

import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.musicsearch.activity.LinkActionListener;
import com.ralverel.musicsearch.activity.ShortVideoActivity;
import com.ralverel.musicsearch.activity.ShortVideoLinkCallback;
import com.ralverel.musicsearch.activity.ShortVideoRequestCallback;
import com.ralverel.musicsearch.activity.VideoActionClickListener;

/**
 * Runnable that performs one of several deferred actions, chosen by {@code kind},
 * on up to three captured arguments.
 */
public final class SwitchTask implements Runnable {

    /**
     * Selects the action in run(): 7 and 8 pick a case, and any other value does nothing.
     */
    public final int kind;

    /**
     * run() casts these to the types each case expects, so a kind paired with the wrong arguments
     * fails with ClassCastException only at run time.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public SwitchTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                ShortVideoLinkCallback callback = (ShortVideoLinkCallback) first;
                String[] parts = (String[]) second;
                String parsedResult = (String) third;
                // Throws NullPointerException here when the callback is null, before any view is
                // changed.
                callback.getClass();
                // Returns quietly unless the first element of parts contains the decoded marker;
                // an empty parts array throws ArrayIndexOutOfBoundsException instead.
                if (!parts[0].contains(ShortVideoLinkCallback.decodeHexXor("7a1e0c000b"))) {
                    return;
                }
                ShortVideoRequestCallback searchCallback = (ShortVideoRequestCallback) callback.task;
                // Starting the transition before the visibility change below lets that change
                // animate rather than appear at once.
                TransitionManager.beginDelayedTransition(((ShortVideoActivity) searchCallback.target).binding.getRoot(),
                        new AutoTransition());
                ShortVideoActivity activity = (ShortVideoActivity) searchCallback.target;

                activity.binding.linear.setVisibility(View.VISIBLE);
                Toast.makeText(activity.context, ShortVideoLinkCallback.decodeHexXor("e44e0544790f776f19746e14"), Toast.LENGTH_SHORT).show();
                // The URL is the decoded prefix followed by parsedResult with every occurrence of
                // the decoded string removed, and the joined result is trimmed.
                activity.binding.videoview.setUrl((ShortVideoLinkCallback.decodeHexXor("641d0105") +
                        parsedResult.replace(ShortVideoLinkCallback.decodeHexXor("50"), "")).trim());
                activity.binding.videoview.start();
                // Indexes 0 and 1 let one listener class tell the buttons apart while both share
                // the callback and the parsed string.
                activity.binding.button1.setOnClickListener(new LinkActionListener(callback, parsedResult, 0));
                activity.binding.button2.setOnClickListener(new LinkActionListener(callback, parsedResult, 1));
                return;
            }
            case 8: {
                ShortVideoLinkCallback callback = (ShortVideoLinkCallback) first;
                String[] parts = (String[]) second;
                String parsedResult = (String) third;
                callback.getClass();
                // Constants here go through decodeHexXor2, so these hex literals cannot be swapped
                // with those in case 7.
                if (!parts[0].contains(ShortVideoLinkCallback.decodeHexXor2("6f05171b10"))) {
                    return;
                }
                ShortVideoRequestCallback searchCallback = (ShortVideoRequestCallback) callback.task;
                TransitionManager.beginDelayedTransition(((ShortVideoActivity) searchCallback.target).binding.getRoot(),
                        new AutoTransition());
                ShortVideoActivity activity = (ShortVideoActivity) searchCallback.target;
                activity.binding.linear.setVisibility(View.VISIBLE);
                Toast.makeText(activity.context, ShortVideoLinkCallback.decodeHexXor2("f1551e5f62146c74026f750f"), Toast.LENGTH_SHORT).show();
                activity.binding.videoview.setUrl((ShortVideoLinkCallback.decodeHexXor2("71061a1e") +
                        parsedResult.replace(ShortVideoLinkCallback.decodeHexXor2("45"), "")).trim());
                activity.binding.videoview.start();
                activity.binding.button1.setOnClickListener(new VideoActionClickListener(callback, parsedResult, 0));
                activity.binding.button2.setOnClickListener(new VideoActionClickListener(callback, parsedResult, 1));
                return;
            }
        }
    }
}
