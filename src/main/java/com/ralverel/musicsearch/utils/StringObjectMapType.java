/*
 * Gson type token capturing HashMap<String, Object>, the same captured type as the other token
 * classes.
 */
package com.ralverel.musicsearch.utils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StringObjectMapType extends TypeToken<HashMap<String, Object>> {
}
