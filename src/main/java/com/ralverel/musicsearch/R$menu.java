package com.ralverel.musicsearch;

// Class corresponding to the resources in the directory `menu`
public final class R$menu {
}
