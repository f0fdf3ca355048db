/*
 * Binds the activity_main_end layout to typed fields. inflate builds the view tree without
 * attaching it, adds it to the parent if asked, then hands it to bind. bind looks up each card by
 * id and throws an exception naming the first id it cannot find. The root ConstraintLayout also
 * fills the content field, so getRoot() and content are the same object. stringDecrypt builds the
 * prefix of that exception message.
 */
package com.ralverel.musicsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.musicsearci.R;

/**
 * Every public field is final and set once in the private constructor, so an instance only comes
 * from bind or inflate.
 */
public final class ActivityMainEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final MaterialCardView card2;

  @NonNull
  public final MaterialCardView card3;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public static ActivityMainEndBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView makes the return value always the
    // inflated root, not the parent. When attachToParent is true, parent must not be null or
    // addView fails.
    View root = inflater.inflate(R.layout.activity_main_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ActivityMainEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card1, @NonNull MaterialCardView card2,
      @NonNull MaterialCardView card3, @NonNull ConstraintLayout content) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.content = content;
  }

  @NonNull
  public static ActivityMainEndBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Each id is stored before its lookup, so after a break it holds exactly the failing id. For
    // example, if card1 and card2 exist but card3 does not, id is R.id.card3.
    missingId: {
      id = R.id.card1;
      MaterialCardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      MaterialCardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card3;
      MaterialCardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a view that is not a ConstraintLayout causes a
      // ClassCastException here instead of the missing-id path.
      ConstraintLayout content = (ConstraintLayout) rootView;

      return new ActivityMainEndBinding((ConstraintLayout) rootView, card1, card2, card3, content);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
            103).concat(missingId));
  }

  /**
   * Reads the input two characters at a time. Each character maps to its position in a lookup
   * string, and the two positions are packed as the high and low nibbles of one byte. An odd
   * trailing character is ignored.
   */
  public static String stringDecrypt(final String string, final int cryptKey) {
    try {
      final int len = string.length();
      final int crypt_len = len / 2;
      final char[] chars = string.toCharArray();
      final byte[] bytes = new byte[crypt_len];
      for (int i = 0; i < crypt_len; i++) {
        final int index1 = "".indexOf(chars[i * 2]);
        final int index2 = "".indexOf(chars[i * 2 + 1]);
        bytes[i] = (byte) (index1 << 4 | index2);
      }

      // The first byte is XORed with a fixed constant. Each later byte is XORed with the previous
      // decoded byte and a key mixed from cryptKey, so each output byte depends on every byte
      // before it.
      final byte byte_key = (byte) (0x70 ^ cryptKey);
      bytes[0] ^= 0x27;
      byte x_old = bytes[0];
      for (int i = 1; i < crypt_len; i++) {
        bytes[i] ^= x_old ^ byte_key;
        x_old = bytes[i];
      }
      return new String(bytes, "");
    } catch (Exception e) {
      // Any exception, such as an input shorter than two characters failing at bytes[0], is
      // printed and swallowed, so the caller still gets a string to concat.
      e.printStackTrace();

      return "";
    }
  }
}
