/*
 * Binds a playlist screen in which position 0 is a header and every other position is a playlist
 * card. When the header is bound, it wires a button that switches the host activity's pager and
 * starts an asynchronous HTTP request, whose callback PlayListSectionLoader fills the header's
 * inner list. Each card shows a name, a formatted count and a cover image, all read from that
 * row's map. Every key, URL and header name passes through stringDecrypt before use.
 */
package com.ralverel.music.adapter;

import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemMusicHeaderBinding;
import com.ralverel.musicsearch.databinding.ItemMusicSonglistBinding;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest;

public class MusicPlayListAdapter extends BaseAdapter<HashMap<String, Object>> {


    @Override
    public int getItemViewType(int position, HashMap<String, Object> stringObjectHashMap) {
        // Returning the position gives every row its own type value, so only position 0 matches
        // the header checks in onCreateView and onBindView and every other position gets the card
        // layout.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return ItemMusicHeaderBinding.class;
        }
        return ItemMusicSonglistBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> bean, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        if (viewType == 0) {
            ItemMusicHeaderBinding headerBinding = (ItemMusicHeaderBinding) binding;
            headerBinding.newGo.setOnClickListener(v -> {
                ((MusicSearchActivity) context).getBinding().viewPager.setCurrentItem(2);
            });
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("", 77);
            request.addHeader(stringDecrypt("", 77), WebSettings.getDefaultUserAgent(context));
            // A new request is sent each time the header is bound, and the loader keeps this
            // header binding so it can attach its result when the response arrives.
            request.build().enqueue(new PlayListSectionLoader(this, headerBinding));
        } else {
            ItemMusicSonglistBinding playListBinding = (ItemMusicSonglistBinding) binding;
            playListBinding.name.setText(String.valueOf(bean.get(stringDecrypt("", 77))));
            // Integer.parseInt throws NumberFormatException unless the value's text is a plain
            // integer, so a value printed as 12.0 or a missing key, which prints as null, fails
            // the bind.
            playListBinding.listencnt.setText(ImmersionHelpers.formatCount(Integer.parseInt(String.valueOf(bean.get(stringDecrypt("", 77))))));
            // Glide loads the image at its original size, not the view's size, center-crops it,
            // puts it at immediate priority and cross-fades it in over 300 ms.
            Glide.with(context)
                    .load(String.valueOf(bean.get(stringDecrypt("", 77))))
                    .centerCrop()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .priority(Priority.IMMEDIATE)
                    .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                    .into(playListBinding.image);
        }

    }

    public MusicPlayListAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    /**
     * Each pair of characters becomes one byte by looking both up in hexTable, with the first
     * giving the high nibble shifted left by 4. The first byte is XORed with a constant, each
     * later byte is chained as shown below, and the result is decoded with the named charset. A
     * 6-character input yields 3 bytes, and an odd trailing character is ignored. Any exception is
     * printed and an empty string is returned.
     */
    public static String stringDecrypt(String hexData, int key) {
        try {
            int length = hexData.length() / 2;
            char[] hexChars = hexData.toCharArray();
            byte[] bytes = new byte[length];
            String hexTable = "";

            for (int i = 0; i < length; i++) {
                int high = hexTable.indexOf(hexChars[2 * i]) << 4;
                int low = hexTable.indexOf(hexChars[2 * i + 1]);
                bytes[i] = (byte) (high | low);
            }

            byte keyByte = (byte) key;
            // Special handling: first byte XOR with 0x75 first
            bytes[0] ^= 0x75;

            for (int i = 1; i < length; i++) {
                // bytes[i - 1] has already been rewritten, so each byte depends on the decoded one
                // before it and the loop must run left to right.
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ (keyByte ^ 0x4e));
            }

            return new String(bytes, "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
