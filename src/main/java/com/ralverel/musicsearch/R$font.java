package com.ralverel.musicsearch;

// Class corresponding to the resources in the directory `font`
public final class R$font {
}
