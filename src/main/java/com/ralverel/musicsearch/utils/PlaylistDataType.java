/*
 * Gson type token capturing HashMap<String, Object>, used for the nested map parsed in
 * PlaylistDialogTask.
 */
package com.ralverel.musicsearch.utils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class PlaylistDataType extends TypeToken<HashMap<String, Object>> {
}
