package com.ralverel.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Keeps the generic type HashMap<String, Object> for Gson.
 */
class RecommendDataType extends TypeToken<HashMap<String, Object>> {
}
