/*
 * Declares attributeIds as an empty int array holding no attribute identifiers.
 */
package com.ralverel.musicsearch;

public final class R$styleable {

    public static final int[] attributeIds = {
    };
}
