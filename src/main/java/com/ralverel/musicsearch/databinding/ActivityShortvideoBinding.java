/*
 * Binds the activity_shortvideo layout, which has a CoordinatorLayout root. It holds a toolbar, a
 * collapsing toolbar layout, a VideoView from the imported videoplayer package, a
 * TextInputEditText, a MaterialAutoCompleteTextView, a go button, a LinearLayout and two more
 * buttons. inflate creates the tree and hands it to bind, which resolves the nine views by id in
 * that order and builds the binding only when none is missing. The first missing id ends the
 * lookups and is reported by its resource name in a NullPointerException.
 */
package com.ralverel.musicsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.ralverel.musicsearci.R;
import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityShortvideoBinding implements ViewBinding {
	@NonNull
	private final CoordinatorLayout rootView;

	@NonNull
	public final MaterialToolbar toolbar;

	@NonNull
	public final SubtitleCollapsingToolbarLayout ctl;

	@NonNull
	public final VideoView videoview;

	@NonNull
	public final TextInputEditText textInputEditText1;

	/**
	 * Typed as MaterialAutoCompleteTextView, unlike textInputEditText1, so it carries the
	 * AutoCompleteTextView dropdown API rather than being a plain edit text.
	 */
	@NonNull
	public final MaterialAutoCompleteTextView textInputEditText2;

	@NonNull
	public final MaterialButton go;

	@NonNull
	public final LinearLayout linear;

	@NonNull
	public final MaterialButton button1;

	@NonNull
	public final MaterialButton button2;

	private ActivityShortvideoBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull VideoView videoview, @NonNull TextInputEditText textInputEditText1, @NonNull MaterialAutoCompleteTextView textInputEditText2, @NonNull MaterialButton go, @NonNull LinearLayout linear, @NonNull MaterialButton button1, @NonNull MaterialButton button2) {
		this.rootView = rootView;
		this.toolbar = toolbar;
		this.ctl = ctl;
		this.videoview = videoview;
		this.textInputEditText1 = textInputEditText1;
		this.textInputEditText2 = textInputEditText2;
		this.go = go;
		this.linear = linear;
		this.button1 = button1;
		this.button2 = button2;
	}

	@Override
	@NonNull
	public CoordinatorLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityShortvideoBinding inflate(@NonNull LayoutInflater inflater) {
		// Same as inflate with no parent and no attachment.
		return inflate(inflater, null, false);
	}

	/**
	 * parent may be null only when attachToParent is false. Inflating with attachToRoot false and
	 * adding the view afterwards keeps the parent's layout params while leaving attachment to this
	 * method.
	 */
	@NonNull
	public static ActivityShortvideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.activity_shortvideo, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityShortvideoBinding bind(@NonNull View rootView) {
		// Tracks the id of the current lookup so the code after the block can report which one
		// failed. For example, a missing go button leaves it at R.id.go and skips the linear,
		// button1 and button2 lookups.
		int id;
		missingId: {
			id = R.id.toolbar;
			MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			id = R.id.ctl;
			SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
			if (ctl == null) {
				break missingId;
			}

			id = R.id.videoview;
			VideoView videoview = ViewBindings.findChildViewById(rootView, id);
			if (videoview == null) {
				break missingId;
			}

			id = R.id.textInputEditText1;
			TextInputEditText textInputEditText1 = ViewBindings.findChildViewById(rootView, id);
			if (textInputEditText1 == null) {
				break missingId;
			}

			id = R.id.textInputEditText2;
			MaterialAutoCompleteTextView textInputEditText2 = ViewBindings.findChildViewById(rootView, id);
			if (textInputEditText2 == null) {
				break missingId;
			}

			id = R.id.go;
			MaterialButton go = ViewBindings.findChildViewById(rootView, id);
			if (go == null) {
				break missingId;
			}

			id = R.id.linear;
			LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
			if (linear == null) {
				break missingId;
			}

			id = R.id.button1;
			MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
			if (button1 == null) {
				break missingId;
			}

			id = R.id.button2;
			MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
			if (button2 == null) {
				break missingId;
			}

			// Reached only when all nine lookups succeed; the cast requires the layout's root to
			// be a CoordinatorLayout.
			return new ActivityShortvideoBinding((CoordinatorLayout) rootView, toolbar, ctl, videoview, textInputEditText1, textInputEditText2, go, linear, button1, button2);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
