package com.ralverel.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Keeps the generic type HashMap<String, Object> for Gson.
 */
class RecommendResponseType extends TypeToken<HashMap<String, Object>> {
}
