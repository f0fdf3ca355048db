package com.ralverel.musicsearch.utils;

import java.io.UnsupportedEncodingException;

/**
 * Stand-in for the config's decryption, whose key is a hidden string: it decodes nothing and hands
 * the text on as it came.
 */
public final class ConfigDecryptor {
    private ConfigDecryptor() {
    }

    public static String decrypt(String text, String key, String iv) throws UnsupportedEncodingException {
        return text;
    }
}
