/*
 * Captures HashMap<String, Object> as a TypeToken subclass for Gson parsing.
 */
package com.ralverel.musicsearch;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StartFileConfigType extends TypeToken<HashMap<String, Object>> {
    public StartFileConfigType() {}
}
