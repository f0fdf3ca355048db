/*
 * Holds typed references to the five child views of the fragment_home_three layout: the app bar,
 * its collapsing toolbar and toolbar, a TabLayout and a ViewPager2. Both inflate methods end in
 * bind, which finds each view by id in a fixed order and fails on the first missing one with an
 * exception naming its resource. stringDecrypt supplies the prefix of that message.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralverel.musicsearci.R;

/**
 * The private constructor means instances come only from bind, with all fields already checked as
 * non-null.
 */
public final class FragmentHomeThreeBinding implements ViewBinding {
	@NonNull private final CoordinatorLayout rootView;
	@NonNull public final AppBarLayout appbar;
	@NonNull public final SubtitleCollapsingToolbarLayout ctl;
	@NonNull public final TabLayout tab;
	@NonNull public final MaterialToolbar toolbar;
	@NonNull public final ViewPager2 viewPager;
	private FragmentHomeThreeBinding(@NonNull CoordinatorLayout rootView,
			@NonNull AppBarLayout appbar, @NonNull SubtitleCollapsingToolbarLayout ctl,
			@NonNull TabLayout tab, @NonNull MaterialToolbar toolbar,
			@NonNull ViewPager2 viewPager) {
		this.rootView = rootView;
		this.appbar = appbar;
		this.ctl = ctl;
		this.tab = tab;
		this.toolbar = toolbar;
		this.viewPager = viewPager;
	}

	@Override
	@NonNull
	public CoordinatorLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentHomeThreeBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates without a parent, so the root is neither attached nor given layout params from
		// a container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentHomeThreeBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attachment is always false in the inflater call and done manually below; parent only
		// supplies layout params here.
		View root = inflater.inflate(R.layout.fragment_home_three, parent, false);
		if (attachToParent) {
			// A null parent with attachToParent true throws NullPointerException here.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentHomeThreeBinding bind(@NonNull View rootView) {
		// Leaves the block at the first missing view; id then names that view.
		int id;
		// When both tab and viewPager are missing, tab is reported, since lookups run top to
		// bottom.
		missingId: {
			id = R.id.appbar;
			AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
			if (appbar == null) {
				break missingId;
			}

			id = R.id.ctl;
			SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
			if (ctl == null) {
				break missingId;
			}

			id = R.id.tab;
			TabLayout tab = ViewBindings.findChildViewById(rootView, id);
			if (tab == null) {
				break missingId;
			}

			id = R.id.toolbar;
			MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			id = R.id.viewPager;
			ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
			if (viewPager == null) {
				break missingId;
			}

			// Fails with ClassCastException if the layout's root is not a CoordinatorLayout.
			return new FragmentHomeThreeBinding((CoordinatorLayout) rootView, appbar, ctl, tab,
					toolbar, viewPager);
		}
		String missingId = rootView.getResources().getResourceName(id);
		// The stringDecrypt result is used as the message prefix, followed by the full resource
		// name of the missing id.
		throw new NullPointerException(stringDecrypt("",123).concat(missingId));
	}
	
	    /**
	     * Same pair-to-byte and chained-XOR scheme as in the other bindings, with this class's own
	     * constants; any exception is printed and an empty string returned.
	     */
	    public static String stringDecrypt(String str, int strKey) {
        try {
            int keylen=str.length()/2;
            char[] key = str.toCharArray();
            byte[] strbyte = new byte[keylen];
            for (int i = 0; i < keylen; i++) {
                strbyte[i] = (byte) (("").indexOf(key[i * 2]) << 4 | ("").indexOf(key[i * 2+1]));
            }
            // With strKey 123 (0x7B), XOR 0x40 gives 0x3B, or 59.
            byte e_        = (byte) (strKey ^ 0x40);//0x40  //64
            strbyte[0] = (byte)(strbyte[0] ^ 89);//89  //89
            for (int i = 1; i < keylen; i++) {
              // Each byte depends on the restored byte before it, so the loop must run in
              // increasing order.
              strbyte[i] = (byte)(strbyte[i - 1] ^ strbyte[i] ^ e_);
            }
            return new String(strbyte, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
