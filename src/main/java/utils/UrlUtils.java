package utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlUtils {
    private UrlUtils() {
    }

    /** Appends name=value, both URL-encoded, as a query parameter of url. */
    public static String buildUrl(String url, String name, String value) throws UnsupportedEncodingException {
        String separator = url.contains("?") ? "&" : "?";
        return url + separator + URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8");
    }
}
