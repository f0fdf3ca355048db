/*
 * Binds the item_download layout: a MaterialCardView root holding two TextViews, a
 * LinearProgressIndicator and a MaterialButton. The inflate overloads create the tree and call
 * bind. bind finds name, info, progress and state in that order, and builds the binding only if
 * all four exist. Otherwise it throws a NullPointerException carrying the resource name of the
 * first view it could not find.
 */
package com.ralverel.musicsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ralverel.musicsearci.R;

public final class ItemDownloadBinding implements ViewBinding {
	@NonNull
	private final MaterialCardView rootView;

	@NonNull
	public final TextView name;

	@NonNull
	public final TextView info;

	@NonNull
	public final LinearProgressIndicator progress;

	@NonNull
	public final MaterialButton state;

	private ItemDownloadBinding(@NonNull MaterialCardView rootView, @NonNull TextView name, @NonNull TextView info, @NonNull LinearProgressIndicator progress, @NonNull MaterialButton state) {
		this.rootView = rootView;
		this.name = name;
		this.info = info;
		this.progress = progress;
		this.state = state;
	}

	@Override
	@NonNull
	public MaterialCardView getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater never attaches; attaching is done below, so parent may be given just for
		// layout params, and a true attachToParent requires a non-null parent.
		View root = inflater.inflate(R.layout.item_download, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemDownloadBinding bind(@NonNull View rootView) {
		int id;
		// A missing view breaks out here with id still set; if info and state are both absent,
		// only info is reported, because state is never looked up.
		missingId: {
			id = R.id.name;
			// Lookups cover the root's children only, so the root's own id never matches, and a
			// duplicated id resolves to the earliest child subtree.
			TextView name = ViewBindings.findChildViewById(rootView, id);
			if (name == null) {
				break missingId;
			}

			id = R.id.info;
			TextView info = ViewBindings.findChildViewById(rootView, id);
			if (info == null) {
				break missingId;
			}

			id = R.id.progress;
			LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
			if (progress == null) {
				break missingId;
			}

			id = R.id.state;
			MaterialButton state = ViewBindings.findChildViewById(rootView, id);
			if (state == null) {
				break missingId;
			}

			// The root must be a MaterialCardView, or the cast throws after all four lookups have
			// passed.
			return new ItemDownloadBinding((MaterialCardView) rootView, name, info, progress, state);
		}
		// The message ends with a full resource name of the form package:id/progress.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
