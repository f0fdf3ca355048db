/*
 * Holds typed references to the views of the fragment_home_one layout, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up each of the twenty-one child views by id in a fixed order and builds the binding only when
 * every one is found. The first missing view aborts with an exception whose message is a
 * stringDecrypt prefix followed by that view's resource name.
 */
package com.ralverel.musicsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.musicsearci.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * The constructor is private, so instances come only from bind, and every public field is non-null
 * once an instance is returned.
 */
public final class FragmentHomeOneBinding implements ViewBinding {
	/**
	 * Kept private and exposed through getRoot, already typed as the CoordinatorLayout that bind
	 * cast it to.
	 */
	@NonNull private final CoordinatorLayout rootView;
	@NonNull public final AppBarLayout appbar;
	@NonNull public final BannerViewPager banner;
	@NonNull public final MaterialCardView bannerCard;
	@NonNull public final AppCompatImageView colorLayout;
	@NonNull public final SubtitleCollapsingToolbarLayout ctl;
	@NonNull public final MaterialCardView newCard;
	@NonNull public final AppCompatImageView newImage;
	@NonNull public final RecyclerView newRv;
	@NonNull public final MaterialCardView noticeCard;
	@NonNull public final AppCompatTextView noticeContent;
	@NonNull public final AppCompatTextView noticeTitle;
	@NonNull public final MaterialCardView oneCard;
	@NonNull public final MaterialButton rj;
	@NonNull public final SmartRefreshLayout srl;
	@NonNull public final AppCompatTextView subtitle;
	@NonNull public final AppCompatTextView time;
	@NonNull public final AppCompatTextView title;
	@NonNull public final ConstraintLayout titleLayout;
	@NonNull public final MaterialToolbar toolbar;
	@NonNull public final MaterialCardView trapezium;
	@NonNull public final MaterialCardView yjfk;
	/**
	 * Stores each view exactly as given and checks nothing, so bind alone is responsible for
	 * passing found, non-null views.
	 */
	private FragmentHomeOneBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
			@NonNull BannerViewPager banner, @NonNull MaterialCardView bannerCard,
			@NonNull AppCompatImageView colorLayout, @NonNull SubtitleCollapsingToolbarLayout ctl,
			@NonNull MaterialCardView newCard, @NonNull AppCompatImageView newImage,
			@NonNull RecyclerView newRv, @NonNull MaterialCardView noticeCard,
			@NonNull AppCompatTextView noticeContent, @NonNull AppCompatTextView noticeTitle,
			@NonNull MaterialCardView oneCard, @NonNull MaterialButton rj,
			@NonNull SmartRefreshLayout srl, @NonNull AppCompatTextView subtitle,
			@NonNull AppCompatTextView time, @NonNull AppCompatTextView title,
			@NonNull ConstraintLayout titleLayout, @NonNull MaterialToolbar toolbar,
			@NonNull MaterialCardView trapezium, @NonNull MaterialCardView yjfk) {
		this.rootView = rootView;
		this.appbar = appbar;
		this.banner = banner;
		this.bannerCard = bannerCard;
		this.colorLayout = colorLayout;
		this.ctl = ctl;
		this.newCard = newCard;
		this.newImage = newImage;
		this.newRv = newRv;
		this.noticeCard = noticeCard;
		this.noticeContent = noticeContent;
		this.noticeTitle = noticeTitle;
		this.oneCard = oneCard;
		this.rj = rj;
		this.srl = srl;
		this.subtitle = subtitle;
		this.time = time;
		this.title = title;
		this.titleLayout = titleLayout;
		this.toolbar = toolbar;
		this.trapezium = trapezium;
		this.yjfk = yjfk;
	}

	@Override
	@NonNull
	public CoordinatorLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentHomeOneBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, so the root gets no layout params from a container and is not
		// attached anywhere.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentHomeOneBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attachment is always false here and done by hand below; passing parent still lets the
		// inflater build the root's layout params from it, and the returned view is the layout
		// root itself, which is what bind expects.
		View root = inflater.inflate(R.layout.fragment_home_one, parent, false);
		// A null parent combined with attachToParent true fails here with a NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentHomeOneBinding bind(@NonNull View rootView) {
		// Leaves the block at the first missing view; id then names that view.
		int id;
		// The lookup order decides which id is reported when several views are absent, e.g. a
		// layout lacking both banner and toolbar reports banner, because banner is checked first.
		missingId: {
			id = R.id.appbar;
			// findChildViewById searches the descendants of rootView, so views nested inside the
			// app bar or refresh layout are still found; the result takes its type from the
			// variable it is assigned to.
			AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
			if (appbar == null) {
				break missingId;
			}

			id = R.id.banner;
			BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
			if (banner == null) {
				break missingId;
			}

			id = R.id.banner_card;
			MaterialCardView bannerCard = ViewBindings.findChildViewById(rootView, id);
			if (bannerCard == null) {
				break missingId;
			}

			id = R.id.color_layout;
			AppCompatImageView colorLayout = ViewBindings.findChildViewById(rootView, id);
			if (colorLayout == null) {
				break missingId;
			}

			id = R.id.ctl;
			SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
			if (ctl == null) {
				break missingId;
			}

			id = R.id.new_card;
			MaterialCardView newCard = ViewBindings.findChildViewById(rootView, id);
			if (newCard == null) {
				break missingId;
			}

			id = R.id.new_image;
			AppCompatImageView newImage = ViewBindings.findChildViewById(rootView, id);
			if (newImage == null) {
				break missingId;
			}

			id = R.id.new_rv;
			RecyclerView newRv = ViewBindings.findChildViewById(rootView, id);
			if (newRv == null) {
				break missingId;
			}

			id = R.id.notice_card;
			MaterialCardView noticeCard = ViewBindings.findChildViewById(rootView, id);
			if (noticeCard == null) {
				break missingId;
			}

			id = R.id.notice_content;
			AppCompatTextView noticeContent = ViewBindings.findChildViewById(rootView, id);
			if (noticeContent == null) {
				break missingId;
			}

			id = R.id.notice_title;
			AppCompatTextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
			if (noticeTitle == null) {
				break missingId;
			}

			id = R.id.one_card;
			MaterialCardView oneCard = ViewBindings.findChildViewById(rootView, id);
			if (oneCard == null) {
				break missingId;
			}

			id = R.id.rj;
			MaterialButton rj = ViewBindings.findChildViewById(rootView, id);
			if (rj == null) {
				break missingId;
			}

			id = R.id.srl;
			SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
			if (srl == null) {
				break missingId;
			}

			id = R.id.subtitle;
			AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
			if (subtitle == null) {
				break missingId;
			}

			id = R.id.time;
			AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
			if (time == null) {
				break missingId;
			}

			id = R.id.title;
			AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			id = R.id.title_layout;
			ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
			if (titleLayout == null) {
				break missingId;
			}

			id = R.id.toolbar;
			MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			id = R.id.trapezium;
			MaterialCardView trapezium = ViewBindings.findChildViewById(rootView, id);
			if (trapezium == null) {
				break missingId;
			}

			id = R.id.yjfk;
			MaterialCardView yjfk = ViewBindings.findChildViewById(rootView, id);
			if (yjfk == null) {
				break missingId;
			}

			// The cast assumes the layout's top element is a CoordinatorLayout; any other root
			// throws ClassCastException here even after all children were found.
			return new FragmentHomeOneBinding((CoordinatorLayout) rootView, appbar, banner,
					bannerCard, colorLayout, ctl, newCard, newImage, newRv, noticeCard,
					noticeContent, noticeTitle, oneCard, rj, srl, subtitle, time, title,
					titleLayout, toolbar, trapezium, yjfk);
		}
		// Only reached through a break; getResourceName turns the numeric id into its full
		// resource name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		// Throws instead of returning a partially filled binding, with the resource name appended
		// after the stringDecrypt result.
		throw new NullPointerException(stringDecrypt("",91).concat(missingId));
	}
	
	    /**
	     * Reads str as pairs of characters, turns each pair into one byte, undoes a chained XOR
	     * over those bytes and decodes them with the named charset. Any exception along the way is
	     * printed, and an empty string is returned in its place.
	     */
	    public static String stringDecrypt(String str, int strKey) {
        try {
            // An odd-length input silently drops its last character.
            int keylen=str.length()/2;
            char[] key = str.toCharArray();
            byte[] strbyte = new byte[keylen];
            for (int i = 0; i < keylen; i++) {
                // The first character of each pair gives the high four bits and the second the low
                // four bits, by their positions in the lookup string; a position of -1 or above 15
                // spills into other bits before the cast to byte.
                strbyte[i] = (byte) (("").indexOf(key[i * 2]) << 4 | ("").indexOf(key[i * 2+1]));
            }
            // Per-call key: here strKey 91 (0x5B) XOR 0x4E gives 0x15, or 21.
            byte e_        = (byte) (strKey ^ 0x4e);
            // The first byte has no predecessor in the chain, so it is XORed only with the fixed
            // 109.
            strbyte[0] = (byte)(strbyte[0] ^ 109);
            // Each byte is XORed with the already restored previous byte and the key, so bytes
            // must be handled left to right, and one wrong byte corrupts every byte after it.
            for (int i = 1; i < keylen; i++) {
              strbyte[i] = (byte)(strbyte[i - 1] ^ strbyte[i] ^ e_);
            }
            return new String(strbyte, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
