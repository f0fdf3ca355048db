/*
 * Binds the item_music_kw layout: a LinearLayout root holding a MaterialCardView, two
 * AppCompatImageViews and two MaterialTextViews. The inflate overloads create the tree and call
 * bind. bind finds icon_card, image, name, content and more in that order, and builds the binding
 * only when all five exist, so each public field of a returned instance is non-null. When a view
 * is missing, it throws a NullPointerException naming the first absent one.
 */
package com.ralverel.musicsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.ralverel.musicsearci.R;

public final class ItemMusicKwBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final MaterialCardView iconCard;

	@NonNull
	public final AppCompatImageView image;

	@NonNull
	public final MaterialTextView name;

	@NonNull
	public final MaterialTextView content;

	@NonNull
	public final AppCompatImageView more;

	private ItemMusicKwBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView iconCard, @NonNull AppCompatImageView image, @NonNull MaterialTextView name, @NonNull MaterialTextView content, @NonNull AppCompatImageView more) {
		this.rootView = rootView;
		this.iconCard = iconCard;
		this.image = image;
		this.name = name;
		this.content = content;
		this.more = more;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemMusicKwBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemMusicKwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Attaching is done below rather than by the inflater, so parent may be non-null just to
		// give the root layout params; a true attachToParent requires a non-null parent.
		View root = inflater.inflate(R.layout.item_music_kw, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemMusicKwBinding bind(@NonNull View rootView) {
		int id;
		// A null lookup breaks out with id still set; if image and more are both missing, only
		// image is reported, because the later lookups are skipped.
		missingId: {
			id = R.id.icon_card;
			// The field iconCard maps to icon_card. The search covers the root's children in
			// order, so the root's own id never matches, and a duplicated id resolves to the
			// earliest child subtree.
			MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
			if (iconCard == null) {
				break missingId;
			}

			id = R.id.image;
			AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
			if (image == null) {
				break missingId;
			}

			id = R.id.name;
			MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
			if (name == null) {
				break missingId;
			}

			id = R.id.content;
			MaterialTextView content = ViewBindings.findChildViewById(rootView, id);
			if (content == null) {
				break missingId;
			}

			id = R.id.more;
			AppCompatImageView more = ViewBindings.findChildViewById(rootView, id);
			if (more == null) {
				break missingId;
			}

			// The root must be a LinearLayout, or this cast throws after all five lookups have
			// passed.
			return new ItemMusicKwBinding((LinearLayout) rootView, iconCard, image, name, content, more);
		}
		// getResourceName gives a full name such as package:id/content, which ends the exception
		// message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
