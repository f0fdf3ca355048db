package com.ralverel.musicsearch.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WallpaperTwoMapType31 extends TypeToken<HashMap<String, Object>> {}
