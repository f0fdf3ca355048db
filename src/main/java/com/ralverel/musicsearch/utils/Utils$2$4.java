package com.ralverel.musicsearch.utils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Another TypeToken capturing HashMap<String, Object> for Gson.
 */
class Utils$2$4 extends TypeToken<HashMap<String, Object>> {
}
