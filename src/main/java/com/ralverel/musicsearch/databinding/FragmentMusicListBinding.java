/*
 * Binds the fragment_music_list layout, giving direct access to a RecyclerView and a
 * SmartRefreshLayout under a CoordinatorLayout root. Every instance comes from bind, which finds
 * rv and then srl and hands both to the private constructor. If either is absent, bind throws,
 * naming the first one missing. Apart from the layout resource it inflates, it matches
 * FragmentMusicTwoBinding field for field.
 */
package com.ralverel.musicsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.musicsearci.R;

public final class FragmentMusicListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * List view found by the id rv; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling with attachToParent true and a null parent fails with a NullPointerException at
   * addView.
   */
  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  private FragmentMusicListBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
  }

  /**
   * The view passed in must be the CoordinatorLayout root itself, not a parent or child of it,
   * since it is cast directly.
   */
  @NonNull
  public static FragmentMusicListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv is resolved before srl, so a layout lacking both reports rv.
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

      return new FragmentMusicListBinding((CoordinatorLayout) rootView, rv, srl);
    }
    // Only reachable through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",55).concat(missingId));
  }

    /**
     * Turns character pairs into bytes by looking up each character's position, then undoes an XOR
     * chain seeded by the first byte. Failures are printed and yield an empty string.
     */
    public static String stringDecrypt(String target,int key) {
        try {
            int len = target.length();

            byte[] bytes = new byte[len / 2];

            char[] chars = target.toCharArray();

            for (int i = 0; i < len - 1; i += 2) {
                int hb = "".indexOf(chars[i]);
                int lb = "".indexOf(chars[i + 1]);
                bytes[i / 2] = (byte) ((hb << 4) | lb);
            }

            byte keyByte = (byte) (key ^ 0x65);
            byte before = (byte) (bytes[0] ^ 0x6);
            bytes[0] = before;
            // Worked case: previous result 0x10, stored byte 0x33 and keyByte 0x03 give 0x10 ^
            // 0x33 ^ 0x03 = 0x20, which then becomes before.
            for (int i = 1; i < len / 2; i++) {
                byte resultBtye = (byte) (before ^ bytes[i] ^ keyByte);
                bytes[i] = resultBtye;
                before = resultBtye;
            }

            return new String(bytes, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }
}
