/*
 * Binds the item_music_bang_list layout: a LinearLayout root with three MaterialTextViews (text,
 * name, content) and an AppCompatImageView (more). inflate creates the tree and calls bind. bind
 * finds the four views in that order and stops at the first one that is missing. It returns a
 * binding only when all four exist, and otherwise throws a NullPointerException with the missing
 * view's resource name.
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
import com.google.android.material.textview.MaterialTextView;
import com.ralverel.musicsearci.R;

public final class ItemMusicBangListBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final MaterialTextView text;

	@NonNull
	public final MaterialTextView name;

	@NonNull
	public final MaterialTextView content;

	@NonNull
	public final AppCompatImageView more;

	private ItemMusicBangListBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView text, @NonNull MaterialTextView name, @NonNull MaterialTextView content, @NonNull AppCompatImageView more) {
		this.rootView = rootView;
		this.text = text;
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
	public static ItemMusicBangListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemMusicBangListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Attaching is left to the check below, so a parent passed with attachToParent false only
		// supplies layout params; a true attachToParent requires a non-null parent.
		View root = inflater.inflate(R.layout.item_music_bang_list, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemMusicBangListBinding bind(@NonNull View rootView) {
		int id;
		// A null lookup leaves this block with id still holding that lookup's id; for example, a
		// missing name stops the search before content and more.
		missingId: {
			id = R.id.text;
			// findChildViewById searches the root's children only, so the root's own id is never
			// matched.
			MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
			if (text == null) {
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

			// The root must be a LinearLayout, or this cast throws ClassCastException.
			return new ItemMusicBangListBinding((LinearLayout) rootView, text, name, content, more);
		}
		// The int id becomes a full name such as package:id/more for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
