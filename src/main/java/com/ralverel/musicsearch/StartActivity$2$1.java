package com.ralverel.musicsearch;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StartActivity$2$1 extends TypeToken<HashMap<String, Object>> {
    public StartActivity$2$1() {}
}
