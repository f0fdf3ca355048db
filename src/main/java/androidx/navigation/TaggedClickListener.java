/*
 * Dispatches one click to an action chosen by the kind fixed at construction, casting target to
 * whatever that branch needs, so the creator must pair each kind with a matching target or the
 * click fails with ClassCastException.
 */
package androidx.navigation;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralverel.musicsearch.activity.BrowserActivity;
import com.ralverel.musicsearch.activity.DownloadActivity;
import com.ralverel.musicsearch.activity.ShortVideoLinkCallback;
import com.ralverel.musicsearch.activity.ShortVideoRequestCallback;

/**
 * A click listener whose kind selects the action: 9 closes the browser; 11 and 12 (a short-video
 * result) and 17 (a context) open the download manager from a snackbar's action.
 */
public final class TaggedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TaggedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 9:
                ((BrowserActivity) target).finishActivity(view);
                break;
            case 11:
            case 12: {
                // Kinds 11 and 12 reach the Context in two hops: target must be a
                // ShortVideoLinkCallback whose task is a ShortVideoRequestCallback holding a
                // Context.
                Context context = (Context) ((ShortVideoRequestCallback) ((ShortVideoLinkCallback) target).task).target;
                context.startActivity(new Intent(context, DownloadActivity.class));
                break;
            }
            // Every kind other than 9, 11 and 12 lands here, so target must itself be a Context.
            default: {
                Context context = (Context) target;
                context.startActivity(new Intent(context, DownloadActivity.class));
                break;
            }
        }
    }
}
