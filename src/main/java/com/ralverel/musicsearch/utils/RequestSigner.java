package com.ralverel.musicsearch.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Turns the query part of a song-link request into the form the request carries: its UTF-8 bytes
 * in Base64, on one line.
 */
public final class RequestSigner {
    public static String sign(String query) {
        return Base64.encodeToString(query.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
