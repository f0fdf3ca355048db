/*
 * Gson type token capturing a HashMap of String keys to Object values for JSON objects.
 */
package com.ralverel.musicsearch.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WallpaperMapToken4B extends TypeToken<HashMap<String, Object>> {
}
