/*
 * Gson type token capturing HashMap<String, Object>, used for the song map that
 * PlaylistClickListener later reads.
 */
package com.ralverel.musicsearch.utils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class PlaylistSongType extends TypeToken<HashMap<String, Object>> {
}
