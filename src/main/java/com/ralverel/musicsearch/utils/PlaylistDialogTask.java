/*
 * Turns a response into a single-choice dialog. onSuccess parses the text as a JSON map, takes a
 * nested map from it and then a song map, and reads one field as a string. For each marker that
 * string contains, it adds a display label and a matching request value. The positive button gets
 * a PlaylistClickListener holding the values and both maps. Both onSuccess and onFailure dismiss
 * the loading dialog shown before the request.
 */
package com.ralverel.musicsearch.utils;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionHelpers;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Type 1 makes parse return the response text, which onSuccess reads as JSON.
 */
public final class PlaylistDialogTask extends RequestTask {
    public final Context context;
    public final View view;

    public PlaylistDialogTask(Context context, CoordinatorLayout coordinatorLayout) {
        super(1);
        this.context = context;
        this.view = coordinatorLayout;
    }

    /**
     * Hides RequestTask.decodeHexXor with the same scheme but key 44 and first-byte mask 119, so
     * calls in this class and through PlaylistDialogTask references use these constants. Any
     * exception gives an empty string.
     */
    public static String decodeHexXor(String hexInput) {
        try {
            int len = hexInput.length() / 2;
            char[] hex = hexInput.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                // A character outside lowercase 0-9a-f makes indexOf return -1, which garbles that
                // byte instead of throwing.
                int high = "0123456789abcdef".indexOf(hex[i * 2]);
                int low = "0123456789abcdef".indexOf(hex[i * 2 + 1]);
                bytes[i] = (byte) ((high << 4) | low);
            }
            byte key = 44;
            bytes[0] = (byte) (bytes[0] ^ 119);
            for (int i = 1; i < len; i++) {
                // bytes[i - 1] already holds the decoded value, so an error in one input byte
                // carries into every byte after it.
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    @Override
    public final void onSuccess(int code, Object result) {
        String response = (String) result;
        // Closed before parsing, so the loading dialog goes away even when parsing below fails.
        ImmersionHelpers.loadingDialog.dismiss();
        try {
            HashMap body = new Gson().fromJson(response, new PlaylistResponseType().getType());
            // Re-serialising and re-parsing turns Gson's own nested map into a HashMap. A missing
            // key gives null, toJson writes "null", fromJson returns null, and the next get throws
            // the NullPointerException caught below.
            HashMap data = new Gson().fromJson(new Gson().toJson(body.get(decodeHexXor("13293939"))), new PlaylistDataType().getType());
            HashMap song = new Gson().fromJson(new Gson().toJson(data.get(decodeHexXor("04302d25222b2425"))), new PlaylistSongType().getType());
            // contains below is a substring test on this text, so a marker matches anywhere in it,
            // including inside a longer token.
            String qualities = String.valueOf(song.get(decodeHexXor("1125313320392b")));
            ArrayList<String> labels = new ArrayList<>();
            ArrayList<String> values = new ArrayList<>();
            // The checks run in a fixed order, so labels and values stay index-aligned and the
            // options always appear in this order.
            if (qualities.contains(decodeHexXor("36212626212e"))) {
                labels.add(decodeHexXor("915d1b6a473e9e6726212e"));
                values.add(decodeHexXor("452e2c2c"));
            }
            if (qualities.contains(decodeHexXor("3a314f57"))) {
                labels.add(decodeHexXor("9e6e1f515a3e806c316f"));
                values.add(decodeHexXor("442d2e772a316f"));
            }
            if (qualities.contains(decodeHexXor("3a314f2e2f26"))) {
                labels.add(decodeHexXor("916a0b4e4e2d876c316f"));
                values.add(decodeHexXor("462f26"));
            }
            if (qualities.contains(decodeHexXor("362c2e5b20"))) {
                labels.add(decodeHexXor("917f184a5e3c84602c2e"));
                values.add(decodeHexXor("4320"));
            }
            String[] items = labels.toArray(new String[0]);
            // With no option offered nothing is checked, so the positive button sends no request.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(decodeHexXor("93701f4f792c"), new PlaylistClickListener(this, context, values, song, data, view)).setNegativeButton(decodeHexXor("9246355c7c12"), null).setSingleChoiceItems(items, items.length > 0 ? 0 : -1, null).create();
            dialog.setTitle(decodeHexXor("9e5a007770306d452543410e"));
            dialog.show();
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // Integer division comes first. For example, 1080 px gives 108 * 9 = 972 px, and 1085
            // px also gives 972 px.
            attributes.width = (this.context.getResources().getDisplayMetrics().widthPixels / 10) * 9;
            dialog.getWindow().setAttributes(attributes);
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure() {
        ImmersionHelpers.loadingDialog.dismiss();
    }
}
