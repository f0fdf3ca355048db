package com.ralverel.music.adapter;

// 一个空的标记接口
public interface MoreClickMarker {
}
