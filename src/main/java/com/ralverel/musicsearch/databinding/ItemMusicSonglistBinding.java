/*
 * Binds the item_music_songlist layout, a card holding an image and two text views, so callers can
 * reach those views as fields instead of looking them up. Either inflate overload inflates the
 * layout and passes the root to bind. bind finds each child by id in turn and fails on the first
 * one that is absent, and the binding it returns keeps the root for getRoot.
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

public final class ItemMusicSonglistBinding implements ViewBinding {
	@NonNull
	private final MaterialCardView rootView;

	@NonNull
	public final AppCompatImageView image;

	@NonNull
	public final MaterialTextView name;

	@NonNull
	public final MaterialTextView listencnt;

	private ItemMusicSonglistBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView image, @NonNull MaterialTextView name, @NonNull MaterialTextView listencnt) {
		this.rootView = rootView;
		this.image = image;
		this.name = name;
		this.listencnt = listencnt;
	}

	@Override
	@NonNull
	public MaterialCardView getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemMusicSonglistBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemMusicSonglistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater is always told not to attach, so attaching is done here by hand; passing
		// attachToParent true with a null parent fails at parent.addView.
		View root = inflater.inflate(R.layout.item_music_songlist, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemMusicSonglistBinding bind(@NonNull View rootView) {
		int id;
		// Any child that is not found breaks out of this labelled block with id still set to that
		// child's id. For example, a layout lacking name reports the name id.
		missingId: {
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

			id = R.id.listencnt;
			MaterialTextView listencnt = ViewBindings.findChildViewById(rootView, id);
			if (listencnt == null) {
				break missingId;
			}

			// The cast needs the layout's root to be a MaterialCardView; any other root type
			// throws ClassCastException here.
			return new ItemMusicSonglistBinding((MaterialCardView) rootView, image, name, listencnt);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
