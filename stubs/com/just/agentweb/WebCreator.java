package com.just.agentweb;

import android.webkit.WebView;

/** Stand-in for AgentWeb's WebCreator: gives the WebView AgentWeb made. */
public interface WebCreator {
    WebView getWebView();
}
