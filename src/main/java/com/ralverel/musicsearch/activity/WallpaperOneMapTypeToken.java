package com.ralverel.musicsearch.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WallpaperOneMapTypeToken extends TypeToken<HashMap<String, Object>>{}
