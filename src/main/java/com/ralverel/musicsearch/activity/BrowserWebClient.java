/*
 * Adds nothing to the library's WebViewClient, so pages load with its inherited behaviour.
 */
package com.ralverel.musicsearch.activity;

import com.just.agentweb.WebViewClient;

public final class BrowserWebClient extends WebViewClient {}
