package com.ralverel.music.adapter;

import java.util.HashMap;

public interface ResultCallback {
    void onResult(HashMap result);
}
