/*
 * Receives page-title callbacks from the web view and copies each title onto the browser
 * activity's toolbar once the base class has handled it.
 */
package com.ralverel.musicsearch.activity;

import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

public final class BrowserChromeClient extends WebChromeClient {
    public final BrowserActivity activity;

    public BrowserChromeClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        activity.binding.toolbar.setTitle(title);
    }
}
