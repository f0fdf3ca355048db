/*
 * Exposes the eleven views of the activity_music_search layout under its CoordinatorLayout root.
 * They are the toolbar, a search text field and search icon, a tab layout and ViewPager2, two
 * FrameLayouts with ids cover and lrc, a song name text, and previous, play and next icons.
 * inflate turns the layout into views and passes the root to bind. bind resolves the views by id
 * in declaration order and returns a binding only when every lookup finds its view. The first id
 * that yields null stops the lookups and is reported by its resource name in a
 * NullPointerException.
 */
package com.ralverel.musicsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.ralverel.musicsearci.R;

public final class ActivityMusicSearchBinding implements ViewBinding {
	@NonNull
	private final CoordinatorLayout rootView;

	@NonNull
	public final MaterialToolbar toolbar;

	@NonNull
	public final AppCompatEditText searchEdit;

	@NonNull
	public final AppCompatImageView search;

	@NonNull
	public final TabLayout tabLayout;

	@NonNull
	public final ViewPager2 viewPager;

	@NonNull
	public final FrameLayout cover;

	@NonNull
	public final FrameLayout lrc;

	@NonNull
	public final MaterialTextView songName;

	@NonNull
	public final AppCompatImageView previous;

	@NonNull
	public final AppCompatImageView play;

	@NonNull
	public final AppCompatImageView next;

	private ActivityMusicSearchBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull AppCompatEditText searchEdit, @NonNull AppCompatImageView search, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull FrameLayout cover, @NonNull FrameLayout lrc, @NonNull MaterialTextView songName, @NonNull AppCompatImageView previous, @NonNull AppCompatImageView play, @NonNull AppCompatImageView next) {
		this.rootView = rootView;
		this.toolbar = toolbar;
		this.searchEdit = searchEdit;
		this.search = search;
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
		this.cover = cover;
		this.lrc = lrc;
		this.songName = songName;
		this.previous = previous;
		this.play = play;
		this.next = next;
	}

	@Override
	@NonNull
	public CoordinatorLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityMusicSearchBinding inflate(@NonNull LayoutInflater inflater) {
		// Convenience form with no parent and no attachment.
		return inflate(inflater, null, false);
	}

	/**
	 * Inflates without attaching so the parent only supplies layout params; if attachToParent is
	 * true, parent must be non-null, since addView is called on it.
	 */
	@NonNull
	public static ActivityMusicSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.activity_music_search, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityMusicSearchBinding bind(@NonNull View rootView) {
		// Holds the id currently being looked up, so after a break it names the view that was not
		// found. For example, if tabLayout is absent it is R.id.tab_layout, and the later lookups
		// from view_pager through next never run.
		int id;
		missingId: {
			id = R.id.toolbar;
			MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			id = R.id.search_edit;
			AppCompatEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
			if (searchEdit == null) {
				break missingId;
			}

			id = R.id.search;
			AppCompatImageView search = ViewBindings.findChildViewById(rootView, id);
			if (search == null) {
				break missingId;
			}

			id = R.id.tab_layout;
			TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
			if (tabLayout == null) {
				break missingId;
			}

			id = R.id.view_pager;
			ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
			if (viewPager == null) {
				break missingId;
			}

			id = R.id.cover;
			FrameLayout cover = ViewBindings.findChildViewById(rootView, id);
			if (cover == null) {
				break missingId;
			}

			id = R.id.lrc;
			FrameLayout lrc = ViewBindings.findChildViewById(rootView, id);
			if (lrc == null) {
				break missingId;
			}

			id = R.id.song_name;
			MaterialTextView songName = ViewBindings.findChildViewById(rootView, id);
			if (songName == null) {
				break missingId;
			}

			id = R.id.previous;
			AppCompatImageView previous = ViewBindings.findChildViewById(rootView, id);
			if (previous == null) {
				break missingId;
			}

			id = R.id.play;
			AppCompatImageView play = ViewBindings.findChildViewById(rootView, id);
			if (play == null) {
				break missingId;
			}

			id = R.id.next;
			AppCompatImageView next = ViewBindings.findChildViewById(rootView, id);
			if (next == null) {
				break missingId;
			}

			// All eleven views were found; the root cast throws ClassCastException if the layout's
			// top element is not a CoordinatorLayout.
			return new ActivityMusicSearchBinding((CoordinatorLayout) rootView, toolbar, searchEdit, search, tabLayout, viewPager, cover, lrc, songName, previous, play, next);
		}
		// getResourceName turns the int id into its package:type/entry name, so the message shows
		// a readable id rather than a number.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
