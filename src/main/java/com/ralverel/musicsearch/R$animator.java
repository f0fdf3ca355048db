package com.ralverel.musicsearch;

// Class corresponding to the resources in the directory `animator`
public final class R$animator {
}
