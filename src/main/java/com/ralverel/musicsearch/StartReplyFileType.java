/*
 * Subclassing TypeToken keeps HashMap<String, Object> for Gson to deserialize into.
 */
package com.ralverel.musicsearch;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StartReplyFileType extends TypeToken<HashMap<String, Object>> {
    public StartReplyFileType() {}
}
