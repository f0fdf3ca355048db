/*
 * Binds each category row: a map supplies a title and a delimited string, which is split into one
 * chip per entry, and the entry count is shown beside the title. Whether a row is expanded, with
 * its chips and count visible and its image hidden, is stored in SharedPreferences under a key
 * taken from the row's data. onBindView reads that flag on every bind. A card tap runs through
 * CardClickListener and invokeToggleCardVisibility into toggleCardVisibility, which flips the
 * views and writes the flag. Every key, separator and color string comes from stringDecrypt.
 */
package com.ralverel.musicsearch.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.FragmentHomeTwoBinding;
import com.ralverel.musicsearch.databinding.ItemCategoryBinding;
import com.ralverel.musicsearci.R;

import java.util.ArrayList;
import java.util.HashMap;

import listener.CardClickListener;
import listener.ChipClickListener;

/**
 * 应用界面分区Adapter
 */
public class CategoryAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Binding of the hosting screen; its root is the scene toggleCardVisibility animates, so
     * expanding one card also animates the rows around it as they shift.
     */
    FragmentHomeTwoBinding fragmentHomeTwoBinding;

    public CategoryAdapter(ArrayList<HashMap<String, Object>> arr, FragmentHomeTwoBinding fragmentHomeTwoBinding) {
        super(arr);
        this.fragmentHomeTwoBinding = fragmentHomeTwoBinding;
    }

    @SuppressLint({"ResourceAsColor", ""})
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int position, int itemViewType, ArrayList<HashMap<String, Object>> dataList) {
        // The cast holds because onCreateView returns ItemCategoryBinding for the only view type,
        // 0.
        ItemCategoryBinding binding = (ItemCategoryBinding) viewBinding;
        // 动态渐变背景
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
                        Color.parseColor(stringDecrypt("", 14)),
                        Color.parseColor(stringDecrypt("", 14)),
                        Color.parseColor(stringDecrypt("", 14)),
                }
        );

        binding.titleLayout.setBackground(gradientDrawable);
        binding.title.setText(String.valueOf(data.get(stringDecrypt("", 14))));
        // Counts the same split entries the chip loop walks, so three entries show "3" plus the
        // suffix; a missing field becomes the text "null" through String.valueOf and still counts
        // as one entry.
        binding.text.setText(String.valueOf(data.get(stringDecrypt("", 14))).split(stringDecrypt("", 14)).length + stringDecrypt("", 14));
        // Recycled rows still hold the chips of their earlier item, so they are cleared before the
        // new ones are added.
        binding.group.removeAllViews();
        for (String s : String.valueOf(data.get(stringDecrypt("", 14))).split(stringDecrypt("", 14))) {
            // Requires context to be an Activity; inflating with attachToRoot false leaves the
            // adding to addView below.
            Chip chip = (Chip) ((Activity) context).getLayoutInflater().inflate(R.layout.item_category_chip, binding.group, false);
            // 标签
            chip.setText(s);
            chip.setOnClickListener(new ChipClickListener(5));
            binding.group.addView(chip);
        }
        // An absent preference key reads as false, so a row stays collapsed until first toggled;
        // both branches set all three views because a recycled row carries the previous item's
        // state.
        if (context.getSharedPreferences(stringDecrypt("", 14), Context.MODE_PRIVATE).getBoolean(String.valueOf(data.get(stringDecrypt("", 14))), false)) {
            binding.groupCard.setVisibility(View.VISIBLE);
            binding.text.setVisibility(View.VISIBLE);
            binding.img.setVisibility(View.GONE);
        } else {
            binding.groupCard.setVisibility(View.GONE);
            binding.text.setVisibility(View.GONE);
            binding.img.setVisibility(View.VISIBLE);
        }
        // The listener gets this adapter, the row's binding and its data, which it hands back
        // through invokeToggleCardVisibility.
        binding.cardview.setOnClickListener(new CardClickListener(this, binding, data, 1));
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> itemData) {
        // One row layout for every position.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemCategoryBinding.class;
    }

    // 供外部点击监听类调用的入口
    public static void invokeToggleCardVisibility(CategoryAdapter adapter, ItemCategoryBinding binding, HashMap itemData, View view) {
        adapter.toggleCardVisibility(binding, itemData, view);
    }

    public static void invokeEmptyClick(View view) {
        onEmptyClick(view);
    }

    private static void onEmptyClick(View view) {

    }

    private void toggleCardVisibility(ItemCategoryBinding binding, HashMap itemData, View view) {
        // Must run before the visibility changes so the transition captures the starting layout of
        // the whole fragment root.
        TransitionManager.beginDelayedTransition(fragmentHomeTwoBinding.getRoot(), new AutoTransition());
        // The current visibility, not the stored flag, picks the direction; onBindView keeps the
        // two in step.
        if (binding.groupCard.getVisibility() == View.VISIBLE) {
            binding.groupCard.setVisibility(View.GONE);
            binding.text.setVisibility(View.GONE);
            binding.img.setVisibility(View.VISIBLE);
            // apply() saves asynchronously; the key is the same item field onBindView reads, so
            // the state survives rebinding.
            context.getSharedPreferences(stringDecrypt("", 14), Context.MODE_PRIVATE).edit().putBoolean(String.valueOf(itemData.get(stringDecrypt("", 14))), false).apply();
        } else {
            binding.groupCard.setVisibility(View.VISIBLE);
            binding.img.setVisibility(View.GONE);
            binding.text.setVisibility(View.VISIBLE);
            context.getSharedPreferences(stringDecrypt("", 14), Context.MODE_PRIVATE).edit().putBoolean(String.valueOf(itemData.get(stringDecrypt("", 14))), true).apply();
        }
    }

    /**
     * Each pair of characters becomes one byte, the high nibble from the first character's index
     * in a lookup alphabet and the low nibble from the second. The first byte is XORed with 0x19,
     * then each later byte is XORed with the previous decoded byte and a key made from seed, and
     * the bytes are read with a named charset. An odd trailing character is ignored; any exception
     * prints a stack trace and yields an empty string.
     */
    public static String stringDecrypt(String value, int seed) {
        try {
            int len = value.length() / 2;
            char[] charArray = value.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int index = i * 2;
                int high = "".indexOf(charArray[index]) << 4;
                bytes[i] = (byte) ("".indexOf(charArray[index + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x36);
            byte k = (byte) (bytes[0] ^ 0x19);
            bytes[0] = k;
            for (int i = 1; i < len; i++) {
                // Chained, so each output depends on the one before: seed 14 gives key 0x0E ^ 0x36
                // = 0x38, and with k = 0x41 and input 0x05 the next k is 0x41 ^ 0x05 ^ 0x38 =
                // 0x7C.
                k = (byte) (k ^ bytes[i] ^ key);
                bytes[i] = k;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
