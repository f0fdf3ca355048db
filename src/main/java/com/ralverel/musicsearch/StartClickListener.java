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
        StartActivity startActivity;
        StartActivity startActivity2;
        switch (this.type) {
            case 0:
                startActivity = this.activity;
                StartActivity.invokeExitApp(startActivity, view);
                break;

            default:
                startActivity2 = this.activity;
                StartActivity.invokeOpenBrowserLink(startActivity2, view);
        }
    }
}
