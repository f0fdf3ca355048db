/*
 * Handles the reply to StartActivity's configuration request and fills the shared
 * StartActivity.peizhi map. A plain body is decrypted whole; a body carrying "fullMessage" is
 * unwrapped through nested data, file and data fields before its inner string is decrypted. After
 * parsing it starts the root transition, loads the configured image and wires the image click.
 * onFailure and every caught parse or lookup exception add one to the activity's try counter, then
 * either switch to the next source URL or, from the fourth try on, open DebugActivity. The counter
 * is read and written only through StartActivity's static accessors, so tries accumulate across
 * calls.
 */
package com.ralverel.musicsearch;

import android.content.Intent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.musicsearch.activity.DebugActivity;
import com.ralverel.musicsearch.utils.RequestTask;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.ralverel.musicsearch.utils.ConfigDecryptor;

public final class StartResponseHandler extends RequestTask {
    /**
     * Source of the binding, context and try counter that both callbacks use.
     */
    public final StartActivity activity;

    // Decodes a hex string and reverses its chained XOR encoding.
    public static String decodeHexXor(String data) {
        try {
            // Two hex characters make one byte, so an odd trailing character is dropped.
            byte[] bytes = new byte[data.length() / 2];
            char[] hex = data.toCharArray();
            // Each character's index in the lookup alphabet is its nibble; the first is shifted
            // into the high four bits.
            for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (
                    "".indexOf(hex[i * 2]) << 4 | "".indexOf(hex[i * 2 + 1]));
            byte key = (byte) 29;
            // The chain only runs left to right: each output byte feeds the next. For example,
            // previous 0x41 and raw 0x5C with key 0x1D give 0x41^0x5C^0x1D = 0x00.
            byte decryptedByte = (byte) (bytes[0] ^ 94);
            bytes[0] = decryptedByte;
            for (int i = 1; i < bytes.length; i++) {
                decryptedByte = (byte) (decryptedByte ^ bytes[i] ^ key);
                bytes[i] = decryptedByte;
            }
            return new String(bytes, "UTF-8");
        } catch (
                Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(int requestCode, Object response) {
        // The cast means the request task must deliver the body as a String.
        String responseString = (String) response;
        StartActivity startActivity = this.activity;
        // The loading dialog is closed before branching, so it is gone whichever path follows.
        ImmersionHelpers.dismissLoadingDialog();
        try {
            // A body without the "fullMessage" marker is taken as the encrypted config itself,
            // decrypted and parsed with the StartConfigType type token.
            if (!responseString.contains("fullMessage")) {
                StartActivity.peizhi = new Gson()
                        .fromJson(ConfigDecryptor.decrypt(
                                responseString.trim(), "", ""), new StartConfigType()
                                .getType());
            } else if (responseString.contains("")) {
                // Envelope path: each level is re-serialized to JSON and parsed with its own type
                // token (data, then file, then data). Only the innermost data string is decrypted
                // into the config map.
                HashMap json = new Gson()
                        .fromJson(responseString, new StartReplyType()
                                .getType());
                HashMap json2 = new Gson()
                        .fromJson(new Gson().toJson(json.get("data")),
                                new StartReplyDataType().getType());
                json = new Gson()
                        .fromJson(new Gson().toJson(json2.get("file")),
                                new StartReplyFileType().getType());
                HashMap json3 = new Gson()
                        .fromJson(
                                (ConfigDecryptor.decrypt(
                                        String.valueOf(json.get("data")), "", "")).trim(),
                                new StartFileConfigType().getType());
                StartActivity.peizhi = json3;
            } else {
                // Retry with the next source, or report after four failed tries.
                StartActivity.setTries(startActivity, StartActivity.getTries(startActivity) + 1);
                if (StartActivity.getTries(startActivity) < 4) {
                    ImmersionHelpers.dismissLoadingDialog();
                    StartActivity.invokeSwitchUrl(startActivity, StartActivity.getTries(startActivity));
                } else {
                    ImmersionHelpers.dismissLoadingDialog();
                    try {
                        // DebugActivity shows this extra in its text view and requires it to be
                        // non-null.
                        Intent intent = new Intent(startActivity.getApplicationContext(), DebugActivity.class);
                        intent.putExtra(
                                "error",
                                ""
                        );
                        startActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The transition receives a StartCountdownRunnable built with code 20 and this
            // handler.
            startActivity.binding.getRoot()
                    .transitionToEnd(new androidx.constraintlayout.helper.widget.StartCountdownRunnable(20, this));

            // String.valueOf turns a missing entry into the text "null" rather than failing here.
            String imageUrl = String.valueOf(StartActivity.peizhi.get(""));
            // Center-cropped at IMMEDIATE priority, then cross-faded over 300 ms into the start
            // image.
            RequestBuilder request = Glide.with(startActivity.context).load(imageUrl).centerCrop().priority(Priority.IMMEDIATE);

            request.transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                    .into(startActivity.binding.image);

            // A tap on the image goes to NavClickListener with code 0.
            startActivity.binding.image.setOnClickListener(new NavClickListener(this, 0));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            StartActivity.setTries(startActivity, StartActivity.getTries(startActivity) + 1);
            if (StartActivity.getTries(startActivity) < 4) {
                ImmersionHelpers.dismissLoadingDialog();
                StartActivity.invokeSwitchUrl(startActivity, StartActivity.getTries(startActivity));
                return;
            } else {
                ImmersionHelpers.dismissLoadingDialog();
                try {
                    Intent intent = new Intent(startActivity.getApplicationContext(), DebugActivity.class);
                    intent.putExtra("error", "");
                    startActivity.startActivity(intent);
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            StartActivity.setTries(startActivity, StartActivity.getTries(startActivity) + 1);
            if (StartActivity.getTries(startActivity) < 4) {
                ImmersionHelpers.dismissLoadingDialog();
                StartActivity.invokeSwitchUrl(startActivity, StartActivity.getTries(startActivity));
                return;
            } else {
                ImmersionHelpers.dismissLoadingDialog();
                try {
                    Intent intent = new Intent(startActivity.getApplicationContext(), DebugActivity.class);
                    intent.putExtra("error", "");
                    startActivity.startActivity(intent);
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
            StartActivity.setTries(startActivity, StartActivity.getTries(startActivity) + 1);
            if (StartActivity.getTries(startActivity) < 4) {
                ImmersionHelpers.dismissLoadingDialog();
                StartActivity.invokeSwitchUrl(startActivity, StartActivity.getTries(startActivity));
                return;
            } else {
                ImmersionHelpers.dismissLoadingDialog();
                try {
                    Intent intent = new Intent(startActivity.getApplicationContext(), DebugActivity.class);
                    intent.putExtra("error", "");
                    startActivity.startActivity(intent);
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            StartActivity.setTries(startActivity, StartActivity.getTries(startActivity) + 1);
            if (StartActivity.getTries(startActivity) < 4) {
                ImmersionHelpers.dismissLoadingDialog();
                StartActivity.invokeSwitchUrl(startActivity, StartActivity.getTries(startActivity));
                return;
            } else {
                ImmersionHelpers.dismissLoadingDialog();
                try {
                    Intent intent = new Intent(startActivity.getApplicationContext(), DebugActivity.class);
                    intent.putExtra("error", "");
                    startActivity.startActivity(intent);
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }

        }


    }

    @Override
    public final void onFailure() {
        StartActivity startActivity = this.activity;

        StartActivity.setTries(startActivity, StartActivity.getTries(startActivity) + 1);
        if (StartActivity.getTries(startActivity) < 4) {
            ImmersionHelpers.dismissLoadingDialog();
            StartActivity.invokeSwitchUrl(startActivity, StartActivity.getTries(startActivity));
        } else {
            ImmersionHelpers.dismissLoadingDialog();
            try {
                Intent intent = new Intent(startActivity.getApplicationContext(), DebugActivity.class);
                intent.putExtra("error", "");

                startActivity.startActivity(intent);

            } catch (Exception e ) {
                e.printStackTrace();
            }        }
    }

    /**
     * Passes 1 to RequestTask and keeps the activity for the callbacks.
     */
    public StartResponseHandler(StartActivity activity) {
        super(1);
        this.activity = activity;
    }
}
