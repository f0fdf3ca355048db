/*
 * Fills two chip groups from two separator-joined tool lists, then shows how many tools each group
 * holds. lazyLoad starts a worker thread that runs loadToolChips. That method inflates one chip
 * per list item and posts each chip's insertion to the UI thread. It then posts updateToolCounts
 * last, so the counts appear after the chips are queued. Each small Runnable and listener class
 * holds the fragment and an int that picks between two fragment methods.
 */
package com.ralverel.musicsearch.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.chip.Chip;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentAllToolBinding;
import com.ralverel.musicsearci.R;


public class AllToolFragment extends BaseFragment<FragmentAllToolBinding> {

    /**
     * Source list for the first group. loadToolChips and updateToolCounts split it with the same
     * separator, so its piece count is both the chip count and the number shown.
     */
    private String oneTools = stringDecrypt("", 33);
    private String twoTools = stringDecrypt("", 33);

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAllToolBinding binding, FragmentActivity context) {}

    /**
     * Posted to the UI thread so the view group is changed there. groupType 0 targets the first
     * group and any other value targets the second.
     */
    private static class ToolChipTask implements Runnable {
        private final AllToolFragment fragment;
        private final Chip chip;
        private final int groupType; // 0是一组，1是二组

        ToolChipTask(AllToolFragment fragment, Chip chip, int groupType) {
            this.fragment = fragment;
            this.chip = chip;
            this.groupType = groupType;
        }

        @Override
        public void run() {
            if (groupType == 0) {
                fragment.addChipToOneGroup(chip);
            } else {
                fragment.addChipToTwoGroup(chip);
            }
        }
    }

    /**
     * Shared click handler: type 0 routes to onFirstToolClick and any other value to
     * onSecondToolClick, and both do nothing.
     */
    private static class ToolClickListener implements View.OnClickListener {
        private final AllToolFragment fragment;
        private final int type;
        ToolClickListener(AllToolFragment fragment, int type) {
            this.fragment = fragment;
            this.type = type;
        }
        @Override
        public void onClick(View v) {
            if (type == 0) {
                fragment.onFirstToolClick(v);
            } else {
                fragment.onSecondToolClick(v);
            }
        }
    }

    /**
     * Used on the worker thread with operation 0 to build chips, and on the UI thread with any
     * other value to refresh the counts.
     */
    private static class ToolUpdateTask implements Runnable {
        private final AllToolFragment fragment;
        private final int operation; // 0: loadToolChips, 1: updateToolCounts

        ToolUpdateTask(AllToolFragment fragment, int operation) {
            this.fragment = fragment;
            this.operation = operation;
        }

        @Override
        public void run() {
            if (operation == 0) {
                fragment.loadToolChips();
            } else {
                fragment.updateToolCounts();
            }
        }
    }

    private void onFirstToolClick(View v) {
        // 点击无操作
    }

    private void onSecondToolClick(View v) {
        // 点击无操作
    }

    void addChipToOneGroup(Chip chip) {
        binding.oneGroup.addView(chip);
    }

    void addChipToTwoGroup(Chip chip) {
        binding.twoGroup.addView(chip);
    }

    /**
     * beginDelayedTransition must come before the visibility changes so AutoTransition animates
     * the card reveal and the image-to-text swap.
     */
    private void updateToolCounts() {
    	TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
    	binding.oneGroupCard.setVisibility(View.VISIBLE);
        binding.oneImg.setVisibility(View.GONE);
        binding.oneText.setVisibility(View.VISIBLE);
        // The count is the number of pieces String.split returns, with trailing empty pieces
        // dropped. A list with two separators between three names shows 3, and a list with no
        // separator shows 1.
        binding.oneText.setText(stringDecrypt("", 33)+oneTools.split(stringDecrypt("", 33)).length+stringDecrypt("", 33));
        binding.twoGroupCard.setVisibility(View.VISIBLE);
        binding.twoImg.setVisibility(View.GONE);
        binding.twoText.setVisibility(View.VISIBLE);
        binding.twoText.setText(stringDecrypt("", 33)+twoTools.split(stringDecrypt("", 33)).length+stringDecrypt("", 33));
    }

    @Override
    public void lazyLoad() {
        // Chip building runs on a new thread each call; only the view-group changes are posted
        // back to the UI thread.
        new Thread(new ToolUpdateTask(this, 0)).start();
    }

    private void loadToolChips() {
        for (String tool : oneTools.split(stringDecrypt("", 33))) {
            // attachToRoot is false, so the chip gets the group's layout params without being
            // added; the add happens later in ToolChipTask.
            Chip chip = (Chip) context.getLayoutInflater().inflate(R.layout.item_category_chip, binding.oneGroup, false);
            chip.setText(tool);
            chip.setOnClickListener(new ToolClickListener(this, 0));
            context.runOnUiThread(new ToolChipTask(this, chip, 0));
        }
        for (String tool : twoTools.split(stringDecrypt("", 33))) {
            Chip chip = (Chip) context.getLayoutInflater().inflate(R.layout.item_category_chip, binding.twoGroup, false);
            chip.setText(tool);
            chip.setOnClickListener(new ToolClickListener(this, 1));
            context.runOnUiThread(new ToolChipTask(this, chip, 1));
        }
        // Posted after every chip task from this same thread, so the UI queue runs it once all
        // chips have been added.
        context.runOnUiThread(new ToolUpdateTask(this, 1));
    }


    /**
     * Turns a hex string into text. Each character pair becomes one byte from the positions of its
     * two characters in a lookup string. The first byte is XORed with 59, and each later byte is
     * XORed with the previous decoded byte and with key XOR 45, so each output depends on all
     * bytes before it. An odd trailing character is ignored. Input shorter than two characters
     * makes bytes[0] throw, and that or any other exception is printed and an empty string
     * returned.
     */
    public static String stringDecrypt(String dataHex, int key){
    	try{
    		int len=dataHex.length()/2;byte[] bytes=new byte[len];
    		char[] chars=dataHex.toCharArray();
    		for(int i=0;i<len;i++){
    			bytes[i]=(byte)((("").indexOf(chars[2*i]) << 4)|("").indexOf(chars[2*i + 1]));
    		}
    		// With key 33, xorKey is 33 ^ 45 = 12, so output i is output i-1 ^ input i ^ 12.
    		byte xorKey=(byte)(key ^ 45);
            byte decrypted = (byte) (bytes[0] ^ 59);
            bytes[0] = decrypted;
            for (int i = 1; i < len; i++) {
                decrypted = (byte) (decrypted ^ bytes[i] ^ xorKey);
                bytes[i] = (byte) decrypted;
            }
            return new String(bytes,"");
    	}catch(Exception e){
            e.printStackTrace();
        }
    	return "";
    }
}
