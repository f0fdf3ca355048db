/*
 * Shows a toolbar screen and, as soon as it is set up, sends one HTTP request whose response goes
 * to WallpaperOneCallback, with this activity passed in. The map and listmap fields hold state
 * that is read or replaced through static accessors taking the activity instance, so code outside
 * the class can reach them. A menu item with a search icon opens WallpaperSearchActivity.
 */
package com.ralverel.musicsearch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityWallpaperOneBinding;
import com.ralverel.musicsearci.R;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest;

public class WallpaperOneActivity extends BaseActivity<ActivityWallpaperOneBinding> {

	/**
	 * Starts as an empty map so readers through getMap never get null before setMap is called.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	@Override
	public void initActivity(Bundle _savedInstanceState) {
		ImmersionBar.with(this)
				.titleBar(binding.toolbar)
				.statusBarColor(R.color.color_surface)
				.statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
				.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
				.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 64));
		binding.ctl.setSubtitle(stringDecrypt("", 64));
		binding.toolbar.setNavigationOnClickListener(v -> onBackClick(v));
		// The request starts at setup with no parameters or headers, and is sent again each time
		// initActivity runs.
		new HttpRequest(stringDecrypt("", 64), null, null).build().enqueue(new WallpaperOneCallback(this));
	}

	private void onBackClick(View _view) {
		onBackPressed();
	}

	/**
	 * Same pair-to-byte scheme as in the other screens, here with a first-byte mask of 0x32 and a
	 * chain key of key ^ 0x4a (0x0a for key 64). Any exception gives an empty string.
	 */
	public static String stringDecrypt(String str, int key){
		try {
			int length = str.length() / 2;
			char[] strChars = str.toCharArray();
			byte[] bytes = new byte[length];
			for (int i = 0; i < length; i++){
				bytes[i] = (byte)("".indexOf(strChars[i * 2]) << 4 | "".indexOf(strChars[i * 2 + 1]));
			}
			byte keyByte = (byte)(key ^ 0x4a);
			byte first = (byte)(bytes[0] ^ 0x32);
			bytes[0] = first;
			byte previous = first;
			for (int j = 1; j < length; j++){
				previous = (byte)(previous ^ bytes[j] ^ keyByte);
				bytes[j] = previous;
			}
			return new String(bytes, "");
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, stringDecrypt("", 64)).setIcon(R.drawable.icon_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 0) {
			startActivity(new Intent(context, WallpaperSearchActivity.class));
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Returns the live map rather than a copy, so changes made by the caller show up in the
	 * activity.
	 */
	public static HashMap getMap(WallpaperOneActivity source) {
		return source.map;
	}

	/**
	 * Replaces the reference outright; the raw type means entries are not type-checked.
	 */
	public static void setMap(WallpaperOneActivity source, HashMap map) {
		source.map = map;
	}

	/**
	 * Returns the live list, so callers that add items change the activity's own state.
	 */
	public static ArrayList getListmap(WallpaperOneActivity source) {
		return source.listmap;
	}

	/**
	 * Swaps in the caller's list object, so later changes to it by that caller are visible here.
	 */
	public static void setListmap(WallpaperOneActivity source, ArrayList listmap) {
		source.listmap = listmap;
	}

}
