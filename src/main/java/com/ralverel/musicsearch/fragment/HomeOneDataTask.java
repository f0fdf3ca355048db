/*
 * Handles the reply to the home page request. The JSON string is parsed into a map, a nested data
 * object is parsed again as a map, and a list inside that object is handed to a TaggedRunnable
 * with code 21 on a new thread. The same data object supplies two colours for a left-to-right
 * gradient behind colorLayout, with fallbacks, and an image URL that Glide loads into newImage.
 * The time view shows the current time in a fixed pattern. A failed request changes nothing.
 */
package com.ralverel.musicsearch.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.ralverel.musicsearch.databinding.FragmentHomeOneBinding;
import com.ralverel.musicsearch.utils.RequestTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

public final class HomeOneDataTask extends RequestTask {
    public final HomeOneFragment fragment;

    public HomeOneDataTask(HomeOneFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(int code, Object result) {
        String json = (String) result;
        // Only JsonParseException is caught by the outer try, so other runtime exceptions
        // propagate to the caller.
        try {
            // Gson fills an Object-typed map with its own map and list types for nested values.
            // Serialising each nested value back to JSON and parsing it again yields the declared
            // HashMap and ArrayList types.
            HashMap<String, Object> reply = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType());

            HashMap<String, Object> data = new Gson().fromJson(new Gson().toJson(reply.get(HomeOneDataTask.decodeHexXor("4a1b0b0b"))), new TypeToken<HashMap<String, Object>>() {
            }.getType());
            ArrayList<HashMap<String, Object>> newsList = new Gson().fromJson(new Gson().toJson(data.get(HomeOneDataTask.decodeHexXor("4f0d1803141117373b0419"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // newsList is passed with this task and code 21 to a job run on a thread of its own,
            // so that work leaves the callback thread.
            new Thread(new androidx.constraintlayout.motion.widget.TaggedRunnable(21, this, newsList)).start();
            // Color.parseColor throws on a missing or malformed colour. The catch retries with a
            // fixed second colour, and where the first colour is bad too, the fixed colour alone.
            try {
                this.fragment.binding.colorLayout.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(String.valueOf(data.get(HomeOneDataTask.decodeHexXor("4811051f1929321d1d03")))), Color.parseColor(String.valueOf(data.get(HomeOneDataTask.decodeHexXor("5d0818121f1439321d1d03"))))}));
            } catch (Exception e2) {
                e2.printStackTrace();
                try {
                    this.fragment.binding.colorLayout.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(String.valueOf(data.get(HomeOneDataTask.decodeHexXor("4811051f1929321d1d03")))), Color.parseColor(HomeOneDataTask.decodeHexXor("0d0d1e1e1e1e1e1e1e"))}));
                } catch (IllegalArgumentException e4) {
                    this.fragment.binding.colorLayout.setBackgroundColor(Color.parseColor(HomeOneDataTask.decodeHexXor("0d0d1e1e1e1e1e1e1e")));
                }
            }
            FragmentHomeOneBinding binding = this.fragment.binding;
            // SimpleDateFormat uses the default locale and time zone to format the current moment.
            binding.time.setText(new SimpleDateFormat(HomeOneDataTask.decodeHexXor("631e7d541e")).format(new Date(System.currentTimeMillis())));
            // The image is loaded at its original size and fades in over 300 ms.
            Glide.with(this.fragment.context).load(String.valueOf(data.get(HomeOneDataTask.decodeHexXor("46131a1b333a12181c")))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(this.fragment.binding.newImage);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed request leaves every view as it was.
     */
    @Override
    public final void onFailure() {
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decodeHexXor(String s) {
        String hexChars = "0123456789abcdef";
        try {
            int length = s.length() / 2;
            char[] hexDigits = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int highNibble = hexChars.indexOf(hexDigits[i * 2]) << 4;
                int lowNibble = hexChars.indexOf(hexDigits[(i * 2) + 1]);
                bytes[i] = (byte) (highNibble | lowNibble);
            }

            // Same chaining as the other decoders, with 0x2e for the first byte and 0x1e in the
            // chain, and prev carries the decoded previous byte. Example: "2e2e" gives 0x2e^0x2e =
            // 0x00, then 0x00^0x2e^0x1e = 0x30.
            byte prev = (byte) (0x2e ^ bytes[0]);
            bytes[0] = prev;
            for (int i = 1; i < length; i++) {
                byte current = bytes[i];
                prev = (byte) (prev ^ current ^ 0x1e);
                bytes[i] = prev;
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
