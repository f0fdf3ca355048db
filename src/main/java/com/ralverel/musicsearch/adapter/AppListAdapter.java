/*
 * Binds rows from a list of string-keyed maps to an item layout with a name, size, content text,
 * image and slanted badge. Every key, marker and URL prefix comes from stringDecrypt, so the
 * decoded values alone decide which map entries drive each branch. onBindView picks the image
 * source and the badge style from string tests on the map values. Images load through Glide at
 * original size with a 300 ms crossfade.
 */
package com.ralverel.musicsearch.adapter;

import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Priority;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemAppListBinding;
import com.ralverel.musicsearci.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AppListAdapter extends BaseAdapter<HashMap<String, Object>> {

  public AppListAdapter(ArrayList<HashMap<String, Object>> _arr) {
    super(_arr);
  }

  @Override
  public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
    return ItemAppListBinding.class;
  }

  @Override
  public int getItemViewType(int position, HashMap<String, Object> item) {
    // Every row reports view type 0, so all rows share the ItemAppListBinding layout.
    return 0;
  }

  @Override
  public void onBindView(ViewBinding viewBinding, HashMap<String, Object> _data, int _position, int viewType, ArrayList<HashMap<String, Object>> _lists) {
    ItemAppListBinding binding = (ItemAppListBinding) viewBinding;
    // String.valueOf turns a missing entry into the text null rather than throwing, before the
    // decoded fragment is removed.
    binding.name.setText(String.valueOf(_data.get(stringDecrypt("", 125))).replace(stringDecrypt("", 125), ""));
    // Unlike the other fields, this value is cast, so it must be a CharSequence or null; any other
    // type throws ClassCastException.
    binding.size.setText((CharSequence)_data.get(stringDecrypt("", 125)));
    // When the tested field differs from the decoded value, the content text is filled. The image
    // then comes straight from the field if it contains the decoded marker, otherwise from a
    // decoded prefix joined to another field.
    if (!String.valueOf(_data.get(stringDecrypt("", 125))).equals(stringDecrypt("", 125))) {
      binding.content.setText(String.valueOf(_data.get(stringDecrypt("", 125))));
      if (String.valueOf(_data.get(stringDecrypt("", 125))).contains(stringDecrypt("", 125))) {
      // Integer.MIN_VALUE on both sides is Glide's original-size setting, so the image is decoded
      // at full size rather than the view's size. IMMEDIATE priority puts this load ahead of
      // lower-priority queued loads.
      com.bumptech.glide.RequestBuilder builder = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide
        .with(context)
        .load(String.valueOf(_data.get(stringDecrypt("", 125)))).centerCrop())
        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).priority(Priority.IMMEDIATE);
      // With crossfade enabled, the old drawable fades out while the new one fades in over 300 ms.
      builder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
        .into(binding.imageview1);
      } else {
      com.bumptech.glide.RequestBuilder builder = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide
        .with(context)
        .load(stringDecrypt("", 125) + _data.get(stringDecrypt("", 125))).centerCrop())
        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).priority(Priority.IMMEDIATE);
      builder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
        .into(binding.imageview1);
      }
    } else {
    com.bumptech.glide.RequestBuilder builder = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide
      .with(context)
      .load(stringDecrypt("", 125) + _data.get(stringDecrypt("", 125))).centerCrop())
      .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).priority(Priority.IMMEDIATE);
    builder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
      .into(binding.imageview1);
    }
    binding.materialbutton1.setVisibility(android.view.View.VISIBLE);
    // In this case the image is loaded again and the badge is shown in cinnabar red. In the else
    // branch, a row matching either marker gets the primary color, and any other row hides the
    // badge. Badge visibility is therefore set on every path, so a recycled row does not keep a
    // stale badge.
    if (String.valueOf(_data.get(stringDecrypt("", 125))).equals(stringDecrypt("", 125)) && (!String.valueOf(_data.get(stringDecrypt("", 125))).contains(stringDecrypt("", 125)))) {
    // This load targets the same image view as the load above, so Glide cancels that earlier
    // request and this one wins.
    com.bumptech.glide.RequestBuilder builder = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide
      .with(context)
      .load(String.valueOf(_data.get(stringDecrypt("", 125)))).centerCrop())
      .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).priority(Priority.IMMEDIATE);
    builder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
      .into(binding.imageview1);
    binding.materialbutton1.setVisibility(android.view.View.VISIBLE);
    binding.st.setVisibility(android.view.View.VISIBLE);
    binding.st.setText(stringDecrypt("", 125));
    binding.st.setSlantedBackgroundColor(ContextCompat.getColor(context, R.color.cinnabar_red));
    } else {
      if (String.valueOf(_data.get(stringDecrypt("", 125))).contains(stringDecrypt("", 125)) || String.valueOf(_data.get(stringDecrypt("", 125))).contains(stringDecrypt("", 125))) {
      binding.st.setVisibility(android.view.View.VISIBLE);
      binding.st.setText(stringDecrypt("", 125));
      binding.st.setSlantedBackgroundColor(ContextCompat.getColor(context, R.color.color_primary));
      } else {
      binding.st.setVisibility(android.view.View.GONE);
      }
      
    }
  }

  /**
   * Decodes an encoded string. Each pair of characters is looked up in an alphabet string to give
   * a high and a low nibble, which form one byte. The first byte is XORed with 123, and every
   * later byte with the previous decoded byte and a key from num. For num 125 the key is 125 ^
   * 0x42 = 63, so raw byte 10 after decoded byte 5 becomes 5 ^ 10 ^ 63 = 48.
   */
  public static String stringDecrypt(String encrypt, int num) {
      try {
          int length = encrypt.length() / 2;
          char[] chars = encrypt.toCharArray();
          byte[] bytes = new byte[length];
          for (int i = 0; i < length; i++) {
              int a = ""
                      .indexOf(chars[i * 2]);
              // The first character's index moves into the high four bits, and the second
              // character's index fills the low four.
              a = a << 4;
              int b = ""
                      .indexOf(chars[i * 2 + 1]);
              byte c = (byte) (a | b);
              bytes[i] = c;
          }
          byte a = (byte) (num ^ 0x42);
          byte b = (byte) (bytes[0] ^ 123);
          bytes[0] = b;
          // Starts at 1 because byte 0 was decoded separately and seeds the chain through b.
          for (int i = 1; i < length; i++) {
              int c = bytes[i];
              bytes[i] = (byte) (b ^ c ^ a);
              // b keeps the decoded byte, not the raw one, so each output byte depends on the
              // decoded byte before it.
              b = bytes[i];
          }
          return new String(bytes, "");
      } catch (Exception e) {
          e.printStackTrace();
          return "";
      }
  }
}
