/*
 * Keeps HashMap<String, Object> through a subclass, so getType() returns it.
 */
package com.ralverel.musicsearch;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StartReplyDataType extends TypeToken<HashMap<String, Object>> {
    public StartReplyDataType() {}
}
