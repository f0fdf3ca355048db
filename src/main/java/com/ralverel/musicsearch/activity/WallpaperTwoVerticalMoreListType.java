/*
 * Gson type token for a list of String-to-Object maps, so a JSON array of objects parses into it.
 */
package com.ralverel.musicsearch.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class WallpaperTwoVerticalMoreListType extends TypeToken<ArrayList<HashMap<String, Object>>> {}
