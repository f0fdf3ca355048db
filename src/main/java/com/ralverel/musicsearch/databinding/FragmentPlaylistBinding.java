/*
 * Binds the fragment_playlist layout: a CoordinatorLayout root holding a RecyclerView (rv) and a
 * SmartRefreshLayout (srl). inflate hands the new tree to bind, which looks up rv and then srl
 * among the root's children. It returns a binding only when both are found, and otherwise throws a
 * NullPointerException with the resource name of the first one missing.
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
import com.ralverel.musicsearci.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPlaylistBinding implements ViewBinding {
	@NonNull
	private final CoordinatorLayout rootView;

	@NonNull
	public final RecyclerView rv;

	@NonNull
	public final SmartRefreshLayout srl;

	private FragmentPlaylistBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl) {
		this.rootView = rootView;
		this.rv = rv;
		this.srl = srl;
	}

	@Override
	@NonNull
	public CoordinatorLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater does not attach; attaching is done below, and a true attachToParent
		// requires a non-null parent.
		View root = inflater.inflate(R.layout.fragment_playlist, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentPlaylistBinding bind(@NonNull View rootView) {
		int id;
		// When rv is missing, the block ends before srl is searched, so id names rv in the error.
		missingId: {
			id = R.id.rv;
			// Only the root's children are searched, so an id carried by the root itself never
			// matches.
			RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
			if (rv == null) {
				break missingId;
			}

			id = R.id.srl;
			SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
			if (srl == null) {
				break missingId;
			}

			// The root must be a CoordinatorLayout, or this cast throws ClassCastException.
			return new FragmentPlaylistBinding((CoordinatorLayout) rootView, rv, srl);
		}
		// Resolving id gives a full name such as package:id/srl for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
