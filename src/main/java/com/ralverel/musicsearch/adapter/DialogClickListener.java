/*
 * Routes a click on one of an AlertDialog's buttons back to DownloadAdapter, carrying the adapter,
 * the dialog and the entity the dialog was opened for.
 */
package com.ralverel.musicsearch.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.common.AbsEntity;

public final class DialogClickListener implements View.OnClickListener {
    public final int button;
    public final DownloadAdapter adapter;
    public final AlertDialog dialog;
    public final AbsEntity entity;

    public DialogClickListener(DownloadAdapter adapter, AlertDialog dialog, AbsEntity entity, int button) {
        this.button = button;
        this.adapter = adapter;
        this.dialog = dialog;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        // Only button value 0 confirms; every other value, negatives included, goes to cancel, so
        // a new button needs its own branch before this else.
        if (button == 0) {
            DownloadAdapter.confirm(adapter, dialog, entity, view);
        } else {
            DownloadAdapter.cancel(adapter, dialog, entity, view);
        }
    }
}
