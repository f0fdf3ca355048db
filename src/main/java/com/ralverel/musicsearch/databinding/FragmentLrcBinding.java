/*
 * Binds the fragment_lrc layout, whose only required child is an LrcView from the me.wcy.lrcview
 * package, under a ConstraintLayout root. inflate builds the tree and calls bind. bind looks up
 * that one id and either wraps the root and child in a new instance or throws a
 * NullPointerException. The exception message is the string stringDecrypt returns followed by the
 * missing id's name.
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

import com.ralverel.musicsearci.R;

import me.wcy.lrcview.LrcView;

public final class FragmentLrcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LrcView lrcview;

  @NonNull
  public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is only required when attachToParent is true; otherwise it just lends layout params
   * during inflation.
   */
  @NonNull
  public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lrc, parent, false);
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

  /**
   * Only bind calls this, after the lookup has succeeded.
   */
  private FragmentLrcBinding(@NonNull ConstraintLayout rootView, @NonNull LrcView lrcview) {
    this.rootView = rootView;
    this.lrcview = lrcview;
  }

  @NonNull
  public static FragmentLrcBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has one exit; each added view needs its own lookup
    // and break before the return.
    missingId: {
      id = R.id.lrcview;
      LrcView lrcview = ViewBindings.findChildViewById(rootView, id);
      if (lrcview == null) {
        break missingId;
      }

      return new FragmentLrcBinding((ConstraintLayout) rootView, lrcview);
    }
    // getResourceName turns the integer id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",122).concat(missingId));
  }

    /**
     * Decodes target pairwise into bytes, then reverses a chained XOR in which each decoded byte
     * masks the next. On any exception it prints the trace and returns an empty string.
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

            // key and this class's constants 0x5d and 0x65 together fix the mask for every later
            // byte and the mask for the first byte.
            byte keyByte = (byte) (key ^ 0x5d);
            byte before = (byte) (bytes[0] ^ 0x65);
            bytes[0] = before;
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
