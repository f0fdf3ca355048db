/*
 * Passes an AlertDialog's show event back to the code that built the dialog, so button wiring can
 * happen once the dialog's buttons exist. The constructor stores the owner, the dialog and a
 * serializable payload. onShow casts the owner and payload according to index and hands them, with
 * the DialogInterface it receives, to a static entry point on the owner's class.
 */
package com.ralverel.musicsearch;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.common.AbsEntity;
import com.ralverel.musicsearch.adapter.DownloadAdapter;

import java.io.Serializable;

// Shared show listener; index selects whether the owner is a StartActivity (0) or a DownloadAdapter
public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final int index;
    public final Object owner;
    public final AlertDialog dialog;
    public final Serializable data;

    public DialogShowListener(Object owner, AlertDialog dialog, Serializable data, int index) {
        this.index = index;
        this.owner = owner;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Index 0 expects a String array of URLs as data; a mismatched owner or payload fails here
        // with ClassCastException.
        switch (index) {
            case 0:
                StartActivity startActivity = (StartActivity) owner;
                String[] switchUrlArray = (String[]) data;

                StartActivity.invokeSwitchDialogShow(dialogInterface, dialog, startActivity, switchUrlArray);
                break;
            // Every non-zero index takes this branch, so its owner must be a DownloadAdapter and
            // its data an AbsEntity.
            default:
                DownloadAdapter downloadAdapter = (DownloadAdapter) owner;
                AbsEntity downloadEntity = (AbsEntity) data;

                DownloadAdapter.showDownloadDialog(downloadAdapter, dialog, downloadEntity, dialogInterface);
                break;
        }
    }
}
