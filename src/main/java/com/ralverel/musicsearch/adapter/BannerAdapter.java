package com.ralverel.musicsearch.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.musicsearch.utils.RequestParams;
import com.ralverel.musicsearci.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import checks.ArgumentChecks;

public class BannerAdapter extends BaseBannerAdapter<RequestParams> {
	@Override
	public int getLayoutId(int viewType) {
		return R.layout.item_banner;
	}

	@Override
	public void bindData(BaseViewHolder<RequestParams> holder, RequestParams data, int position, int pageSize) {
		MaterialCardView mcc = (MaterialCardView) holder.findViewById(R.id.cardview);
		AppCompatImageView iv = (AppCompatImageView) holder.findViewById(R.id.imageview1);
		AppCompatTextView title = (AppCompatTextView) holder.findViewById(R.id.title);
		AppCompatTextView subtitle = (AppCompatTextView) holder.findViewById(R.id.subtitle);
		RequestManagerRetriever retriever = com.bumptech.glide.Glide.getRetriever(iv.getContext());
		RequestManager requestManager;
		// Use the request manager of the fragment or activity hosting the image view
		if (!threading.ThreadChecks.isOnBackgroundThread()) {
			ArgumentChecks.checkNotNull(iv.getContext(),
					"Unable to obtain a request manager for a view without a Context");
			Activity activity = RequestManagerRetriever.findActivity(iv.getContext());
			if (activity != null) {
				Fragment fragment = null;
				android.app.Fragment platformFragment = null;
				if (activity instanceof FragmentActivity) {
					FragmentActivity fragmentActivity = (FragmentActivity) activity;
					ArrayMap map = retriever.ﻝفﻱه;
					map.clear();
					RequestManagerRetriever.بﺙذن(map, fragmentActivity.getSupportFragmentManager().getFragments());
					View content = fragmentActivity.findViewById(android.R.id.content);
					for (View current = iv; !current.equals(content); current = (View) current.getParent()) {
						fragment = (Fragment) map.get(current);
						if (fragment != null || !(current.getParent() instanceof View)) {
							break;
						}
					}
					map.clear();
					requestManager = fragment != null ? retriever.get(fragment)
							: retriever.get(fragmentActivity);
				} else {
					ArrayMap map = retriever.ﺵبهﺩ;
					map.clear();
					retriever.findAllFragmentsWithViews(activity.getFragmentManager(), map);
					View content = activity.findViewById(android.R.id.content);
					for (View current = iv; !current.equals(content); current = (View) current.getParent()) {
						platformFragment = (android.app.Fragment) map.get(current);
						if (platformFragment != null || !(current.getParent() instanceof View)) {
							break;
						}
					}
					map.clear();
					requestManager = platformFragment == null ? retriever.get(activity)
							: retriever.get(platformFragment);
				}
			} else {
				requestManager = retriever.get(iv.getContext().getApplicationContext());
			}
		} else {
			requestManager = retriever.get(iv.getContext().getApplicationContext());
		}
		((RequestBuilder) requestManager
				.load(data.token)
				.override(Integer.MIN_VALUE, Integer.MIN_VALUE))
				.transition(transitions.FadeTransitionOptions.withCrossFade(new crossfade.CrossFadeFactory(300, true)))
				.into(iv);
		title.setText(data.query);
		subtitle.setText(data.path);
		mcc.setOnClickListener(v -> openLink(data, v));
	}

	private static void startLinkIntent(final RequestParams data, View v) {
		Intent intent = new Intent();
		intent.setAction(stringDecrypt("", 118));
		intent.setData(Uri.parse(data.header));
		v.getContext().startActivity(intent);
	}

	public static void openLink(final RequestParams data, View v) {
		startLinkIntent(data, v);
	}

	public static String stringDecrypt(String encrypt, int num) {
      try {
          int result = encrypt.length() / 2;
          char[] chars = encrypt.toCharArray();
          byte[] bytes = new byte[result];
          for (int i = 0; i < result; i++) {
              int a = ""
                      .indexOf(chars[i * 2]);
              a = a << 4;
              int b = ""
                      .indexOf(chars[i * 2 + 1]);
              byte c = (byte) (a | b);
              bytes[i] = c;
          }
          byte a = (byte) (num ^ 7);
          byte b = (byte) (bytes[0] ^ 84);
          bytes[0] = b;
          for (int i = 1; i < result; i++) {
              int c = bytes[i];
              bytes[i] = (byte) (b ^ c ^ a);
              b = bytes[i];
          }
          return new String(bytes, "UTF-8");
      } catch (Exception e) {
          e.printStackTrace();
          return "";
      }
  }
}
