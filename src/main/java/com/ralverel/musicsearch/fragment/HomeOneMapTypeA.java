/*
 * Gson TypeToken for a HashMap from String to Object values.
 */
package com.ralverel.musicsearch.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HomeOneMapTypeA extends TypeToken<HashMap<String, Object>>{}
