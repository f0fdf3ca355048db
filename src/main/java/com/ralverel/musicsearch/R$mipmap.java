package com.ralverel.musicsearch;

// Class corresponding to the resources in the directory `mipmap`
public final class R$mipmap {
}
