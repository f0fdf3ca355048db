/*
 * Applies the same selection styling as ChipAdapter, with its own label key from stringDecrypt.
 * The selected row is bold in the primary color on the surface color. The rows directly before and
 * after it get a surface outer card, a background inner card and a corner value of 20 on opposite
 * sides, and the rest use the background color. setSelection records the position and redraws
 * every row so neighbors restyle with it.
 */
package com.ralverel.musicsearch.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemChipBinding;
import com.ralverel.musicsearci.R;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.material.color.MaterialColors;

public class ChipAppAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * -1 means nothing is selected; because selected + 1 is then 0, row 0 shows the
     * following-neighbor style until setSelection is first called.
     */
    private int selected = -1;

    public ChipAppAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int position, int itemViewType, ArrayList<HashMap<String, Object>> dataList) {
        ItemChipBinding binding = (ItemChipBinding) viewBinding;
        //根据选中位置动态改变样式
        binding.text.setText(String.valueOf(data.get(stringDecrypt("", 94))));
        binding.text.setGravity(Gravity.CENTER);
        // With selected = 4, row 4 is bold here, row 3 gets corners (0, 20), row 5 gets (20, 0),
        // and every other row the plain branch.
        if (selected == position) {
            // The outer and inner cards share the surface color, so the selected row shows no
            // inner background.
            binding.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, R.attr.colorSurface, R.color.color_surface));
            binding.card.setCardBackgroundColor(MaterialColors.getColor(context, R.attr.colorSurface, R.color.color_surface));
            ImmersionHelpers.setCardCorners(context, binding.card, 0, 0);
            binding.text.setTypeface(null, Typeface.BOLD);
            binding.text.setTextColor(MaterialColors.getColor(context, R.attr.colorPrimary, R.color.color_primary));
        } else if (position == selected - 1) {
            binding.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, R.attr.colorSurface, R.color.color_surface));
            binding.card.setCardBackgroundColor(MaterialColors.getColor(context, android.R.attr.colorBackground, R.color.color_background));
            ImmersionHelpers.setCardCorners(context, binding.card, 0, 20);
            binding.text.setTypeface(null, Typeface.NORMAL);
            binding.text.setTextColor(MaterialColors.getColor(context, R.attr.colorOnBackground, R.color.color_onBackground));
        } else if (position == selected + 1) {
            binding.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, R.attr.colorSurface, R.color.color_surface));
            binding.card.setCardBackgroundColor(MaterialColors.getColor(context, android.R.attr.colorBackground, R.color.color_background));
            ImmersionHelpers.setCardCorners(context, binding.card, 20, 0);
            binding.text.setTypeface(null, Typeface.NORMAL);
            binding.text.setTextColor(MaterialColors.getColor(context, R.attr.colorOnBackground, R.color.color_onBackground));
        } else {
            // Each branch sets background, corners, typeface and text color, because a recycled
            // row may keep the style of whichever branch last bound it.
            binding.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, android.R.attr.colorBackground, R.color.color_background));
            binding.card.setCardBackgroundColor(MaterialColors.getColor(context, android.R.attr.colorBackground, R.color.color_background));
            ImmersionHelpers.setCardCorners(context, binding.card, 0, 0);
            binding.text.setTypeface(null, Typeface.NORMAL);
            binding.text.setTextColor(MaterialColors.getColor(context, R.attr.colorOnBackground, R.color.color_onBackground));
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> itemData) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemChipBinding.class;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int select) {
        // A repeated value is ignored; otherwise every row is redrawn, since up to six rows, the
        // old and new selection and their neighbors, change style.
        if (selected != select) {
            notifyDataSetChanged();
            selected = select;
        }
    }

    /**
     * Same pair-to-byte decoding as CategoryAdapter.stringDecrypt, with key seed ^ 0x11 and
     * first-byte constant 0x15; seed 94 gives key 0x5E ^ 0x11 = 0x4F.
     */
    public static String stringDecrypt(String value, int seed) {
        try {
            int len = value.length() / 2;
            char[] charArray = value.toCharArray();
            byte[] byteValue = new byte[len];
            for (int i = 0; i < len; i++) {
                int index = i * 2;
                int high = "".indexOf(charArray[index]) << 4;
                byteValue[i] = (byte) ("".indexOf(charArray[index + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x11);
            byte k = (byte) (byteValue[0] ^ 0x15);
            byteValue[0] = k;
            for (int i = 1; i < len; i++) {
                // Each output byte is the previous output XOR this input XOR key, so the bytes are
                // decoded strictly from first to last.
                k = (byte) (k ^ byteValue[i] ^ key);
                byteValue[i] = k;
            }
            return new String(byteValue, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
