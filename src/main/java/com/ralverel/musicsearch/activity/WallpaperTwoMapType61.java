/*
 * Gson type token for a map from strings to arbitrary objects.
 */
package com.ralverel.musicsearch.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WallpaperTwoMapType61 extends TypeToken<HashMap<String, Object>> {}
