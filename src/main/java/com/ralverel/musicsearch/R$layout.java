package com.ralverel.musicsearch;

// Class corresponding to the resources in the directory `layout`
public final class R$layout {
}
