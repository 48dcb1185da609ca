/*
 * Holds one quote with its author and styling; favorite is var and the font style is nullable.
 */
package com.cyvonix.quotes.model

class QOTDItems(
    val quoteID: Int,
    val quote: String,
    val author: String,
    val category: String,
    var favorite: Int,
    val quoteImage: Int,
    val quoteTextColor: Int,
    val quotesFontStyle: Int?
)
