package com.just.agentweb;

import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb's WebViewClient: the platform client; after interceptUnkownUrl() a link
 * with a scheme the WebView can't load is not followed.
 */
public class WebViewClient extends android.webkit.WebViewClient {
    boolean interceptUnknownUrl;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return interceptUnknownUrl && !URLUtil.isNetworkUrl(request.getUrl().toString());
    }
}
