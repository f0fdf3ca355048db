/*
 * Holder of four public String fields with no behaviour or defaults beyond null.
 */
package com.ralverel.musicsearch.utils;

public final class RequestParams {
    public String query;
    public String header;
    public String path;
    public String token;
}
