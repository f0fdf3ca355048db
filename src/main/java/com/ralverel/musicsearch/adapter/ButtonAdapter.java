/*
 * Shows a list of maps as text cards, with at most one position highlighted. setSelection records
 * the selected position and asks the adapter to rebind the old and new rows. onBindView paints the
 * matching row with the primary and background theme colors, and all other rows with the surface
 * and on-background colors. Each label comes from the map entry under a key produced by
 * stringDecrypt.
 */
package com.ralverel.musicsearch.adapter;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemButtonFlBinding;
import com.ralverel.musicsearci.R;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.material.color.MaterialColors;

public class ButtonAdapter extends BaseAdapter<HashMap<String, Object>> {
  /**
   * -1 means nothing is selected, since no adapter position is negative.
   */
  private int selected = -1;
  
  @SuppressLint("NotifyDataSetChanged")
  public void setSelection(final int position) {
    // Calling with the current position does nothing. For selected 2 and position 5, row 2 is
    // rebound first and drawn unselected, then the field becomes 5 and row 5 is rebound
    // highlighted. Notifying before the assignment keeps the old index available.
    if(this.selected != position) {
      this.notifyItemChanged(this.selected);
      this.selected = position;
      this.notifyItemChanged(this.selected);
    }
  }

  public ButtonAdapter(ArrayList<HashMap<String, Object>> _arr) {
    super(_arr);
  }

  @Override
  public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
    return ItemButtonFlBinding.class;
  }

  @Override
  public int getItemViewType(int position, HashMap<String, Object> item) {
    return 0;
  }

  @Override
  @SuppressLint("ResourceAsColor")
  public void onBindView(ViewBinding viewBinding, HashMap<String, Object> _data, int _position, int viewType, ArrayList<HashMap<String, Object>> _lists) {
    ItemButtonFlBinding binding = (ItemButtonFlBinding) viewBinding;
    // String.valueOf turns a missing entry into the text null rather than throwing.
    binding.text.setText(String.valueOf(_data.get(stringDecrypt("", 15))));
    binding.text.setGravity(Gravity.CENTER);
    // Corner values are reapplied on every bind, so recycled cards keep the same shape.
    ImmersionHelpers.setCardCorners(context, binding.getRoot(), 20, 20);
    // Both branches set the card background and the text color, so a recycled card does not keep
    // the highlight of the row it showed before.
    if (selected == _position) {
      binding.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, R.attr.colorPrimary, R.color.color_primary));
      binding.text.setTextColor(MaterialColors.getColor(context, android.R.attr.colorBackground, R.color.color_background));
    } else {
      binding.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, R.attr.colorSurface, R.color.color_surface));
      binding.text.setTextColor(MaterialColors.getColor(context, R.attr.colorOnBackground, R.color.color_onBackground));
    }
  }

  /**
   * Uses the same scheme as the other adapters' decoders, with 15 applied to the first byte and
   * num ^ 0x3f as the chain key. For num 15 the key is 48, so every later byte becomes raw ^
   * previous decoded ^ 48.
   */
  public static String stringDecrypt(String encrypt, int num) {
      try {
          int length = encrypt.length() / 2;
          char[] chars = encrypt.toCharArray();
          byte[] bytes = new byte[length];
          for (int i = 0; i < length; i++) {
              int a = ""
                      .indexOf(chars[i * 2]);
              a = a << 4;
              int b = ""
                      .indexOf(chars[i * 2 + 1]);
              byte c = (byte) (a | b);
              bytes[i] = c;
          }
          byte a = (byte) (num ^ 0x3f);
          byte b = (byte) (bytes[0] ^ 15);
          bytes[0] = b;
          for (int i = 1; i < length; i++) {
              int c = bytes[i];
              bytes[i] = (byte) (b ^ c ^ a);
              b = bytes[i];
          }
          return new String(bytes, "");
      } catch (Exception e) {
          // Any exception is printed, and the caller receives an empty string.
          e.printStackTrace();
          return "";
      }
  }
}
