/*
 * In-app web browser screen built on AgentWeb. initActivity styles the system bars and toolbar,
 * creates an AgentWeb view inside the binding's web container, loads the URL taken from an intent
 * extra and tunes its zoom and viewport settings. The options menu reloads the page, copies the
 * current URL to the clipboard or hands it to an external VIEW intent. Back steps through web
 * history before finishing, and onDestroy destroys the WebView. Menu titles, the extra key, the
 * service name and the intent action all come from stringDecrypt at runtime.
 */
package com.ralverel.musicsearch.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.color.MaterialColors;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityBrowserBinding;
import com.ralverel.musicsearci.R;

import java.util.Objects;

public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {
    /**
     * Assigned only in initActivity. The menu, back and destroy handlers dereference it, so they
     * assume initActivity has run.
     */
    private AgentWeb mAgentWeb;
    private WebViewClient mWebViewClient = new BrowserWebClient();
    private final WebChromeClient mWebChromeClient = new BrowserChromeClient(this);

    /**
     * Static bridge that forwards a click to finishActivity.
     */
    public static void onNavigationClick(BrowserActivity activity, View view) {
        activity.finishActivity(view);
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
            // Every call here passes 87, giving 0x57 ^ 0x6A = 0x3D.
            byte keyByte = (byte) (key ^ 106);
            byte prev = (byte) (bytes[0] ^ 98);
            bytes[0] = prev;
            for (int j = 1; j < bytes.length; j++) {
                prev = (byte) (prev ^ bytes[j] ^ keyByte);
                bytes[j] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.color_background);
        // uiMode 33 equals UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL (0x20 | 0x01). Dark icons are
        // used unless uiMode is exactly that value.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        ((ActivityBrowserBinding) this.binding).toolbar.setTitle(R.string.app_name);
        setSupportActionBar(((ActivityBrowserBinding) this.binding).toolbar);
        // Throws if the toolbar did not become the support action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ((ActivityBrowserBinding) this.binding).toolbar.setNavigationOnClickListener(new androidx.navigation.TaggedClickListener(9, this));
        ((ActivityBrowserBinding) this.binding).toolbar.setOverflowIcon(ContextCompat.getDrawable(this.context, R.drawable.icon_more_vert));
        // The web view fills its parent, and its progress indicator uses the theme primary colour.
        // Other-page opening is set to DISALLOW and unknown URL schemes are intercepted. ready()
        // then yields the loader used by go().
        AgentWeb.PreAgentWeb ready = AgentWeb.with(this.context).setAgentWebParent(this.binding.web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator(MaterialColors.getColor(this.context, R.attr.colorPrimary, R.color.color_primary)).setWebChromeClient(this.mWebChromeClient).setWebViewClient(this.mWebViewClient).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW).interceptUnkownUrl().setWebView(new AgentWebView(this.context)).createAgentWeb().ready();
        String stringExtra = getIntent().getStringExtra(stringDecrypt("", 87));
        this.mAgentWeb = ready.go(stringExtra);
        this.mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.mAgentWeb.getWebCreator().getWebView().getSettings().setBuiltInZoomControls(true);
        this.mAgentWeb.getWebCreator().getWebView().getSettings().setDisplayZoomControls(false);
        this.mAgentWeb.getWebCreator().getWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        this.mAgentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
        this.mAgentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);
        // An initial scale of 1 together with wide viewport and overview mode lets wide pages
        // start zoomed out to the screen width.
        this.mAgentWeb.getWebCreator().getWebView().setInitialScale(1);
    }

    @Override
    @SuppressLint({"MissingSuperCall"})
    public void onBackPressed() {
        // Back first walks the WebView's history and finishes only when there is nothing left to
        // go back to.
        if (this.mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            this.mAgentWeb.getWebCreator().getWebView().goBack();
        } else {
            supportFinishAfterTransition();
        }
    }

    public void finishActivity(View view) {
        supportFinishAfterTransition();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Ids 0, 1 and 2 must match the branches in onOptionsItemSelected. Refresh always shows;
        // the other two sit in the overflow.
        menu.add(0, 0, 0, stringDecrypt("", 87)).setIcon(R.drawable.icon_refresh).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 1, 0, stringDecrypt("", 87)).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 2, 0, stringDecrypt("", 87)).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The ifs are separate, but the ids are distinct, so at most one branch runs per
        // selection.
        if (itemId == 0) {
            this.mAgentWeb.getWebCreator().getWebView().reload();
        }
        if (itemId == 1) {
            // The cast assumes the decrypted service name resolves to the clipboard service.
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(stringDecrypt("", 87));
            ClipData newPlainText = ClipData.newPlainText(stringDecrypt("", 87), this.mAgentWeb.getWebCreator().getWebView().getUrl());
            clipboardManager.setPrimaryClip(newPlainText);
            Toast.makeText(this.context, stringDecrypt("", 87), Toast.LENGTH_SHORT).show();
        }
        if (itemId == 2) {
            // Guards against the external intent failing, for example when no app can handle the
            // URL.
            try {
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 87));
                intent.setData(Uri.parse(this.mAgentWeb.getWebCreator().getWebView().getUrl()));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released with the
        // screen.
        this.mAgentWeb.getWebCreator().getWebView().destroy();
        super.onDestroy();
    }
}
