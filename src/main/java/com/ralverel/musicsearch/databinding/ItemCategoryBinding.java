/*
 * Binds the item_category layout: a LinearLayoutCompat root holding two MaterialCardViews, an
 * image view, two text views, a ConstraintLayout and a ChipGroup. The inflate overloads create the
 * tree and call bind. bind finds the seven views in the fixed order cardview, img, text, title,
 * title_layout, group, group_card. It builds a binding only when every view is present, so each
 * public field of a returned instance is non-null. The fields are final and are set once by the
 * private constructor.
 */
package com.ralverel.musicsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.ralverel.musicsearci.R;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ChipGroup group;

  @NonNull
  public final MaterialCardView groupCard;

  /**
   * Private, so an instance exists only after bind has found all seven views.
   */
  private ItemCategoryBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialCardView cardview, @NonNull AppCompatImageView img, @NonNull AppCompatTextView text, @NonNull AppCompatTextView title, @NonNull ConstraintLayout titleLayout, @NonNull ChipGroup group, @NonNull MaterialCardView groupCard) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.img = img;
    this.text = text;
    this.title = title;
    this.titleLayout = titleLayout;
    this.group = group;
    this.groupCard = groupCard;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below instead of by the inflater, so parent may be non-null just to supply
    // layout params; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.cardview;
      // The search covers the root's children in order and returns the first match, so the root's
      // own id never matches, and a duplicated id resolves to the earliest child subtree.
      MaterialCardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The field name differs from the resource name: titleLayout is looked up by title_layout,
      // and groupCard below by group_card.
      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.group;
      ChipGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.group_card;
      MaterialCardView groupCard = ViewBindings.findChildViewById(rootView, id);
      if (groupCard == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException after all
      // seven lookups have passed.
      return new ItemCategoryBinding((LinearLayoutCompat) rootView, cardview, img, text, title, titleLayout, group, groupCard);
    }
    // Only the first missing view is reported; for example, if img and group are both absent, the
    // name resolved here ends in id/img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
