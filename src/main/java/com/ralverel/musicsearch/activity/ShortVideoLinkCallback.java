package com.ralverel.musicsearch.activity;

import android.app.Activity;

import com.ralverel.musicsearch.utils.RequestTask;

import app.shortvideo.dispatch.SwitchTask;

/**
 * Passes a String[] result to a SwitchTask on the UI thread. The task code is 7 or 8 depending on
 * kind.
 */
public final class ShortVideoLinkCallback extends RequestTask {
    public final int kind;
    public final RequestTask task;
    public final String key;

    /**
     * Taking a ShortVideoRequestCallback here keeps the casts in handleResult valid.
     */
    public ShortVideoLinkCallback(ShortVideoRequestCallback task, String key, int kind) {
        super(0);
        this.kind = kind;
        this.task = task;
        this.key = key;
    }

    @Override
    public final void onSuccess(int code, Object data) {
        // Both branches do the same thing. Data must be a String[], or the cast throws.
        switch (kind) {
            case 0 -> {
                handleResult((String[]) data);
            }
            default -> {
                handleResult((String[]) data);
            }
        }
    }

    public final void handleResult(String[] res) {
        switch (kind) {
            // Kind 0 posts through the ShortVideoActivity itself; any other kind posts through its
            // context field cast to Activity.
            case 0 -> {
                ((ShortVideoActivity) ((ShortVideoRequestCallback) task).target).runOnUiThread(new SwitchTask(this, res, key, 7));
            }
            default -> {
                ((Activity) ((ShortVideoActivity) ((ShortVideoRequestCallback) task).target).context).runOnUiThread(new SwitchTask(this, res, key, 8));
            }
        }
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decodeHexXor(String input) {
        try {
            String hexDigits = "0123456789abcdef";
            final int len = input.length() / 2;
            final char[] chars = input.toCharArray();
            final byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                // Each lowercase hex pair becomes one byte. Other characters give -1 and corrupt
                // it.
                bytes[i] = (byte) (hexDigits.indexOf(chars[pos]) << 4 | hexDigits.indexOf(chars[pos + 1]));
            }
            byte xor = (byte) (bytes[0] ^ 12);
            bytes[0] = xor;
            // Each byte is XORed with the previous decoded byte and with 1; empty input fails at
            // bytes[0] and returns an empty string.
            for (int i = 1; i < bytes.length; i++) {
                xor = (byte) ((bytes[i] ^ xor) ^ 1);
                bytes[i] = xor;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";

        }
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decodeHexXor2(String input) {
        try {
            String hexDigits = "0123456789abcdef";
            final int len = input.length() / 2;
            final char[] chars = input.toCharArray();
            final byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (hexDigits.indexOf(chars[pos]) << 4 | hexDigits.indexOf(chars[pos + 1]));
            }
            // The same scheme as decodeHexXor, with 25 for the first byte and 26 for the chain.
            byte xor = (byte) (bytes[0] ^ 25);
            bytes[0] = xor;
            for (int i = 1; i < bytes.length; i++) {
                xor = (byte) ((bytes[i] ^ xor) ^ 26);
                bytes[i] = xor;
            }
            return new String(bytes, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
            return "";

        }
    }

    /**
     * Failures are ignored, so no SwitchTask is posted.
     */
    @Override
    public final void onFailure() {

    }
}
