/*
 * Error screen that StartResponseHandler opens after repeated failed configuration loads. It shows
 * the "error" intent extra under a collapsing toolbar, may launch a VIEW intent depending on that
 * extra, and its floating button opens a web page. Both clicks reach the private handlers through
 * DebugClickListener codes 0 and 1 and the static bridges. Going back calls finishAffinity, which
 * closes the rest of the task instead of returning to the start screen.
 */
package com.ralverel.musicsearch.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityDebugBinding;
import com.ralverel.musicsearci.R;

import java.util.Objects;

public class DebugActivity extends BaseActivity<ActivityDebugBinding> {
    /**
     * Static bridges let DebugClickListener reach the private handlers.
     */
    public static void onFabClick(DebugActivity activity, View view) {
        activity.openAppPage(view);
    }

    public static void onNavigationClick(DebugActivity activity, View view) {
        activity.finishActivity(view);
    }

    private void finishActivity(View view) {
        onBackPressed();
    }

    // Decodes a hex string and reverses its chained XOR encoding.
    public static String stringDecrypt(String str, int key) {
        try {
            byte[] bytes = new byte[str.length() / 2];
            char[] charArray = str.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) ("".indexOf(charArray[i * 2]) << 4 | "".indexOf(charArray[(i * 2) + 1]));
            }
            // The caller's key is mixed with a constant, so one input decodes differently per key.
            // For example, key 87 gives 0x57 ^ 0x64 = 0x33.
            byte keyByte = (byte) (key ^ 100);
            byte prev = (byte) (bytes[0] ^ 119);
            bytes[0] = prev;
            for (int j = 1; j < bytes.length; j++) {
                prev = (byte) (prev ^ bytes[j] ^ keyByte);
                bytes[j] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    @SuppressLint({"RestrictedApi"})
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(((ActivityDebugBinding) this.binding).toolbar);
        immersionBar.statusBarColor(R.color.color_surface);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(((ActivityDebugBinding) this.binding).toolbar);
        ((ActivityDebugBinding) this.binding).ctl.setTitle("");
        ((ActivityDebugBinding) this.binding).ctl.setSubtitle("");
        ((ActivityDebugBinding) this.binding).toolbar.setNavigationOnClickListener(new DebugClickListener(this, 0));
        ((ActivityDebugBinding) this.binding).text.setText(getIntent().getStringExtra("error"));
        String stringExtra = getIntent().getStringExtra("error");
        // A missing "error" extra throws here, so every caller must supply it.
        Objects.requireNonNull(stringExtra);
        if (stringExtra.contains("")) {
            // The try keeps the screen up if no app handles the VIEW intent.
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(""));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ((ActivityDebugBinding) this.binding).fab.setOnClickListener(new DebugClickListener(this, 1));
    }

    private void openAppPage(View view) {
        // The query part is fixed: "10001" is appended, followed by the version parameter.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("" + ("10001" + "&version=1"))));
    }

    @Override
    public void onBackPressed() {
        // finishAffinity runs after the normal back handling and closes the activities below this
        // one in the task, so the app exits.
        super.onBackPressed();
        finishAffinity();
    }
}
