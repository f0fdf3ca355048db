/*
 * Checks a host name with the default HttpsURLConnection verifier, which is captured once when the
 * class loads. Later changes to the default are not seen.
 */
package com.ralverel.musicsearch.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 类名 PlatformHostnameVerifier.java:主机名验证
 * <p>
 * 功能简介：按平台默认规则验证主机名
 */
public final class PlatformHostnameVerifier implements HostnameVerifier {

    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Rejects when no default was captured, or when delegating would call back into this
        // class.
        if (PLATFORM_VERIFIER == null || PLATFORM_VERIFIER instanceof PlatformHostnameVerifier) {
            return false;
        }
        return PLATFORM_VERIFIER.verify(hostname, session);
    }

}
