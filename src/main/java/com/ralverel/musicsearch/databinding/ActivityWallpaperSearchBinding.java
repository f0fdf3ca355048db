/*
 * Binds the activity_wallpaper_search layout, a CoordinatorLayout root holding seven views. They
 * are a collapsing toolbar layout, a floating action button, a RecyclerView, a SmartRefreshLayout,
 * a TextInputEditText, a MaterialAutoCompleteTextView and a toolbar. inflate turns the layout into
 * views and passes the root to bind, which resolves the seven views by id in that order. bind
 * returns a binding whose fields are all set, or throws NullPointerException naming the first id
 * it could not find.
 */
package com.ralverel.musicsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.ralverel.musicsearci.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWallpaperSearchBinding implements ViewBinding {
	@NonNull
	private final CoordinatorLayout rootView;

	@NonNull
	public final SubtitleCollapsingToolbarLayout ctl;

	@NonNull
	public final FloatingActionButton fab;

	@NonNull
	public final RecyclerView rv;

	@NonNull
	public final SmartRefreshLayout srl;

	@NonNull
	public final TextInputEditText textInputEditText1;

	/**
	 * The second input is a MaterialAutoCompleteTextView even though its name matches the
	 * TextInputEditText above, so it exposes the AutoCompleteTextView API.
	 */
	@NonNull
	public final MaterialAutoCompleteTextView textInputEditText2;

	@NonNull
	public final MaterialToolbar toolbar;

	private ActivityWallpaperSearchBinding(@NonNull CoordinatorLayout rootView, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull FloatingActionButton fab, @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl, @NonNull TextInputEditText textInputEditText1, @NonNull MaterialAutoCompleteTextView textInputEditText2, @NonNull MaterialToolbar toolbar) {
		this.rootView = rootView;
		this.ctl = ctl;
		this.fab = fab;
		this.rv = rv;
		this.srl = srl;
		this.textInputEditText1 = textInputEditText1;
		this.textInputEditText2 = textInputEditText2;
		this.toolbar = toolbar;
	}

	@Override
	@NonNull
	public CoordinatorLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityWallpaperSearchBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * parent may be null only when attachToParent is false. Inflating without attaching still lets
	 * a non-null parent supply matching layout params before addView attaches the root.
	 */
	@NonNull
	public static ActivityWallpaperSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.activity_wallpaper_search, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityWallpaperSearchBinding bind(@NonNull View rootView) {
		// Holds the id of the lookup in progress; if srl is missing, for example, the break leaves
		// it at R.id.srl and the three lookups after it never run.
		int id;
		missingId: {
			id = R.id.ctl;
			SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
			if (ctl == null) {
				break missingId;
			}

			id = R.id.fab;
			FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
			if (fab == null) {
				break missingId;
			}

			id = R.id.rv;
			RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
			if (rv == null) {
				break missingId;
			}

			id = R.id.srl;
			SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
			if (srl == null) {
				break missingId;
			}

			id = R.id.text_input_edit_text1;
			TextInputEditText textInputEditText1 = ViewBindings.findChildViewById(rootView, id);
			if (textInputEditText1 == null) {
				break missingId;
			}

			id = R.id.text_input_edit_text2;
			MaterialAutoCompleteTextView textInputEditText2 = ViewBindings.findChildViewById(rootView, id);
			if (textInputEditText2 == null) {
				break missingId;
			}

			id = R.id.toolbar;
			MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			// All seven lookups succeeded; the cast needs the layout root to be a
			// CoordinatorLayout.
			return new ActivityWallpaperSearchBinding((CoordinatorLayout) rootView, ctl, fab, rv, srl, textInputEditText1, textInputEditText2, toolbar);
		}
		// getResourceName converts the numeric id into its package:type/entry name for the
		// exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
