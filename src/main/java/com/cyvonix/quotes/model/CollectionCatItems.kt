/*
 * Adds a subCategory name to the same seven style and margin fields as CollectionBgItems.
 */
package com.cyvonix.quotes.model

class CollectionCatItems(
    val subCategory: String,
    val quoteImage: Int,
    val quoteTextColor: Int,
    val quotesFontStyle: Int,
    val leftMargin: Double,
    val rightMargin: Double,
    val topMargin: Double,
    val bottomMargin: Double
)
