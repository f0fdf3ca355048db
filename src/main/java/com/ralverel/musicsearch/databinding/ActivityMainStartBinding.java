/*
 * Binds the activity_main_start layout, whose root is a MotionLayout, to typed fields. These cover
 * the app bar, bottom navigation, three cards, a floating button, an icon and its card, the title,
 * the subtitle and a view pager. inflate builds the tree detached, adds it to the parent if asked,
 * then passes it to bind. bind looks up each child by id in a fixed order and throws with the name
 * of the first missing one. The root serves as both rootView and content. stringDecrypt builds the
 * message prefix using its own constants, which differ from the end-layout binding's.
 */
package com.ralverel.musicsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralverel.musicsearci.R;

/**
 * All fields are final and assigned once in the private constructor, so callers obtain instances
 * only through bind or inflate.
 */
public final class ActivityMainStartBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final MaterialCardView card2;

  @NonNull
  public final MaterialCardView card3;

  @NonNull
  public final MotionLayout content;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public static ActivityMainStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false and then calling addView keeps the returned root the inflated layout. A
    // null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_main_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  private ActivityMainStartBinding(@NonNull MotionLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull BottomNavigationView bottomNavigation, @NonNull MaterialCardView card1,
      @NonNull MaterialCardView card2, @NonNull MaterialCardView card3,
      @NonNull MotionLayout content, @NonNull FloatingActionButton fab,
      @NonNull AppCompatImageView icon, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomNavigation = bottomNavigation;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.content = content;
    this.fab = fab;
    this.icon = icon;
    this.iconCard = iconCard;
    this.subtitle = subtitle;
    this.title = title;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityMainStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Lookups run in field order and the block is left at the first failure. A layout lacking both
    // fab and title therefore reports only fab.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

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

      // content is the root cast to MotionLayout, not a lookup, so it cannot hit the null check. A
      // root of another type throws ClassCastException here, after the first five lookups have
      // passed.
      MotionLayout content = (MotionLayout) rootView;

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The same content reference is passed twice, once as rootView and once as content, so both
      // fields hold the root.
      return new ActivityMainStartBinding(content, appbar, bottomNavigation, card1,
          card2, card3, content, fab, icon, iconCard, subtitle, title, viewpager);
    }
    // getResourceName converts the failing numeric id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
            73).concat(missingId));
  }

  /**
   * Consumes the input in character pairs. Each character's position in a lookup string becomes a
   * 4-bit value, and the pair forms one byte with the first as the high nibble. With an odd
   * length, the last character is dropped.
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

      // The first byte is XORed with a fixed constant. Each following byte is XORed with the
      // previously decoded byte and a key mixed from cryptKey, chaining every output byte to all
      // earlier ones.
      final byte byte_key = (byte) (0x2f ^ cryptKey);
      bytes[0] ^= 0x65;
      byte x_old = bytes[0];
      for (int i = 1; i < crypt_len; i++) {
        bytes[i] ^= x_old ^ byte_key;
        x_old = bytes[i];
      }
      return new String(bytes, "");
    } catch (Exception e) {
      // Any exception, for example an input too short to fill bytes[0], is printed and swallowed
      // so that concat in bind still receives a string.
      e.printStackTrace();

      return "";
    }
  }
}
