/*
 * Binds the views of the fragment_app_list layout (an image view, a ConstraintLayout, a
 * RecyclerView, a SmartRefreshLayout and a MaterialButton) to fields. It follows the same
 * inflate-then-bind path as the other binding in this package: bind looks up the five ids in order
 * and throws on the first missing one, with a message built from stringDecrypt and the resource
 * name. stringDecrypt repeats the same chained XOR decoding with its own masks.
 */
package com.ralverel.musicsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.musicsearci.R;

public final class FragmentAppListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView kong;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final MaterialButton sx;

  /**
   * Private so every instance holds five views that bind has already found; the argument order in
   * bind's call must match this signature.
   */
  private FragmentAppListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView kong, @NonNull ConstraintLayout layout, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl, @NonNull MaterialButton sx) {
    this.rootView = rootView;
    this.kong = kong;
    this.layout = layout;
    this.rv = rv;
    this.srl = srl;
    this.sx = sx;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand afterwards, so bind always receives the layout
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup leaves id set to that view's id and exits the block. For example, if
    // rv is absent, kong and layout are found first, and id equals R.id.rv when the error path
    // runs.
    missingId: {
      id = R.id.kong;
      AppCompatImageView kong = ViewBindings.findChildViewById(rootView, id);
      if (kong == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.sx;
      MaterialButton sx = ViewBindings.findChildViewById(rootView, id);
      if (sx == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a CoordinatorLayout.
      return new FragmentAppListBinding((CoordinatorLayout) rootView, kong, layout, rv, srl, sx);
    }
    // The message prefix is decoded with key 13 and this file's masks, and the resource name is
    // appended with no separator added here.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = stringDecrypt(
            "",
            13
    ).concat(resourceName);
    throw new NullPointerException(missingId);
  }

  // Decodes a hex-encoded string whose bytes are chained with XOR.
  public static String stringDecrypt(String cipherText, int key) {
    try {
      final int len = cipherText.length() / 2;
      final char[] chars = cipherText.toCharArray();
      byte[] bytes = new byte[len];
      for (int i = 0; i < len; i++) {
        int pos = i * 2;
        bytes[i] = (byte) ((("".indexOf(chars[pos])) << 4 | "".indexOf(chars[pos + 1])));
      }
      // These masks differ from the other file's copy, e.g. key 13 gives 0x0d ^ 0x64 = 0x69.
      byte KEY = (byte) (key ^ 0x64);
      byte last = (byte) (bytes[0] ^ 0x7);
      bytes[0] = last;
      for (int i = 1; i < len; i++) {
        // The chain runs left to right, so each output byte depends on every byte before it.
        last = (byte) (last ^ bytes[i] ^ KEY);
        bytes[i] = last;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }
}
