package com.ralverel.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Keeps the generic type HashMap<String, Object> for Gson.
 */
class MusicTwoFragment$1$2 extends TypeToken<HashMap<String, Object>> {
}
