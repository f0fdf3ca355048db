/*
 * Binds the activity_sniff layout, a CoordinatorLayout root, to its single toolbar. inflate builds
 * the views and calls bind, which either returns the binding or throws NullPointerException with
 * the toolbar's resource name when the toolbar is missing.
 */
package com.ralverel.musicsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.ralverel.musicsearci.R;

public final class ActivitySniffBinding implements ViewBinding {
	@NonNull
	private final CoordinatorLayout rootView;

	@NonNull
	public final MaterialToolbar toolbar;

	private ActivitySniffBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialToolbar toolbar) {
		this.rootView = rootView;
		this.toolbar = toolbar;
	}

	@Override
	@NonNull
	public CoordinatorLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivitySniffBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Inflated without attaching, so parent only sets layout params; with attachToParent true the
	 * root is added to parent, which then must not be null.
	 */
	@NonNull
	public static ActivitySniffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.activity_sniff, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivitySniffBinding bind(@NonNull View rootView) {
		// There is only one lookup, so a break here always leaves id at R.id.toolbar.
		int id;
		missingId: {
			id = R.id.toolbar;
			MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			return new ActivitySniffBinding((CoordinatorLayout) rootView, toolbar);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
