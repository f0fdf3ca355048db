/*
 * Gson type token capturing HashMap<String, Object>, used for the top-level JSON object in
 * PlaylistDialogTask.onSuccess.
 */
package com.ralverel.musicsearch.utils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class PlaylistResponseType extends TypeToken<HashMap<String, Object>> {
}
