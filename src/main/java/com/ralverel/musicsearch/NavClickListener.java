/*
 * Handles taps on the start screen's navigation controls and picks the action by mode. Mode 0
 * builds a URI from a StartActivity.peizhi entry and fires an intent whose action comes from
 * StartResponseHandler.decodeHexXor. Any other mode cancels the activity's timer and then opens
 * MusicSearchActivity.
 */
package com.ralverel.musicsearch;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralverel.music.activity.MusicSearchActivity;

public final class NavClickListener implements View.OnClickListener {
    public final int mode;
    public final StartResponseHandler handler;

    public NavClickListener(StartResponseHandler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                try {
                    // String.valueOf turns a missing map entry into the text "null" instead of
                    // throwing; a failing start, such as no activity found, is only printed.
                    Uri uri = Uri.parse(String.valueOf(StartActivity.peizhi.get(StartResponseHandler.decodeHexXor(""))));
                    Intent intent = new Intent();
                    intent.setAction(StartResponseHandler.decodeHexXor(""));
                    intent.setData(uri);
                    handler.activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                StartActivity activity = handler.activity;
                // Cancelling first discards the scheduled timer task so it cannot act on this
                // screen after navigation.
                StartActivity.getTimer(activity).cancel();
                activity.startActivity(new Intent(activity.context, MusicSearchActivity.class));
                return;
        }
    }
}
