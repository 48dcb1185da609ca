/*
 * Holds one quote with its category, subcategory, styling and margins, and only favorite can
 * change. It is a plain class, so instances compare by reference.
 */
package com.cyvonix.quotes.model

class CollectionQuotesItems(
    val quoteID: Int,
    val quote: String,
    val category: String,
    val subCategory: String,
    var favorite: Int,
    val quoteImage: Int,
    val quoteTextColor: Int,
    val quotesFontStyle: Int,
    val leftMargin: Double,
    val rightMargin: Double,
    val topMargin: Double,
    val bottomMargin: Double
)
