package com.ralverel.musicsearch;

// Class corresponding to the resources in the directory `drawable`
public final class R$drawable {
}
