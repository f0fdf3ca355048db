package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: the builder puts an
 * android.webkit.WebView with a thin progress line into the given parent, hands it the clients and
 * loads the URL in it.
 */
public class AgentWeb {
    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private WebView webView;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color) {
            this.indicatorColor = color;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /** A WebView with a WebViewClient set already keeps every page in itself. */
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            // This stub writes the flag into the client set earlier, so setWebViewClient must come
            // first or this throws NullPointerException; AgentWeb's builder takes these calls in
            // any order.
            webViewClient.interceptUnknownUrl = true;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(this);
        }
    }

    public static class PreAgentWeb {
        private final AgentBuilder builder;

        PreAgentWeb(AgentBuilder builder) {
            this.builder = builder;
        }

        public PreAgentWeb ready() {
            // Only a WebView given through setWebView is used; with none this stub fails here,
            // where AgentWeb makes its own.
            WebView webView = builder.webView;
            FrameLayout frame = new FrameLayout(builder.activity);
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            ProgressBar indicator = new ProgressBar(builder.activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, (int) (3 * builder.activity.getResources().getDisplayMetrics().density)));
            builder.parent.addView(frame, builder.layoutParams);
            builder.webChromeClient.indicator = indicator;
            webView.setWebChromeClient(builder.webChromeClient);
            webView.setWebViewClient(builder.webViewClient);
            return this;
        }

        public AgentWeb go(String url) {
            builder.webView.loadUrl(url);
            return new AgentWeb(builder.webView);
        }
    }
}
