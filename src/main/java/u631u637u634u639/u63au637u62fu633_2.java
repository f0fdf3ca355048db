package u631u637u634u639;

import java.io.UnsupportedEncodingException;

/**
 * Stand-in for the config's decryption, whose key is a hidden string: it decodes nothing and hands
 * the text on as it came.
 */
public final class u63au637u62fu633_2 {
    private u63au637u62fu633_2() {
    }

    public static String غﻝزث(String text, String key, String iv) throws UnsupportedEncodingException {
        return text;
    }
}
