/*
 * One listener class serves two StartActivity buttons, chosen by the type code given at
 * construction.
 */
package com.ralverel.musicsearch;

import android.view.View;

public final class StartClickListener implements View.OnClickListener {
    public final int type;
    public final StartActivity activity;

    public StartClickListener(StartActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 exits the app. Every other value, not only 1, falls to the default branch and
        // opens the browser link.
        switch (this.type) {
            case 0:
                StartActivity.invokeExitApp(activity, view);
                break;

            default:
                StartActivity.invokeOpenBrowserLink(activity, view);
        }
    }
}
