/*
 * Timer task that runs on a timer thread and, on each run, posts a StartCountdownRunnable with
 * code 19 onto StartActivity's UI thread, where views may be touched.
 */
package com.ralverel.musicsearch;

import java.util.TimerTask;

public final class StartTimerTask extends TimerTask {
    public final StartActivity activity;

    public StartTimerTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new androidx.constraintlayout.helper.widget.StartCountdownRunnable(19, this));
    }
}
