package com.cyvonix.quotes.indexer

/**
 * A first letter of the list and the position where it first occurs.
 */
data class AlphabetItem(val position: Int, val word: String, var isActive: Boolean)
