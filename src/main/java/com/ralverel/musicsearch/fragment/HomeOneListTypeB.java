/*
 * Gson TypeToken for an ArrayList of String-to-Object HashMaps.
 */
package com.ralverel.musicsearch.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class HomeOneListTypeB extends TypeToken<ArrayList<HashMap<String, Object>>> {}
