/*
 * Fills banner pages from RequestParams items. token is loaded as the image, query and path become
 * the title and subtitle, and a tap on the card opens header as a URI. bindData wires the click to
 * openLink, which builds an Intent whose action comes from stringDecrypt and starts it from the
 * tapped view's context.
 */
package com.ralverel.musicsearch.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.musicsearch.utils.RequestParams;
import com.ralverel.musicsearci.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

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
		// Glide.with(iv) scopes the load to the view's host. Integer.MIN_VALUE on both sides loads
		// the original size, and a 300 ms crossfade replaces the previous image.
		RequestManager requestManager = com.bumptech.glide.Glide.with(iv);
		((RequestBuilder) requestManager
				.load(data.token)
				.override(Integer.MIN_VALUE, Integer.MIN_VALUE))
				.transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
				.into(iv);
		title.setText(data.query);
		subtitle.setText(data.path);
		// The lambda captures this page's data, so each card opens its own item's header.
		mcc.setOnClickListener(v -> openLink(data, v));
	}

	private static void startLinkIntent(final RequestParams data, View v) {
		Intent intent = new Intent();
		intent.setAction(stringDecrypt("", 118));
		// If no installed app handles this action and URI, startActivity throws
		// ActivityNotFoundException, and nothing here catches it.
		intent.setData(Uri.parse(data.header));
		v.getContext().startActivity(intent);
	}

	/**
	 * Public entry point that only delegates to startLinkIntent.
	 */
	public static void openLink(final RequestParams data, View v) {
		startLinkIntent(data, v);
	}

	/**
	 * Uses the same pair-to-byte decoding as AppListAdapter, but with 84 applied to the first byte
	 * and num ^ 7 as the chain key. For num 118 the key is 118 ^ 7 = 113. The bytes are read as
	 * UTF-8, and any exception is printed and yields an empty string.
	 */
	public static String stringDecrypt(String encrypt, int num) {
      try {
          int length = encrypt.length() / 2;
          char[] chars = encrypt.toCharArray();
          byte[] bytes = new byte[length];
          for (int i = 0; i < length; i++) {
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
          // Each byte is XORed with the previous decoded byte and the key. For example, raw byte 1
          // after decoded byte 2 becomes 2 ^ 1 ^ 113 = 114.
          for (int i = 1; i < length; i++) {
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
