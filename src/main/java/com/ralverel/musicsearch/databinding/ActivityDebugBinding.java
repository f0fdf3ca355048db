/*
 * Binds the activity_debug layout to four views under a CoordinatorLayout root: a collapsing
 * toolbar layout, a toolbar, a TextView and a floating action button. A caller either uses
 * inflate, which creates the views and then binds them, or calls bind on an existing tree. In both
 * cases the object is built only after every view is found, so its public fields are never null.
 */
package com.ralverel.musicsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralverel.musicsearci.R;

public final class ActivityDebugBinding implements ViewBinding {
	@NonNull
	private final CoordinatorLayout rootView;

	@NonNull
	public final SubtitleCollapsingToolbarLayout ctl;

	@NonNull
	public final MaterialToolbar toolbar;

	@NonNull
	public final TextView text;

	@NonNull
	public final FloatingActionButton fab;

	private ActivityDebugBinding(@NonNull CoordinatorLayout rootView, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull MaterialToolbar toolbar, @NonNull TextView text, @NonNull FloatingActionButton fab) {
		this.rootView = rootView;
		this.ctl = ctl;
		this.toolbar = toolbar;
		this.text = text;
		this.fab = fab;
	}

	@Override
	@NonNull
	public CoordinatorLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
		// Builds the views with no parent, so the root's own layout_ attributes have no parent to
		// produce layout params from.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.activity_debug, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityDebugBinding bind(@NonNull View rootView) {
		// id is declared outside the labelled block so that, after any break, it still holds the
		// id of the lookup that returned null.
		int id;
		missingId: {
			id = R.id.ctl;
			SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
			if (ctl == null) {
				break missingId;
			}

			id = R.id.toolbar;
			MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			id = R.id.text;
			TextView text = ViewBindings.findChildViewById(rootView, id);
			if (text == null) {
				break missingId;
			}

			id = R.id.fab;
			FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
			if (fab == null) {
				break missingId;
			}

			return new ActivityDebugBinding((CoordinatorLayout) rootView, ctl, toolbar, text, fab);
		}
		// Example: if ctl, toolbar and text are found but fab is not, id is still R.id.fab here,
		// so the message carries fab's resource name in package:type/entry form.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
