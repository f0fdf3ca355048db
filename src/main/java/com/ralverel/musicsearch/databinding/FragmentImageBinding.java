/*
 * Binds the fragment_image layout to two typed fields, the image view and its card, under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind. bind resolves both ids in
 * order and either builds the instance or throws, naming the first id it could not find.
 * stringDecrypt only produces the prefix of that error message.
 */
package com.ralverel.musicsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.musicsearci.R;

public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null. The view is inflated unattached and added
   * afterwards, so bind always receives the layout root.
   */
  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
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

  private FragmentImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull MaterialCardView imageCard) {
    this.rootView = rootView;
    this.image = image;
    this.imageCard = imageCard;
  }

  /**
   * The root must be a ConstraintLayout; any other root type fails at the cast even when both
   * children exist.
   */
  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // image is checked before image_card, so if both are missing the message names image.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_card;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      return new FragmentImageBinding((ConstraintLayout) rootView, image, imageCard);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",98).concat(missingId));
  }

    /**
     * Uses the same two-step decode as the other binding classes: character pairs become bytes,
     * then a running XOR lets each result mask the next. Errors end in an empty string.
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

            // The constants 0x70 and 0xa belong to this class, so the same key does not decode the
            // same way in another binding class.
            byte keyByte = (byte) (key ^ 0x70);
            byte before = (byte) (bytes[0] ^ 0xa);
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
