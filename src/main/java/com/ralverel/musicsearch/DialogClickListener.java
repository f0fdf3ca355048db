package com.ralverel.musicsearch;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final AlertDialog dialog;
    public final DialogInterface dialogInterface;
    public final String[] items;

    public DialogClickListener(DialogInterface dialogInterface, AlertDialog alertDialog, StartActivity startActivity, String[] strArr) {
        this.activity = startActivity;
        this.dialog = alertDialog;
        this.dialogInterface = dialogInterface;
        this.items = strArr;
    }

    @Override
    public final void onClick(View view) {
        StartActivity.invokeSwitchItemConfirm(this.activity, this.dialog, this.dialogInterface, this.items, view);
    }
}
