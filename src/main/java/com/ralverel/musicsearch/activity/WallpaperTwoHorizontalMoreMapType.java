/*
 * Gson type token describing a HashMap of String to Object for parsing a JSON object.
 */
package com.ralverel.musicsearch.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WallpaperTwoHorizontalMoreMapType extends TypeToken<HashMap<String, Object>> {}
