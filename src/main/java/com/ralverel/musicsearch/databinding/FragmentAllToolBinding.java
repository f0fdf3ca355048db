/*
 * Binds the views of the fragment_all_tool layout to typed fields so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up 25 child views by id in a fixed order and stops at the first one that is
 * missing; if all are found, it builds an immutable holder whose root is a CoordinatorLayout. The
 * failure message joins a prefix produced by stringDecrypt with the missing view's resource name.
 * Nothing is shared between calls, and each instance only holds references into one inflated tree.
 */
package com.ralverel.musicsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.musicsearci.R;

/**
 * The one and two fields form two sets with identical names and view types, and srl sits between
 * them in both the field list and the constructor.
 */
public final class FragmentAllToolBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView oneCard;

  @NonNull
  public final MaterialCardView oneCardview;

  @NonNull
  public final MaterialCardView oneGo;

  @NonNull
  public final ChipGroup oneGroup;

  @NonNull
  public final MaterialCardView oneGroupCard;

  @NonNull
  public final AppCompatImageView oneIcon;

  @NonNull
  public final MaterialCardView oneImage;

  @NonNull
  public final AppCompatImageView oneImg;

  @NonNull
  public final AppCompatTextView oneSubTitle;

  @NonNull
  public final AppCompatTextView oneText;

  @NonNull
  public final AppCompatTextView oneTitle;

  @NonNull
  public final ConstraintLayout oneTitleLayout;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final MaterialCardView twoCard;

  @NonNull
  public final MaterialCardView twoCardview;

  @NonNull
  public final MaterialCardView twoGo;

  @NonNull
  public final ChipGroup twoGroup;

  @NonNull
  public final MaterialCardView twoGroupCard;

  @NonNull
  public final AppCompatImageView twoIcon;

  @NonNull
  public final MaterialCardView twoImage;

  @NonNull
  public final AppCompatImageView twoImg;

  @NonNull
  public final AppCompatTextView twoSubTitle;

  @NonNull
  public final AppCompatTextView twoText;

  @NonNull
  public final AppCompatTextView twoTitle;

  @NonNull
  public final ConstraintLayout twoTitleLayout;

  /**
   * Private so every instance comes from bind, which has already found each argument. Many
   * parameters share a type, so a swapped argument in the call from bind would still compile and
   * silently bind the wrong view.
   */
  private FragmentAllToolBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView oneCard, @NonNull MaterialCardView oneCardview,
      @NonNull MaterialCardView oneGo, @NonNull ChipGroup oneGroup,
      @NonNull MaterialCardView oneGroupCard, @NonNull AppCompatImageView oneIcon,
      @NonNull MaterialCardView oneImage, @NonNull AppCompatImageView oneImg,
      @NonNull AppCompatTextView oneSubTitle, @NonNull AppCompatTextView oneText,
      @NonNull AppCompatTextView oneTitle, @NonNull ConstraintLayout oneTitleLayout,
      @NonNull SmartRefreshLayout srl, @NonNull MaterialCardView twoCard,
      @NonNull MaterialCardView twoCardview, @NonNull MaterialCardView twoGo,
      @NonNull ChipGroup twoGroup, @NonNull MaterialCardView twoGroupCard,
      @NonNull AppCompatImageView twoIcon, @NonNull MaterialCardView twoImage,
      @NonNull AppCompatImageView twoImg, @NonNull AppCompatTextView twoSubTitle,
      @NonNull AppCompatTextView twoText, @NonNull AppCompatTextView twoTitle,
      @NonNull ConstraintLayout twoTitleLayout) {
    this.rootView = rootView;
    this.oneCard = oneCard;
    this.oneCardview = oneCardview;
    this.oneGo = oneGo;
    this.oneGroup = oneGroup;
    this.oneGroupCard = oneGroupCard;
    this.oneIcon = oneIcon;
    this.oneImage = oneImage;
    this.oneImg = oneImg;
    this.oneSubTitle = oneSubTitle;
    this.oneText = oneText;
    this.oneTitle = oneTitle;
    this.oneTitleLayout = oneTitleLayout;
    this.srl = srl;
    this.twoCard = twoCard;
    this.twoCardview = twoCardview;
    this.twoGo = twoGo;
    this.twoGroup = twoGroup;
    this.twoGroupCard = twoGroupCard;
    this.twoIcon = twoIcon;
    this.twoImage = twoImage;
    this.twoImg = twoImg;
    this.twoSubTitle = twoSubTitle;
    this.twoText = twoText;
    this.twoTitle = twoTitle;
    this.twoTitleLayout = twoTitleLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches afterwards, so bind receives the layout root
    // rather than the parent that LayoutInflater returns when it attaches. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_all_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllToolBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, so reaching
    // the return inside means all 25 views were found. Lookups run in field order: if one_card and
    // srl are both absent, only one_card is reported.
    missingId: {
      id = R.id.one_card;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. Its generic result is assigned to the declared type, so a view with a matching id
      // but a different class throws ClassCastException here instead of returning null.
      MaterialCardView oneCard = ViewBindings.findChildViewById(rootView, id);
      if (oneCard == null) {
        break missingId;
      }

      id = R.id.one_cardview;
      MaterialCardView oneCardview = ViewBindings.findChildViewById(rootView, id);
      if (oneCardview == null) {
        break missingId;
      }

      id = R.id.one_go;
      MaterialCardView oneGo = ViewBindings.findChildViewById(rootView, id);
      if (oneGo == null) {
        break missingId;
      }

      id = R.id.one_group;
      ChipGroup oneGroup = ViewBindings.findChildViewById(rootView, id);
      if (oneGroup == null) {
        break missingId;
      }

      id = R.id.one_groupCard;
      MaterialCardView oneGroupCard = ViewBindings.findChildViewById(rootView, id);
      if (oneGroupCard == null) {
        break missingId;
      }

      id = R.id.one_icon;
      AppCompatImageView oneIcon = ViewBindings.findChildViewById(rootView, id);
      if (oneIcon == null) {
        break missingId;
      }

      id = R.id.one_image;
      MaterialCardView oneImage = ViewBindings.findChildViewById(rootView, id);
      if (oneImage == null) {
        break missingId;
      }

      id = R.id.one_img;
      AppCompatImageView oneImg = ViewBindings.findChildViewById(rootView, id);
      if (oneImg == null) {
        break missingId;
      }

      id = R.id.one_subTitle;
      AppCompatTextView oneSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (oneSubTitle == null) {
        break missingId;
      }

      id = R.id.one_text;
      AppCompatTextView oneText = ViewBindings.findChildViewById(rootView, id);
      if (oneText == null) {
        break missingId;
      }

      id = R.id.one_title;
      AppCompatTextView oneTitle = ViewBindings.findChildViewById(rootView, id);
      if (oneTitle == null) {
        break missingId;
      }

      id = R.id.one_titleLayout;
      ConstraintLayout oneTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneTitleLayout == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.two_card;
      MaterialCardView twoCard = ViewBindings.findChildViewById(rootView, id);
      if (twoCard == null) {
        break missingId;
      }

      id = R.id.two_cardview;
      MaterialCardView twoCardview = ViewBindings.findChildViewById(rootView, id);
      if (twoCardview == null) {
        break missingId;
      }

      id = R.id.two_go;
      MaterialCardView twoGo = ViewBindings.findChildViewById(rootView, id);
      if (twoGo == null) {
        break missingId;
      }

      id = R.id.two_group;
      ChipGroup twoGroup = ViewBindings.findChildViewById(rootView, id);
      if (twoGroup == null) {
        break missingId;
      }

      id = R.id.two_groupCard;
      MaterialCardView twoGroupCard = ViewBindings.findChildViewById(rootView, id);
      if (twoGroupCard == null) {
        break missingId;
      }

      id = R.id.two_icon;
      AppCompatImageView twoIcon = ViewBindings.findChildViewById(rootView, id);
      if (twoIcon == null) {
        break missingId;
      }

      id = R.id.two_image;
      MaterialCardView twoImage = ViewBindings.findChildViewById(rootView, id);
      if (twoImage == null) {
        break missingId;
      }

      id = R.id.two_img;
      AppCompatImageView twoImg = ViewBindings.findChildViewById(rootView, id);
      if (twoImg == null) {
        break missingId;
      }

      id = R.id.two_subTitle;
      AppCompatTextView twoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (twoSubTitle == null) {
        break missingId;
      }

      id = R.id.two_text;
      AppCompatTextView twoText = ViewBindings.findChildViewById(rootView, id);
      if (twoText == null) {
        break missingId;
      }

      id = R.id.two_title;
      AppCompatTextView twoTitle = ViewBindings.findChildViewById(rootView, id);
      if (twoTitle == null) {
        break missingId;
      }

      id = R.id.two_titleLayout;
      ConstraintLayout twoTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoTitleLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root throws
      // ClassCastException even after every lookup has succeeded.
      return new FragmentAllToolBinding((CoordinatorLayout) rootView, oneCard, oneCardview, oneGo,
          oneGroup, oneGroupCard, oneIcon, oneImage, oneImg, oneSubTitle, oneText, oneTitle,
          oneTitleLayout, srl, twoCard, twoCardview, twoGo, twoGroup, twoGroupCard, twoIcon,
          twoImage, twoImg, twoSubTitle, twoText, twoTitle, twoTitleLayout);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName turns it
    // into the package:type/entry form for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    // The prefix is produced at run time by stringDecrypt with this file's key, and the resource
    // name is appended with no separator added here.
    String missingId = stringDecrypt(
            "",
            53
    ).concat(resourceName);
    // Throwing here instead of returning means callers never receive a binding with a null field.
    throw new NullPointerException(missingId);
  }

  // Decodes a hex-encoded string whose bytes are chained with XOR.
  public static String stringDecrypt(String cipherText, int key) {
    // Any exception raised while decoding is caught below, so this method returns an empty string
    // instead of throwing into bind's error path.
    try {
      // Two input characters make one byte, and integer division drops a trailing odd character,
      // e.g. a length of 7 gives 3 bytes.
      final int len = cipherText.length() / 2;
      final char[] chars = cipherText.toCharArray();
      byte[] bytes = new byte[len];
      for (int i = 0; i < len; i++) {
        int pos = i * 2;
        // The first character of each pair supplies the high four bits, shifted left by 4, and the
        // second supplies the low four bits through the OR.
        bytes[i] = (byte) ((("".indexOf(chars[pos])) << 4 | "".indexOf(chars[pos + 1])));
      }
      // The caller's key is mixed with a fixed mask, e.g. key 53 gives 0x35 ^ 0x4c = 0x79. The
      // copy of this method in the other binding file uses different masks, so the same key
      // decodes differently there.
      byte KEY = (byte) (key ^ 0x4c);
      // The first byte is unmasked with its own constant and seeds the chain that follows.
      byte last = (byte) (bytes[0] ^ 0x2c);
      bytes[0] = last;
      // Each later byte is XOR-ed with the previously decoded byte and KEY, e.g. previous 0x41,
      // input 0x10 and KEY 0x79 give 0x28. Decoding must therefore run strictly left to right, and
      // one wrong input byte changes every byte after it.
      for (int i = 1; i < len; i++) {
        last = (byte) (last ^ bytes[i] ^ KEY);
        bytes[i] = last;
      }
      // The bytes are read with the charset named by the second argument; an unknown name throws
      // UnsupportedEncodingException, which the catch turns into an empty result.
      return new String(bytes, "");
    } catch (Exception e) {
      // The failure is only printed to standard error, so callers cannot tell a failed decode from
      // a decoded empty string.
      e.printStackTrace();
    }
    return "";
  }
}
