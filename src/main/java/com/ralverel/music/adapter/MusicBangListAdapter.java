/*
 * Binds each chart entry, held as a map of string keys to values, into a ranked row with a name, a
 * content line and a 1-based rank number. As in the search-row adapter, one selected position is
 * tracked and setSelection refreshes the old and new rows. Map keys come from stringDecrypt at
 * bind time. A tap on the more button does not call the stored listener. It treats the listener as
 * a BangSongListener, reaches its owner's MusicListFragment, and shows a dialog built from one map
 * value.
 */
package com.ralverel.music.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.music.fragment.MusicListFragment;
import com.ralverel.music.fragment.BangSongListener;
import com.ralverel.music.fragment.BangSongCallback;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemMusicBangListBinding;
import com.ralverel.musicsearci.R;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.material.color.MaterialColors;

public class MusicBangListAdapter extends BaseAdapter<HashMap<String, Object>> {
  /**
   * Declared as MoreClickMarker, but onMoreClick casts it to BangSongListener, so only that type
   * works here.
   */
  private MoreClickMarker onMoreClickListener;

  public MusicBangListAdapter(ArrayList<HashMap<String, Object>> _arr) {
    super(_arr);

  }

  /**
   * Index of the selected row; -1 means none.
   */
  private int selected = -1;

  public int getSelection() {
    return selected;
  }

  @SuppressLint("NotifyDataSetChanged")
  public void setSelection(int selected) {
    // Reselecting the same row does nothing; otherwise both the old and new rows are rebound.
    if (this.selected != selected) {
      notifyItemChanged(this.selected);
      this.selected = selected;
      notifyItemChanged(this.selected);
    }

  }

  @Override
  public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int type) {
    return ItemMusicBangListBinding.class;
  }

  @Override
  public int getItemViewType(int position, HashMap<String, Object> item) {
    return 0;
  }

  @Override
  @SuppressLint("ResourceAsColor")
  public void onBindView(ViewBinding v, HashMap<String, Object> _data, final int _position, int _itemType, ArrayList<HashMap<String, Object>> _datas) {
    ItemMusicBangListBinding binding = (ItemMusicBangListBinding) v;
    // The key test only decides which map entries fill name and content.
    if (_data.containsKey(stringDecrypt("",87))) {
      binding.name.setText(String.valueOf(_data.get(stringDecrypt("",87))));

      binding.content.setText(String.valueOf(_data.get(stringDecrypt("",87))));

    }
    else {
      binding.name.setText(String.valueOf(_data.get(stringDecrypt("",87))));

      binding.content.setText(String.valueOf(_data.get(stringDecrypt("",87))));

    }
    // The rank is 1-based: position 0 shows "1", position 9 shows "10".
    binding.text.setText(String.valueOf(_position + 1));

    binding.name.setTextColor(MaterialColors.getColor(context, R.attr.colorOnBackground, R.color.color_onBackground));
    binding.content.setTextColor(MaterialColors.getColor(context, R.attr.colorOnBackground, R.color.color_onBackground));
    // A handler is attached only if a listener was set before this row was bound.
    if (onMoreClickListener != null) {
      binding.more.setOnClickListener(view -> onMoreClick(_data, _position, view));
    }
  }

  void onMoreClick(HashMap _data, int position, View view) {
    // Any other MoreClickMarker makes this cast throw ClassCastException; the fragment supplies
    // the context and the host activity.
    MusicListFragment fragment = ((BangSongListener)onMoreClickListener).owner.fragment;
    // requireActivity throws IllegalStateException when the fragment is detached, and the host
    // must be MusicSearchActivity; the dialog gets the map value under the key from
    // BangSongCallback.decodeHexXor and the activity's root view.
    ImmersionHelpers.fetchAndShowDialog(fragment.context, String.valueOf(_data.get(BangSongCallback.decodeHexXor(""))), ((MusicSearchActivity)fragment.requireActivity()).getBinding().getRoot());
  }

  // Decodes a hex string whose bytes are chained together with XOR
  public static String stringDecrypt(String encoded,int key) {
    try {
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] decoded = new byte[length];
      for (int i = 0; i < length; i++) {
        int high = "".indexOf(chars[i * 2]) << 4;
        int low = "".indexOf(chars[i * 2 + 1]);
        decoded[i] = (byte) (high | low);
      }
      // For key 87, k = 0x57 ^ 0x11 = 0x46; the first byte is unmasked with 0x76, then each later
      // byte with the previous plain byte XOR k.
      byte k = (byte) (key ^ 0x11);
      decoded[0] ^= 0x76;
      for (int i = 1; i < length; i++) {
        decoded[i] ^= decoded[i - 1] ^ k;
      }
      return new String(decoded, "");

    } catch (Exception e) {

      e.printStackTrace();
      return "";
      }
  }

	/**
	 * Replaces any earlier listener; it must be a BangSongListener for onMoreClick to work.
	 */
	public void setOnMoreClickListener(MoreClickMarker listener) {
    this.onMoreClickListener = listener;
	}

}
