/*
 * Empty final class declaring no string resource constants.
 */
package com.ralverel.musicsearch;

public final class R$string {
}
