package com.ralverel.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the generic type ArrayList<HashMap<String, Object>> for Gson.
 */
class BangListSongsType extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
