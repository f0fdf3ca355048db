/*
 * Click listener that bundles a dialog, its DialogInterface, the item array and the owning
 * StartActivity. On each click it forwards all four, plus the clicked view, to the static
 * StartActivity.invokeSwitchItemConfirm.
 */
package com.ralverel.musicsearch;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final AlertDialog dialog;
    public final DialogInterface dialogInterface;
    public final String[] items;

    public DialogClickListener(DialogInterface dialogInterface, AlertDialog dialog, StartActivity activity, String[] items) {
        this.activity = activity;
        this.dialog = dialog;
        this.dialogInterface = dialogInterface;
        this.items = items;
    }

    /**
     * Holds no logic of its own. Any change to confirm behaviour belongs in
     * StartActivity.invokeSwitchItemConfirm.
     */
    @Override
    public final void onClick(View view) {
        StartActivity.invokeSwitchItemConfirm(this.activity, this.dialog, this.dialogInterface, this.items, view);
    }
}
