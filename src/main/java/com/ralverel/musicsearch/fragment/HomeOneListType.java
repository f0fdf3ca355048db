/*
 * Gson TypeToken that lets lazyLoad parse banner config as a list of maps.
 */
package com.ralverel.musicsearch.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class HomeOneListType extends TypeToken<ArrayList<HashMap<String, Object>>> {}
