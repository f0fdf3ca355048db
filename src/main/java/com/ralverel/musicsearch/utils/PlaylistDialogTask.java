package com.ralverel.musicsearch.utils;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ufeafu643u639u636_2;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Type 1 makes parse return the response text, which onResult reads as JSON.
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
     * This hides the parent method and uses different constants, so a string encoded for one class
     * does not decode with the other.
     */
    public static String decodeHexXor(String hexInput) {
        try {
            int len = hexInput.length() / 2;
            char[] hex = hexInput.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(hex[i * 2]);
                int low = "0123456789abcdef".indexOf(hex[i * 2 + 1]);
                bytes[i] = (byte) ((high << 4) | low);
            }
            byte key = 44;
            bytes[0] = (byte) (bytes[0] ^ 119);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    @Override
    public final void onSuccess(int i, Object obj) {
        String str = (String) obj;
        Context context = this.context;
        // The progress dialog is dismissed first, so it closes even if parsing fails.
        ufeafu643u639u636_2.loadingDialog.dismiss();
        try {
            HashMap fromJson1 = (HashMap) new Gson().fromJson(str, new Utils$2$1().getType());
            // Each nested value is serialised back to JSON and parsed again to get a map.
            HashMap fromJson2 = (HashMap) new Gson().fromJson(new Gson().toJson(fromJson1.get(decodeHexXor("13293939"))), new Utils$2$2().getType());
            HashMap hashMap = (HashMap) new Gson().fromJson(new Gson().toJson(fromJson2.get(decodeHexXor("04302d25222b2425"))), new Utils$2$3().getType());
            String valueOf = String.valueOf(hashMap.get(decodeHexXor("1125313320392b")));
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            // The two lists stay index-aligned: label i in the first matches request value i in
            // the second, and only markers found in the value add an option.
            if (valueOf.contains(decodeHexXor("36212626212e"))) {
                arrayList.add(decodeHexXor("915d1b6a473e9e6726212e"));
                arrayList2.add(decodeHexXor("452e2c2c"));
            }
            if (valueOf.contains(decodeHexXor("3a314f57"))) {
                arrayList.add(decodeHexXor("9e6e1f515a3e806c316f"));
                arrayList2.add(decodeHexXor("442d2e772a316f"));
            }
            if (valueOf.contains(decodeHexXor("3a314f2e2f26"))) {
                arrayList.add(decodeHexXor("916a0b4e4e2d876c316f"));
                arrayList2.add(decodeHexXor("462f26"));
            }
            if (valueOf.contains(decodeHexXor("362c2e5b20"))) {
                arrayList.add(decodeHexXor("917f184a5e3c84602c2e"));
                arrayList2.add(decodeHexXor("4320"));
            }
            String[] strArr = (String[]) arrayList.toArray(new String[0]);
            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
            String decodedPositive = decodeHexXor("93701f4f792c");
            Context currentContext = this.context;
            View currentView = this.view;
            // With no option offered nothing is checked, so the positive button sends no request.
            AlertDialog alertDialogCreate = materialAlertDialogBuilder.setPositiveButton(decodedPositive, new PlaylistClickListener(this, currentContext, arrayList2, hashMap, fromJson2, currentView)).setNegativeButton(decodeHexXor("9246355c7c12"), null).setSingleChoiceItems(strArr, strArr.length > 0 ? 0 : -1, null).create();
            alertDialogCreate.setTitle(decodeHexXor("9e5a007770306d452543410e"));
            alertDialogCreate.show();
            WindowManager.LayoutParams layoutParamsAttributes = alertDialogCreate.getWindow().getAttributes();
            // 90% of screen width, with division first: 1080 px gives 108 * 9 = 972.
            layoutParamsAttributes.width = (this.context.getResources().getDisplayMetrics().widthPixels / 10) * 9;
            // Applied after show() so the window's layout parameters are updated in place.
            alertDialogCreate.getWindow().setAttributes(layoutParamsAttributes);
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure() {
        ufeafu643u639u636_2.loadingDialog.dismiss();
    }
}
