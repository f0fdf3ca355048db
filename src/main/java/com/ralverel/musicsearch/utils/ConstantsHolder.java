/*
 * Sets MODE to 0 when the class loads and runs primeStrings on two hex strings. primeStrings turns
 * each pair of hex digits into a byte, XORs the first byte with 81, XORs each later byte with the
 * already decoded byte before it and the key 63, builds a UTF-8 String and discards it.
 */
package com.ralverel.musicsearch.utils;

public abstract class ConstantsHolder {
    public static final int MODE;

    static {
        MODE = 0;
        primeStrings("100e3f1a1e223a");
        primeStrings("102c2437213324362c2825303d28252b3123");
    }

    //解码字符串，结果不保留
    public static void primeStrings(String hexInput) {
        try {
            // len rounds down, so an odd trailing digit is ignored.
            int len = hexInput.length() / 2;
            char[] hex = hexInput.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(hex[i * 2]);
                int low = "0123456789abcdef".indexOf(hex[i * 2 + 1]);
                bytes[i] = (byte) ((high << 4) | low);
            }
            byte key = 63;
            bytes[0] = (byte) (bytes[0] ^ 81);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
