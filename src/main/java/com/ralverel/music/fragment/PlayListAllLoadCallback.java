/*
 * Handles the response that lists playlist categories. It parses the JSON, builds one
 * PlayListFragment page and one title per category, and wires them into the fragment's ViewPager2
 * alongside a button list. Pages and titles are appended in the same order to lists the owning
 * fragment holds, so page i matches title i and button i. The loading dialog is closed on both
 * success and failure.
 */
package com.ralverel.music.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.musicsearch.adapter.ButtonAdapter;
import com.ralverel.musicsearch.adapter.ViewPager2Adapter;
import com.ralverel.musicsearch.utils.RequestTask;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class PlayListAllLoadCallback extends RequestTask {
    public final PlayListAllFragment fragment;

    public PlayListAllLoadCallback(PlayListAllFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(int code, Object response) {
        String body = (String) response;
        // The dialog is closed before parsing, so a malformed body still dismisses it.
        ImmersionHelpers.loadingDialog.dismiss();
        try {
            HashMap<String, Object> map = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>() {}.getType());
            // Gson reads nested values of a Map<String, Object> as its own generic types, so each
            // level is serialized back to JSON and re-read with the wanted type. A missing key
            // becomes a null list, and the next get throws NullPointerException, which the catch
            // below absorbs.
            ArrayList<HashMap<String, Object>> groups = new Gson().fromJson(new Gson().toJson(map.get(decodeHexXor("4f342424"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            // Categories come from the second element of the outer list, under the same decoded
            // key.
            ArrayList<HashMap<String, Object>> categories = new Gson().fromJson(new Gson().toJson(groups.get(1).get(decodeHexXor("4f342424"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            for (int i = 0; i < categories.size(); i++) {
                Bundle bundle = new Bundle();
                // Each page receives one value from its category, under a decoded key, as its
                // argument.
                bundle.putString(decodeHexXor("423c"), String.valueOf(categories.get(i).get(decodeHexXor("423c"))));
                PlayListFragment page = new PlayListFragment();
                page.setArguments(bundle);
                PlayListAllFragment.getFragments(this.fragment).add(page);
                PlayListAllFragment.getTitles(this.fragment).add(String.valueOf(categories.get(i).get(decodeHexXor("453e3d39"))));
            }
            ViewPager2Adapter pagerAdapter = new ViewPager2Adapter(this.fragment.requireActivity(), PlayListAllFragment.getFragments(this.fragment));
            ViewPager2 viewPager2 = this.fragment.binding.viewPager;
            viewPager2.setOffscreenPageLimit(3);
            viewPager2.setAdapter(pagerAdapter);
            // Swiping is off, so pages change only through the button list.
            viewPager2.setUserInputEnabled(false);
            RecyclerView rv = this.fragment.binding.flRv;
            ButtonAdapter adapter = new ButtonAdapter(categories);
            adapter.setOnItemClickListener(new androidx.navigation.ui.CategoryClickListener(15, this, adapter));
            // Marks button 0 so it matches the pager's first page.
            adapter.setSelection(0);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.fragment.context);
            TransitionManager.beginDelayedTransition(this.fragment.binding.flRv, new AutoTransition());
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(adapter);
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    // Hex-decodes the input, then undoes a chained XOR over its bytes.
    public static String decodeHexXor(String hexString) {
        try {
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int firstDigit = "0123456789abcdef".indexOf(hexChars[i * 2]);
                int secondDigit = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) ((firstDigit << 4) | secondDigit);
            }
            byte key = (byte) 49;
            // The first byte is XORed with 43, and each later byte with the previous output byte
            // and 49, so decoding must run left to right. For example, hex "1020" gives bytes 16
            // and 32, which become 16^43 = 59 and then 59^32^49 = 42. Only lowercase hex digits
            // are recognized, and an odd trailing character is ignored.
            byte xorByte = (byte) (bytes[0] ^ 43);
            bytes[0] = xorByte;
            for (int i = 1; i < length; i++) {
                xorByte = (byte) (xorByte ^ bytes[i] ^ key);
                bytes[i] = xorByte;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onFailure() {
        // Only the dialog is closed; no pages or buttons are built.
        ImmersionHelpers.loadingDialog.dismiss();
    }
}
