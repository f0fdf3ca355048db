/*
 * Handles the positive button of the choice dialog built in PlaylistDialogTask.onSuccess. It reads
 * the checked list position and returns when none is checked. Otherwise it shows a loading dialog
 * and builds the URL from a decoded prefix plus RequestSigner.sign applied to decoded pieces, the
 * chosen value and one entry of params. It then sends the request asynchronously with a
 * DownloadCallback. The decoded pieces come from PlaylistDialogTask's static decodeHexXor, because
 * the call is made through a reference of that type.
 */
package com.ralverel.musicsearch.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.gyf.immersionbar.ImmersionHelpers;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest;

public final class PlaylistClickListener implements DialogInterface.OnClickListener {
    public final PlaylistDialogTask owner;
    public final Context context;
    /**
     * Request values, one per dialog label and in the same order.
     */
    public final ArrayList names;
    /**
     * The song map parsed in PlaylistDialogTask. One entry goes into the signed query, and the
     * whole map is handed to DownloadCallback.
     */
    public final HashMap params;
    /**
     * The nested map that the song map was read from, passed through unchanged to
     * DownloadCallback.
     */
    public final HashMap extras;
    public final View view;

    public PlaylistClickListener(PlaylistDialogTask parent, Context context, ArrayList names, HashMap params, HashMap extras, View view) {
        this.owner = parent;
        this.context = context;
        this.names = names;
        this.params = params;
        this.extras = extras;
        this.view = view;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Dereferences owner, so a null owner fails here with NullPointerException before any
        // dialog is shown or request is sent.
        owner.getClass();
        int checkedItemPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        // -1 is ListView's invalid position. It is what getCheckedItemPosition returns when no
        // item is checked, for example when the dialog was created with an empty item list.
        if (checkedItemPosition != -1) {
            ImmersionHelpers.showLoadingDialog(context);
            //按所选项拼接请求地址
            String url = owner.decodeHexXor(
            		"1f302c2866392c6e2e21276b69322e346d61216d6e2e21276b716075777a322e34657b60") 
            		+ RequestSigner.sign(
            		owner.decodeHexXor(
            		"022a3a3b63213a6b23263a312a21171a2175213a7a2e3127757a302b302134303b362017123f014736313132323a326920312e617a322e34657c33352a3f3b632536313132323a327930362b3d2a747a302b302134303b362017123f014736313132323a4b07312423202f221c27495c320234372b306b633d37617a6e6e61203b642d372a3f2e2a74213a7e2125397472202d343f3b2a07062b327238683c63") + 
            		names.get(checkedItemPosition) + 
            		owner.decodeHexXor("516c2531332039657726212e333d316f63312c2e6978372175") + params.get(
            		owner.decodeHexXor("1e21")) + 
            		owner.decodeHexXor("517a2e372a31373121687327312a3f393d6f662f24222b17102175213a64273d2f3431357a4632232343662f24222b11162175213a672e272d7475273435"));
            // The checked position indexes names, so the list order must match the dialog items;
            // the pieces are decoded with PlaylistDialogTask's constants.
            // The callback gets the same params, extras and view the dialog was built with.
            new HttpRequest(url, null, null).build().enqueue(new DownloadCallback(this.params, context, this.extras, this.view));
        }
    }
}
