/*
 * Gson type token capturing a HashMap of String keys to Object values for JSON objects.
 */
package com.ralverel.musicsearch.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WallpaperMapToken3A extends TypeToken<HashMap<String, Object>> {
}
