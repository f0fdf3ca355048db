/*
 * Lists tools from two delimited strings passed as fragment arguments. The strings are split into
 * parallel lists, zipped into one map per index, and shown through a ToolAdapter in the
 * RecyclerView. Without arguments nothing is loaded.
 */
package com.ralverel.musicsearch.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.musicsearch.adapter.ToolAdapter;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentToolBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ToolFragment extends BaseFragment<FragmentToolBinding> {
    private ArrayList<String> nlist = new ArrayList<>();
    private ArrayList<String> clist = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    @Override
    public void lazyLoad() {
        if (getArguments() != null) {
            // String.split takes a regex and drops trailing empty pieces. nlist sets the item
            // count, so clist must split into at least as many parts: if it is shorter,
            // clist.get(i) throws, and extra clist parts are ignored.
            nlist = new ArrayList<>(Arrays.asList(getArguments().getString(stringDecrypt("", 88)).split(stringDecrypt("", 88))));
            clist = new ArrayList<>(Arrays.asList(getArguments().getString(stringDecrypt("", 88)).split(stringDecrypt("", 88))));
            for (int i = 0; i < nlist.size(); i++) {
                HashMap<String, Object> map = new HashMap<>();
                // Each map holds the i-th item of both lists, each under its own key.
                map.put(stringDecrypt("", 88), nlist.get(i));
                map.put(stringDecrypt("", 88), clist.get(i));
                listmap.add(map);
            }
            // Animates the list appearing when the adapter is attached.
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            ToolAdapter mAdapter = new ToolAdapter(listmap);
            binding.rv.setAdapter(mAdapter);
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentToolBinding binding, FragmentActivity context) {
        // A cache of 9999 views keeps practically every bound item view instead of rebinding it on
        // scroll.
        binding.rv.setItemViewCacheSize(9999);
    }
    /**
     * Looks up hex pairs in HEX, XORs the first byte with seed 0x44, and XORs each later byte with
     * xorKey and the previous output byte. With key 88 (0x58), xorKey is 0x58 ^ 0x77 = 0x2F. Any
     * failure is printed and an empty string is returned.
     */
    public static String stringDecrypt(String encrypted, int key) {
        try {
            byte[] encryptedData = new byte[encrypted.length() / 2];
            final String HEX = "";

            for (int i = 0; i < encryptedData.length; i++) {
                encryptedData[i] = (byte) ((HEX.indexOf(encrypted.charAt(i * 2)) << 4) |
                        HEX.indexOf(encrypted.charAt(i * 2 + 1)));
            }

            byte prevByte = (byte) 0x44;
            byte xorKey = (byte) (key ^ 0x77);
            encryptedData[0] = (byte) (prevByte ^ encryptedData[0]);
            prevByte = encryptedData[0];

            for (int i = 1; i < encryptedData.length; i++) {
                encryptedData[i] = (byte) (encryptedData[i] ^ xorKey ^ prevByte);
                prevByte = encryptedData[i];
            }

            return new String(encryptedData, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
