package com.ralverel.musicsearch.base;

/** The item click listener under the name some callers use. */
public interface OnItemClickListener extends ItemClickListener {
}
