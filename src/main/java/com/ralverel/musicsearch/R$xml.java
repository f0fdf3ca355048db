package com.ralverel.musicsearch;

// Class corresponding to the resources in the directory `xml`
public final class R$xml {
}
