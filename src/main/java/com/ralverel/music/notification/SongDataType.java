package com.ralverel.music.notification;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Keeps the generic type HashMap<String, Object> for Gson.
 */
class SongDataType extends TypeToken<HashMap<String, Object>> {
}
