/*
 * Handles the string responses of short-video requests, with type picking the branch. Types 0 and
 * 1 look for a decoded marker in the response. They then either pass the work to new threads
 * running TaggedRunnable, or hide the activity's linear row and show a toast. Any other type gives
 * the shared MediaService player a substring of the response as its data source. onSuccess always
 * routes to handleResponse, while onFailure only closes the shared loading dialog, and only for
 * types 0 and 1. The hex-encoded markers and messages are turned back into text by three decoders
 * that differ only in their two XOR constants.
 */
package com.ralverel.musicsearch.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.motion.widget.TaggedRunnable;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.music.notification.MediaService;
import com.ralverel.musicsearch.utils.RequestTask;

import java.io.IOException;

public final class ShortVideoRequestCallback extends RequestTask {
    // Selects which response this callback handles; target is the object it works on
    public final int type;
    public final Object target;

    // Decodes a hex string whose bytes are XOR-chained with a fixed key
    public static String decodeHexXor(String str) {
        try {
            // Two hex characters make one byte, so a trailing odd character is ignored; a
            // one-character or null string also ends in the catch and returns "".
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            int i = 0;
            while (i < length) {
                // indexOf knows only lowercase digits: "a5" gives (10 << 4) | 5 = 165, while "A5"
                // gets -1 for A and, after masking, 245 with no error.
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i * 2) + 1])) & 0xFF);
                i++;
            }
            // Each later byte is XORed with the decoded byte before it and 12, so decoding runs
            // strictly left to right. Empty input throws on bytes[0] and returns "".
            bytes[0] = (byte) ((bytes[0] ^ 31) & 0xFF);
            for (int j = 1; j < length; j++) {
                int prev = j - 1;
                // bytes[prev] is already decoded, so one wrong byte spoils every byte after it;
                // the & 255 masks only trim the int before the cast.
                bytes[j] = (byte) ((((bytes[prev] ^ bytes[j]) ^ 12) & 255) & 255);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Parses and chains like decodeHexXor but with 3 for the first byte and 99 in the chain, so a
     * string encoded for one decoder does not read with another.
     */
    public static String decodeHexXorFirst(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            int i = 0;
            while (i < length) {
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i * 2) + 1])) & 0xFF);
                i++;
            }
            bytes[0] = (byte) ((bytes[0] ^ 3) & 0xFF);
            for (int j = 1; j < length; j++) {
                int prev = j - 1;
                bytes[j] = (byte) ((((bytes[prev] ^ bytes[j]) ^ 99) & 255) & 255);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same scheme again, with 21 for the first byte and 97 in the chain.
     */
    public static String decodeHexXorThird(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            int i = 0;
            while (i < length) {
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i * 2) + 1])) & 0xFF);
                i++;
            }
            bytes[0] = (byte) ((bytes[0] ^ 21) & 0xFF);
            for (int j = 1; j < length; j++) {
                int prev = j - 1;
                bytes[j] = (byte) ((((bytes[prev] ^ bytes[j]) ^ 97) & 255) & 255);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(int code, Object data) {
        // All types reach handleResponse; data that is not a String throws ClassCastException
        // here, outside any catch.
        switch (this.type) {
            case 0:
                handleResponse((String) data);
                break;
            case 1:
                handleResponse((String) data);
                break;
            default:
                handleResponse((String) data);
                break;
        }
    }

    @Override
    public final void onFailure() {
        // Other types do nothing on failure, just as handleResponse's default path never touches
        // the dialog.
        switch (this.type) {
            case 0:
                ImmersionHelpers.loadingDialog.dismiss();
                break;
            case 1:
                ImmersionHelpers.loadingDialog.dismiss();
                break;
        }
    }

    public ShortVideoRequestCallback(int type, Object target) {
        super(1);
        this.type = type;
        this.target = target;
    }

    public final void handleResponse(String response) {
        switch (type) {
            case 0:
                // Closed before the check so it goes away on every outcome of this branch.
                ImmersionHelpers.loadingDialog.dismiss();
                try {
                    // A null response throws at contains and ends in the catch, which repeats the
                    // no-marker fallback.
                    if (response.contains(decodeHexXor("77100c08"))) {
                        // The response is processed on a thread of its own instead of the calling
                        // thread.
                        new Thread(new TaggedRunnable(19, this, response)).start();
                    } else {
                        // View.INVISIBLE hides the row but keeps its layout space.
                        TransitionManager.beginDelayedTransition(((ShortVideoActivity) target).binding.getRoot(), new AutoTransition());
                        ((ShortVideoActivity) target).binding.linear.setVisibility(View.INVISIBLE);
                        Toast.makeText(((ShortVideoActivity) target).context, decodeHexXor("f74308497402794d1955501d"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Same fallback as the else branch, so any exception in the try looks to the
                    // user like a missing marker.
                    ShortVideoActivity shortVideoActivity = (ShortVideoActivity) target;
                    TransitionManager.beginDelayedTransition(shortVideoActivity.binding.getRoot(), new AutoTransition());
                    shortVideoActivity.binding.linear.setVisibility(View.INVISIBLE);
                    Toast.makeText(shortVideoActivity.context, decodeHexXor("f74308497402794d1955501d"), Toast.LENGTH_SHORT).show();
                }
                return;
            case 1:
                ImmersionHelpers.loadingDialog.dismiss();
                try {
                    if (response.contains(decodeHexXorFirst("6b7f6367"))) {
                        ShortVideoActivity shortVideoActivity = (ShortVideoActivity) target;
                        Context context = shortVideoActivity.context;
                        // split reads the decoded marker as a regular expression and drops
                        // trailing empty pieces.
                        String[] pieces = ImmersionHelpers.substringBetween(response, decodeHexXorFirst("6b7f6367"), "").split(decodeHexXorFirst("6b7f6367"));
                        int length = pieces.length;
                        int index = 0;
                        while (index < length) {
                            // Each piece gets its own thread, so n pieces start n threads with no
                            // set order.
                            new Thread(new TaggedRunnable(20, this, pieces[index])).start();
                            index++;
                        }
                    } else {
                        TransitionManager.beginDelayedTransition(((ShortVideoActivity) target).binding.getRoot(), new AutoTransition());
                        ((ShortVideoActivity) target).binding.linear.setVisibility(View.INVISIBLE);
                        Toast.makeText(((ShortVideoActivity) target).context, decodeHexXorFirst("eb2c67261b6d1622763a3f72"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ShortVideoActivity shortVideoActivity = (ShortVideoActivity) target;
                    TransitionManager.beginDelayedTransition(shortVideoActivity.binding.getRoot(), new AutoTransition());
                    shortVideoActivity.binding.linear.setVisibility(View.INVISIBLE);
                    Toast.makeText(shortVideoActivity.context, decodeHexXorFirst("eb2c67261b6d1622763a3f72"), Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                try {
                    // The player is shared, and setDataSource throws IllegalStateException unless
                    // it is idle; that and IOException are only printed, and this path leaves the
                    // loading dialog alone.
                    MediaPlayer player = MediaService.getPlayer();
                    player.setDataSource(ImmersionHelpers.substringBetween(response, decodeHexXorThird("60667f30"), decodeHexXorThird("1f")));
                    // prepareAsync returns at once while the player prepares in the background.
                    MediaService.getPlayer().prepareAsync();
                } catch (IllegalStateException | IOException e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
