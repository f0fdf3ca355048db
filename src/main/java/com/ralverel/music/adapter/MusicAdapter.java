/*
 * Binds each search result, held as a map of string keys to values, into one music row: a name, a
 * content line and an image loaded with Glide. Which map entries fill the texts and where the
 * image comes from depend on which keys the map holds, with the launcher icon as one fallback. The
 * map keys are produced by stringDecrypt at bind time. One selected position is tracked, and
 * setSelection refreshes the old and new rows. A tap on a row's more button passes that row's map
 * to the listener given to setOnMoreClickListener.
 */
package com.ralverel.music.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemMusicKwBinding;
import com.ralverel.musicsearci.R;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.material.color.MaterialColors;

public class MusicAdapter extends BaseAdapter<HashMap<String, Object>> {
  /**
   * Receives the row map when a more button is tapped; it stays null until setOnMoreClickListener
   * is called.
   */
  private OnMoreClickListener onMoreClickListener;

  public MusicAdapter(ArrayList<HashMap<String, Object>> _arr) {
    super(_arr);

  }

  /**
   * Index of the selected row; -1 means none, and only setSelection changes it.
   */
  private int selected = -1;

  public int getSelection() {
    return selected;
  }

  @SuppressLint("NotifyDataSetChanged")
  public void setSelection(int selected) {
    // Selecting the current row again does nothing; otherwise the old row and the new row are both
    // rebound, e.g. moving from 2 to 5 refreshes rows 2 and 5.
    if (this.selected != selected) {
      notifyItemChanged(this.selected);
      this.selected = selected;
      notifyItemChanged(this.selected);
    }

  }

  @Override
  public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int type) {
    // Every row uses this one item layout, matching the single view type 0.
    return ItemMusicKwBinding.class;
  }

  @Override
  public int getItemViewType(int position, HashMap<String, Object> item) {
    return 0;
  }

  @Override
  @SuppressLint("ResourceAsColor")
  public void onBindView(ViewBinding v, HashMap<String, Object> _data, final int _position, int _itemType, ArrayList<HashMap<String, Object>> _datas) {
    // The cast holds because onCreateView always names ItemMusicKwBinding.
    ItemMusicKwBinding binding = (ItemMusicKwBinding) v;
    // The branch depends on whether the map holds this key; String.valueOf turns any value into
    // text, including a missing one.
    if (_data.containsKey(stringDecrypt("",105))) {
      binding.name.setText(String.valueOf(_data.get(stringDecrypt("",105))));

      binding.content.setText(String.valueOf(_data.get(stringDecrypt("",105))));

      // Each Glide request center-crops at the source size, runs at immediate priority and
      // cross-fades into the image view over 300 ms.
      Glide.with(context).load(String.valueOf((_data.get(stringDecrypt("",105))))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);

      // A second key decides whether iconCard is hidden or shown; when it is shown, the image is
      // loaded again from the map.
      if (!_data.containsKey(stringDecrypt("",105))) {
        binding.iconCard.setVisibility(View.GONE);
      }
      else {
        binding.iconCard.setVisibility(View.VISIBLE);

        Glide.with(context).load(String.valueOf((_data.get(stringDecrypt("",105))))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);

      }
    }
    else {
      // Without the first key, the texts come from other map entries and the image source is
      // chosen below.
      binding.name.setText(String.valueOf(_data.get(stringDecrypt("",105))));

      binding.content.setText(String.valueOf(_data.get(stringDecrypt("",105))));

      // When this condition holds, the launcher icon becomes the image.
      if (!_data.containsKey(stringDecrypt("",105)) && TextUtils.isEmpty(String.valueOf((_data.get(stringDecrypt("",105)))))) {
        if (!_data.containsKey(stringDecrypt("",105)) && TextUtils.isEmpty(String.valueOf((_data.get(stringDecrypt("",105)))))) {
          Glide.with(context).load(R.mipmap.ic_launcher).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);

        }
        else {
          // If the map value contains a given substring, that substring is replaced before a fixed
          // prefix is added to build the load address; otherwise the value is prefixed unchanged.
          if (String.valueOf((_data.get(stringDecrypt("",105)))).contains(stringDecrypt("",105))) {
            Glide.with(context).load(stringDecrypt("",105) + String.valueOf((_data.get(stringDecrypt("",105)))).replace(stringDecrypt("",105), stringDecrypt("",105))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);

          }
          else {
            Glide.with(context).load(stringDecrypt("",105) + String.valueOf((_data.get(stringDecrypt("",105))))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);

          }

        }

      }
      else {
        // Same rule as above: replace the substring if present, then prefix.
        if (String.valueOf((_data.get(stringDecrypt("",105)))).contains(stringDecrypt("",105))) {
          Glide.with(context).load(stringDecrypt("",105) + String.valueOf((_data.get(stringDecrypt("",105)))).replace(stringDecrypt("",105), stringDecrypt("",105))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);

        }
        else {
          Glide.with(context).load(stringDecrypt("",105) + String.valueOf((_data.get(stringDecrypt("",105))))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);

        }

      }
    }
    // Text colors are set on every bind from the theme attribute colorOnBackground, with
    // R.color.color_onBackground as the fallback argument, so recycled rows follow the current
    // theme.
    binding.name.setTextColor(MaterialColors.getColor(context, R.attr.colorOnBackground, R.color.color_onBackground));
    binding.content.setTextColor(MaterialColors.getColor(context, R.attr.colorOnBackground, R.color.color_onBackground));
    // The listener is checked at bind time, so a listener set later reaches only rows bound after
    // that.
    if (onMoreClickListener != null) {
      binding.more.setOnClickListener(view -> onMoreClick(_data, _position, view));
    }
  }

  /**
   * Only the row map reaches the listener; position and view go no further.
   */
  void onMoreClick(HashMap _data, int position, View view) {
    onMoreClickListener.onMoreClick(_data);
  }

  // Decodes a hex string whose bytes are chained together with XOR
  public static String stringDecrypt(String encoded,int key) {
    try {
      // Two characters make one byte, so the length is halved and an odd trailing character is
      // dropped.
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] decoded = new byte[length];
      for (int i = 0; i < length; i++) {
        // The first character's index in the lookup string, shifted left four bits, gives the high
        // nibble and the second character's index the low nibble; the two are ORed into one byte.
        int high = "".indexOf(chars[i * 2]) << 4;
        int low = "".indexOf(chars[i * 2 + 1]);
        decoded[i] = (byte) (high | low);
      }
      // For key 105, k = 0x69 ^ 0x3C = 0x55.
      byte k = (byte) (key ^ 0x3C);
      // The first byte has no predecessor, so it is unmasked with the fixed 0x40 alone.
      decoded[0] ^= 0x40;
      for (int i = 1; i < length; i++) {
        // The loop runs forward, so decoded[i - 1] already holds the plain byte; each byte is
        // unmasked with that byte XOR k, and one wrong byte spoils every byte after it.
        decoded[i] ^= decoded[i - 1] ^ k;
      }
      return new String(decoded, "");

    } catch (Exception e) {

      // Any failure, such as a character missing from the lookup string or a bad charset, is
      // printed and an empty string returned instead of an exception.
      e.printStackTrace();
      return "";
      }
  }

	/**
	 * Replaces any earlier listener; rows bound before this call have no more-button handler.
	 */
	public void setOnMoreClickListener(OnMoreClickListener listener) {
    this.onMoreClickListener = listener;
	}

}
