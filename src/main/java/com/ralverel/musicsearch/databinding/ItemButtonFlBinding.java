/*
 * Binds the item_button_fl layout: a MaterialCardView root holding one MaterialTextView. inflate
 * ends in bind, which requires that text view under the root and otherwise throws a
 * NullPointerException with its resource name.
 */
package com.ralverel.musicsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.ralverel.musicsearci.R;

public final class ItemButtonFlBinding implements ViewBinding {
	@NonNull
	private final MaterialCardView rootView;

	@NonNull
	public final MaterialTextView text;

	private ItemButtonFlBinding(@NonNull MaterialCardView rootView, @NonNull MaterialTextView text) {
		this.rootView = rootView;
		this.text = text;
	}

	@Override
	@NonNull
	public MaterialCardView getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemButtonFlBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemButtonFlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Attaching is left to the check below, so parent can be non-null just to set the root's
		// layout params; a true attachToParent requires a non-null parent.
		View root = inflater.inflate(R.layout.item_button_fl, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemButtonFlBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.text;
			// Only the root's children are searched, so an id on the root card itself is not
			// matched.
			MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
			if (text == null) {
				break missingId;
			}

			// The root must be a MaterialCardView, or the cast throws ClassCastException.
			return new ItemButtonFlBinding((MaterialCardView) rootView, text);
		}
		// id becomes a full name such as package:id/text, which ends the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
