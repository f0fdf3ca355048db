/*
 * Binds each wallpaper item map to a row holding only a center-cropped image. The URL is built by
 * reading a map entry and appending a suffix, and stringDecrypt decodes both the key and the
 * suffix. This class keeps its own copy of the decoder, with constants different from the other
 * wallpaper adapters.
 */
package com.ralverel.musicsearch.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemWallpaperThreeBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class WallpaperThreeAdapter extends BaseAdapter<HashMap<String, Object>> {

    public WallpaperThreeAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // A single view type lets every row reuse the same ItemWallpaperThreeBinding layout.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemWallpaperThreeBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> onBindData) {
        ItemWallpaperThreeBinding b = (ItemWallpaperThreeBinding) binding;

        // String concatenation turns a missing entry into the text "null" followed by the suffix,
        // so Glide gets a bad URL rather than the bind throwing.
        Glide.with(context).load(item.get(stringDecrypt("", 8)) + stringDecrypt("", 8))
                .centerCrop()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .priority(Priority.IMMEDIATE)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(b.image);
    }

    /**
     * Same chained-XOR decoding as the sibling adapters; only the two constants differ.
     */
    public static String stringDecrypt(String hexStr, int shiftKey) {
        try {
            byte[] data = new byte[hexStr.length() / 2];
            char[] hexChars = hexStr.toCharArray();

            String hexDigits = "";
            for (int i = 0; i < data.length; ++i) {
                data[i] = (byte) ((hexDigits.indexOf(hexChars[i * 2]) << 4) | hexDigits.indexOf(hexChars[i * 2 + 1]));
            }

            // The key is shiftKey XOR 0x53; for shiftKey 8 that gives 0x5B, or 91.
            byte key = (byte) ((shiftKey ^ 0x53) & 0xFF);
            // The first byte is unmasked with 0x0E alone and takes no key, since it has no
            // predecessor.
            data[0] = (byte) ((data[0] ^ 0x0E) & 0xFF);
            for (int i = 1; i < data.length; ++i) {
                // Each step needs the already-decoded previous byte, so the loop must run in
                // ascending order.
                data[i] = (byte) ((data[i - 1] ^ data[i] ^ key) & 0xFF);
            }

            return new String(data, "");
        } catch (Exception e) {
            // Failures are logged and yield an empty string, which the bind code uses as both key
            // and suffix without checking.
            e.printStackTrace();
            return "";
        }
    }
}
