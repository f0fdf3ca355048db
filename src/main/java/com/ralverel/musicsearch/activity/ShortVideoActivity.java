/*
 * Lets the user pick one entry from a list of request configurations taken from
 * StartActivity.peizhi, type a keyword, and send an HTTP request built from that entry, handing
 * the response to ShortVideoRequestCallback, while an embedded player with a standard control
 * overlay sits on screen. initActivity sets up the toolbar, player and dropdown. The dropdown's
 * click listener stores the chosen index in position, and the go button reads that index in
 * onSearchClick to build the URL, headers and parameters for getVideoUrl. The player is paused,
 * resumed and released in step with the activity lifecycle, and back leaves fullscreen before it
 * closes the screen.
 */
package com.ralverel.musicsearch.activity;

import com.google.gson.Gson;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.musicsearch.StartActivity;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityShortvideoBinding;
import com.ralverel.musicsearci.R;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import http.HttpRequest;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class ShortVideoActivity extends BaseActivity<ActivityShortvideoBinding> {

	private StandardVideoController controller;
	/**
	 * Parsed request configurations, one map per dropdown entry, in the same order as the
	 * dropdown's labels so a clicked index selects the matching map.
	 */
	private ArrayList<HashMap<String, Object>> shortvideo_api = new ArrayList<>();
	/**
	 * Index into shortvideo_api of the entry used by the next search; it stays 0 until the user
	 * picks from the dropdown.
	 */
	private int position = 0;
	private String api;

	@Override
	public void initActivity(Bundle _savedInstanceState) {
		// Dark status and navigation icons are used unless uiMode is exactly 33 (night mode on
		// plus the normal UI type), so any other type bits also give dark icons.
		ImmersionBar.with(this)
				.titleBar(binding.toolbar)
				.statusBarColor(R.color.color_surface)
				.statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
				.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
				.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 23));
		binding.ctl.setSubtitle(stringDecrypt("", 23));
		binding.toolbar.setNavigationOnClickListener(v -> onBackClick(v));
		// The player is switched to the ExoPlayer backend before the controller is attached.
		binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
		controller = new StandardVideoController(this);
		controller.addControlComponent(new CompleteView(this));
		controller.addControlComponent(new PrepareView(this));
		// error overlay, hidden until needed, with its retry button
		ErrorView errorView = new ErrorView(this, null);
		// The error view starts hidden and clickable so that touches on it do not pass through to
		// the player while it is shown.
		errorView.setVisibility(View.GONE);
		LayoutInflater.from(errorView.getContext()).inflate(R.layout.dkplayer_layout_error_view, errorView, true);
		errorView.setClickable(true);
		controller.addControlComponent(errorView);
		controller.addControlComponent(new TitleView(this));
		controller.addControlComponent(new VodControlView(this));
		controller.addControlComponent(new GestureView(this));
		binding.videoview.setVideoController(controller);
		// Serializing the config entry to JSON and parsing it back turns whatever structure it
		// holds into a list of string-keyed maps.
		shortvideo_api = new Gson().fromJson(new Gson().toJson(StartActivity.peizhi.get(stringDecrypt("", 23))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
		// Dropdown labels are built in list order, so index i in the adapter always refers to
		// shortvideo_api.get(i).
		String[] arr = new String[shortvideo_api.size()];
		for (int i = 0 ; i < shortvideo_api.size(); i++){
			arr[i] = String.valueOf(shortvideo_api.get(i).get(stringDecrypt("", 23)));
		}
		// With an empty list get(0) throws; the exception is printed, and the field and api keep
		// their current values.
		try {
			binding.textInputEditText2.setText(String.valueOf(shortvideo_api.get(0).get(stringDecrypt("", 23))));
			api = String.valueOf(shortvideo_api.get(0).get(stringDecrypt("", 23)));
		}catch (IndexOutOfBoundsException e){
			e.printStackTrace();
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_dropdown_item, arr);
		binding.textInputEditText2.setAdapter(adapter);
		binding.textInputEditText2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				position = pos;
			}
		});
		binding.go.setOnClickListener(v -> onSearchClick(v));
	}

	@SuppressLint({"SourceLockedOrientationActivity", "MissingSuperCall"})
	@Override
	public void onBackPressed() {
		if (binding.videoview.isFullScreen()) {
			Activity activity = PlayerUtils.scanForActivity(context);
			if (activity != null && binding.videoview.isFullScreen()) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				binding.videoview.stopFullScreen();
			}
		} else {
			super.onBackPressed();
		}
	}

	void onBackClick(View _view) {
		onBackPressed();
	}

	void onSearchClick(View _view) {
		if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText1.getText()))) {
			// Uses the entry at position: two string values, a header map parsed from JSON, and a
			// parameter map parsed from JSON after every occurrence of a placeholder token is
			// replaced with the trimmed keyword, plus the raw keyword.
			getVideoUrl(String.valueOf(shortvideo_api.get(position).get(stringDecrypt("", 23))), String.valueOf(shortvideo_api.get(position).get(stringDecrypt("", 23))), new Gson().fromJson(String.valueOf(shortvideo_api.get(position).get(stringDecrypt("", 23))), new TypeToken<HashMap<String, String>>(){}.getType()), new Gson().fromJson(String.valueOf(shortvideo_api.get(position).get(stringDecrypt("", 23))).replace(stringDecrypt("", 23), String.valueOf(binding.textInputEditText1.getText()).trim()), new TypeToken<HashMap<String, String>>(){}.getType()), String.valueOf(binding.textInputEditText1.getText()));
		}
		else {
			// An empty keyword only shows a toast, and no request is made.
			Toast.makeText(context, stringDecrypt("", 23), Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * Sends nothing unless the check on active network interfaces passes; otherwise it returns
	 * silently, without a dialog or message.
	 */
	private void getVideoUrl(final String api_name, final String api_type, final HashMap<String, String> api_header, final HashMap<String, String> api_param, final String keyword) {
		// names of the network interfaces that are currently up
		ArrayList<String> activeInterfaceNames = new ArrayList<String>();
		// Any failure while listing interfaces is swallowed, which leaves the name list empty or
		// partial, so the check below passes.
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				if (intf.isUp()) {
					activeInterfaceNames.add(intf.getName());
				}
			}
		} catch (Exception ignored) {
		}
		if (!activeInterfaceNames.contains(com.gyf.immersionbar.ImmersionHelpers.hexXorDecode("")) && !activeInterfaceNames.contains(com.gyf.immersionbar.ImmersionHelpers.hexXorDecode(""))){
			// The current video is released before the loading dialog appears and the new request
			// goes out.
			binding.videoview.release();
			com.gyf.immersionbar.ImmersionHelpers.showLoadingDialog(context);
			if (api_type.equals(stringDecrypt("", 23))) {
				String requestUrl;
				// The keyword is trimmed and appended directly to the base, e.g. base "a/" and
				// keyword " cat " give "a/cat".
				requestUrl = api_name+keyword.trim();
				if (api_param != null && requestUrl != null && !api_param.isEmpty())
				{
					// Uri.Builder appends each parameter as an encoded query pair, so "a/cat" with
					// {k: v} becomes "a/cat?k=v".
					Uri.Builder builder = Uri.parse(requestUrl).buildUpon();
					for (String key : api_param.keySet()) {
						builder.appendQueryParameter(key, api_param.get(key));
					}
					requestUrl = builder.build().toString();
				}
				new HttpRequest(requestUrl,api_param,api_header).build().enqueue(new ShortVideoRequestCallback(0,ShortVideoActivity.this));
			}
			// This branch puts the keyword into the request only through api_param; the URL is
			// api_name unchanged.
			if (api_type.equals(stringDecrypt("", 23))) {
				HttpRequest request = new HttpRequest();
				request.headers = api_header;
				request.params = api_param;
				request.url = api_name;
				request.build().execute(new ShortVideoRequestCallback(1,ShortVideoActivity.this));
			}
		}
	}

	/**
	 * Turns each pair of characters into one byte, using their positions in a lookup string as
	 * high and low nibbles. The first byte is XORed with 0x77, and each later byte with the
	 * previous result and with key ^ 0x24 (0x33 for key 23). Any exception is printed and an empty
	 * string is returned.
	 */
	public static String stringDecrypt(String str, int key){
		try {
			int length = str.length() / 2;
			char[] strChars = str.toCharArray();
			byte[] bytes = new byte[length];
			for (int i = 0; i < length; i++){
				bytes[i] = (byte)("".indexOf(strChars[i * 2]) << 4 | "".indexOf(strChars[i * 2 + 1]));
			}
			byte keyByte = (byte)(key ^ 0x24);
			byte first = (byte)(bytes[0] ^ 0x77);
			bytes[0] = first;
			byte previous = first;
			for (int j = 1; j < length; j++){
				// Chained: output[j] = output[j-1] ^ input[j] ^ keyByte, so one wrong byte
				// corrupts every byte after it.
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
		// Item id 0 is matched in onOptionsItemSelected and opens the download screen.
		menu.add(0, 0, 0, stringDecrypt("", 23)).setIcon(R.drawable.icon_download).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 0) {
			startActivity(new Intent(context, DownloadActivity.class));
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		binding.videoview.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		binding.videoview.resume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		binding.videoview.release();
	}

}
