/*
 * Handles the first-page response for WallpaperTwoActivity: it parses the JSON text in two steps,
 * stores the results on the activity's map and listmap, and installs a three-column grid adapter
 * with an animated change. Parse errors and missing keys only print a stack trace and leave the
 * grid unchanged.
 */
package com.ralverel.musicsearch.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralverel.musicsearch.adapter.WallpaperTwoAdapter;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.utils.RequestTask;

import java.util.HashMap;

public final class WallpaperListCallback extends RequestTask {
    public final WallpaperTwoActivity activity;
    public WallpaperListCallback(WallpaperTwoActivity wallpapertwoactivity) {
        super(1);
        activity = wallpapertwoactivity;
    }

    @Override
    public final void onSuccess(int code, Object result) {
        // The cast sits outside the try, so a non-String result throws ClassCastException
        // uncaught.
        var _response = (String) result;
        try {
            WallpaperTwoListType listType = new WallpaperTwoListType();
            BaseAdapter<HashMap<String, Object>> adapter;
            GridLayoutManager gridm;
            activity.map =
                    new Gson().fromJson(
                            _response,
                            new WallpaperTwoMapType().getType());
            // Re-serializes one field of the top-level object and parses it as a map; a missing
            // field makes map null, so the next lookup throws a NullPointerException that is
            // caught below.
            activity.map =
                    new Gson().fromJson(
                            new Gson().toJson(activity.map.get(decodeHexXor(""))),
                            new WallpaperTwoInnerMapType().getType());
            activity.listmap =
                    new Gson().fromJson(
                            new Gson().toJson(activity.map.get(decodeHexXor(""))),
                            listType.getType());
            // Animates the list's change from the adapter swap below.
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            adapter = new WallpaperTwoAdapter(activity.listmap);
            adapter.setOnItemClickListener(new ListItemClickListener(1, this));
            gridm = new GridLayoutManager(activity.context, 3);
            activity.binding.rv.setLayoutManager(gridm);
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException _e) {
            _e.printStackTrace();
        } catch (NullPointerException _e) {
            _e.printStackTrace();
        }
    }

    @Override
    public final void onFailure() {
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decodeHexXor(String sc) {
		try {
			int len = sc.length() / 2;
			char[] chars = sc.toCharArray();
			byte[] byteArray = new byte[len];
			for (int i = 0; i < len; i++) {
				// Each character pair gives one byte: the first character's position in the lookup
				// alphabet forms the high four bits, the second's the low four.
				int highByte = "".indexOf(chars[i * 2]) << 4;
				int lowByte = "".indexOf(chars[i * 2 + 1]);
				byteArray[i] = (byte) (highByte | lowByte);
			}
			byte keyByte = (byte) 14;
			// The first byte is XORed with 0x40; each later byte with the already-decoded previous
			// byte and key 14.
			byteArray[0] = (byte) (byteArray[0] ^ 0x40);
			for (int i = 1; i < len; i++) {
				byteArray[i] = (byte) (byteArray[i] ^ byteArray[i - 1] ^ keyByte);
			}
			return new String(byteArray, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
