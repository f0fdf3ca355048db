/*
 * Handles the result of a download request. On success it closes the shared loading dialog, builds
 * a file name from two request parameters and a piece of the response text, creates an Aria
 * download for a URL cut from that response, and shows a Snackbar. On failure it only closes the
 * dialog. Its fixed strings are stored hex-encoded and decoded by decodeHexXor where they are
 * used.
 */
package com.ralverel.musicsearch.utils;

import android.content.Context;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.musicsearci.R;

import java.util.HashMap;

import com.google.android.material.snackbar.Snackbar;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 提交下载任务回调
 */
public final class DownloadCallback extends RequestTask {
    /**
     * params supplies the two name parts, extras is stored on the task as JSON, and view anchors
     * the Snackbar.
     */
    public final HashMap params;
    public final Context context;
    public final HashMap extras;
    public final View view;

    public DownloadCallback(HashMap params, Context context, HashMap extras, View view) {
        super(1);
        this.params = params;
        this.context = context;
        this.extras = extras;
        this.view = view;
    }

    /**
     * Reads two hex digits per byte, so "ab" gives (10 << 4) | 11 = 0xab and an odd trailing digit
     * is dropped. An empty input throws at the first-byte step and returns "" through the catch.
     */
    public static String decodeHexXor(String hexEncoded) {

        try {
            byte stringInBytes[] = new byte[hexEncoded.length() / 2];
            char[] hexChars = hexEncoded.toCharArray();

            //十六进制字符串转换为字节
            for (int i = 0; i < stringInBytes.length; i++) {
                int hexChar1 = "0123456789abcdef".indexOf(hexChars[i * 2]);
                int hexChar2 = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                stringInBytes[i] = (byte) ((hexChar1 << 4) | hexChar2);
            }

            byte key[] = new byte[]{12};
            byte keyLength = 1;

            // The first byte is unmasked with a constant. Each later byte is XORed with the
            // already decoded byte before it and with the only key byte, so the loop must run
            // front to back.
            stringInBytes[0] ^= 0x44;
            //XOR解密
            for (int i = 1; i < stringInBytes.length; i++) {
                stringInBytes[i] ^= stringInBytes[i - 1] ^ key[i % keyLength];
            }

            return new String(stringInBytes, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(int code, Object result) {
        // Throws ClassCastException if the result is not a String.
        String response = (String) result;
        ImmersionHelpers.loadingDialog.dismiss();
        //文件名由两个参数字段（替换或去除部分字符后）与响应中截取的片段拼接而成
        String name = String.valueOf(params.get(decodeHexXor("251f0a11160b")));
        name = name.replace(decodeHexXor("7e"), decodeHexXor("ab5f2b"));
        name = name.replace(decodeHexXor("7b"), decodeHexXor("ab5f2f"));
        name = name.replace(decodeHexXor("6b"), "");
        name = name.replace(decodeHexXor("38"), "");
        String fileName = decodeHexXor("69");

        String secondName = String.valueOf(params.get(decodeHexXor("37100d0525230004")));
        secondName = secondName.replace(decodeHexXor("7e"), decodeHexXor("ab5f2b"));
        secondName = secondName.replace(decodeHexXor("7b"), decodeHexXor("ab5f2f"));
        secondName = secondName.replace(decodeHexXor("6b"), "");
        secondName = secondName.replace(decodeHexXor("38"), "");
        // The name ends with text the server sent, cut between two markers.
        fileName = name + fileName + secondName + decodeHexXor("6a") + ImmersionHelpers.substringBetween(response, decodeHexXor("22051113001945"), decodeHexXor("490b"));

        // A NullPointerException or JsonParseException here is only printed, so no Snackbar
        // appears.
        try {
            //创建下载任务，指定下载地址与保存路径
            Aria.download(context).load(ImmersionHelpers.substringBetween(response, decodeHexXor("310b125d"), decodeHexXor("4e")))
                    .ignoreCheckPermissions()
                    .ignoreFilePathOccupy()
                    .setExtendField((new Gson()).toJson(extras))
                    .setFilePath(storage.StoragePaths.ensureParentDir(storage.StoragePaths.getRootDir() + decodeHexXor("6b") + context.getString(R.string.app_name) + decodeHexXor("6bca7a2056473fb2") + fileName))
                    .create();

            Snackbar notice = Snackbar.make(view, decodeHexXor("a15e09585d0052632649613458503f6f590c546113734505"), Snackbar.LENGTH_LONG);
            notice.setAction(decodeHexXor("a16008645732"), new androidx.navigation.TaggedClickListener(17, context));
            notice.show();
        } catch (NullPointerException | JsonParseException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onFailure() {
        // Without this, a failed request would leave the dialog showing.
        ImmersionHelpers.loadingDialog.dismiss();
    }
}
