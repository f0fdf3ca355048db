/*
 * Binds the item_play_list_two layout, a card with an image and a title text. The inflate
 * overloads inflate the layout and hand the root to bind. bind checks image first, then title, and
 * throws on the first missing child, naming its id.
 */
package com.ralverel.musicsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.ralverel.musicsearci.R;

public final class ItemPlayListTwoBinding implements ViewBinding {
	@NonNull
	private final MaterialCardView rootView;

	@NonNull
	public final AppCompatImageView image;

	@NonNull
	public final MaterialTextView title;

	private ItemPlayListTwoBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView image, @NonNull MaterialTextView title) {
		this.rootView = rootView;
		this.image = image;
		this.title = title;
	}

	@Override
	@NonNull
	public MaterialCardView getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemPlayListTwoBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemPlayListTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflation is always done with attach off, so that attaching happens only here when
		// asked; a null parent with attachToParent true fails on addView.
		View root = inflater.inflate(R.layout.item_play_list_two, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemPlayListTwoBinding bind(@NonNull View rootView) {
		int id;
		// id is updated before each lookup, so a break leaves the id of the child that was not
		// found for the error message below.
		missingId: {
			id = R.id.image;
			AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
			if (image == null) {
				break missingId;
			}

			id = R.id.title;
			MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			// The root must be a MaterialCardView, or this cast throws.
			return new ItemPlayListTwoBinding((MaterialCardView) rootView, image, title);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
