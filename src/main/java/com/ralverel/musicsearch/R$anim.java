package com.ralverel.musicsearch;

// Class corresponding to the resources in the directory `anim`
public final class R$anim {
}
