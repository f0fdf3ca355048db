/*
 * Binds a flat list of playlist cards, each showing a name, a formatted count and a cover image
 * read from the row's map. It uses the same card layout as the non-header rows of
 * MusicPlayListAdapter, and every key comes from its own stringDecrypt with different constants.
 */
package com.ralverel.music.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemMusicSonglistBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayListAdapter extends BaseAdapter<HashMap<String, Object>> {


    @Override
    public int getItemViewType(int position, HashMap<String, Object> stringObjectHashMap) {
        // Every position becomes its own type value, while onCreateView always returns the same
        // card binding whatever the type is.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicSonglistBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> bean, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemMusicSonglistBinding playListBinding = (ItemMusicSonglistBinding) binding;
        // A missing key shows as the text null, because String.valueOf prints null instead of
        // throwing.
        playListBinding.name.setText(String.valueOf(bean.get(stringDecrypt("", 63))));
        // parseInt throws NumberFormatException for any text that is not a plain integer, such as
        // 12.0 or null, and this aborts the bind for that row.
        playListBinding.listencnt.setText(ImmersionHelpers.formatCount(Integer.parseInt(String.valueOf(bean.get(stringDecrypt("", 63))))));
        // Glide loads at the original image size rather than the view size, center-crops, and
        // cross-fades in over 300 ms at immediate priority.
        Glide.with(context)
                .load(String.valueOf(bean.get(stringDecrypt("", 63))))
                .centerCrop()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .priority(Priority.IMMEDIATE)
                .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(playListBinding.image);
    }

    public PlayListAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    /**
     * Character pairs are turned into bytes through hexTable, high nibble first. The first byte is
     * XORed with a constant, and each later byte is XORed with the previous decoded byte and with
     * key XOR a second constant. Six characters yield three bytes, and on any exception the trace
     * is printed and an empty string is returned.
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
            // Special handling: first byte XOR with 0x61 first
            bytes[0] ^= 0x61;

            for (int i = 1; i < length; i++) {
                // The chain reads the rewritten bytes[i - 1], so each output byte depends on all
                // the bytes before it.
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ (keyByte ^ 0x20));
            }

            return new String(bytes, "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
