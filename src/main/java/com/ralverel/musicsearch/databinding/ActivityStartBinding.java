/*
 * Binds the activity_start layout, whose root is a MotionLayout rather than a CoordinatorLayout.
 * Its views are a card view with id skip, the TextView skip_text, a LinearLayoutCompat
 * bottom_layout and an ImageView image. inflate creates the tree and passes it to bind, which
 * resolves the four views by id in that order. bind returns a binding only if all four are
 * present; otherwise it throws NullPointerException naming the first missing id.
 */
package com.ralverel.musicsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.musicsearci.R;

public final class ActivityStartBinding implements ViewBinding {
	@NonNull
	private final MotionLayout rootView;

	@NonNull
	public final MaterialCardView skip;

	@NonNull
	public final TextView skipText;

	@NonNull
	public final LinearLayoutCompat bottomLayout;

	@NonNull
	public final ImageView image;

	private ActivityStartBinding(@NonNull MotionLayout rootView, @NonNull MaterialCardView skip, @NonNull TextView skipText, @NonNull LinearLayoutCompat bottomLayout, @NonNull ImageView image) {
		this.rootView = rootView;
		this.skip = skip;
		this.skipText = skipText;
		this.bottomLayout = bottomLayout;
		this.image = image;
	}

	@Override
	@NonNull
	public MotionLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * With attachToParent false the parent only provides layout params; with true the root is
	 * added to it, so a null parent is allowed only in the first case.
	 */
	@NonNull
	public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.activity_start, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityStartBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.skip;
			MaterialCardView skip = ViewBindings.findChildViewById(rootView, id);
			if (skip == null) {
				break missingId;
			}

			id = R.id.skip_text;
			TextView skipText = ViewBindings.findChildViewById(rootView, id);
			if (skipText == null) {
				break missingId;
			}

			id = R.id.bottom_layout;
			LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
			if (bottomLayout == null) {
				break missingId;
			}

			id = R.id.image;
			ImageView image = ViewBindings.findChildViewById(rootView, id);
			if (image == null) {
				break missingId;
			}

			// The cast to MotionLayout fails with ClassCastException if the layout's top element
			// is some other view type.
			return new ActivityStartBinding((MotionLayout) rootView, skip, skipText, bottomLayout, image);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
