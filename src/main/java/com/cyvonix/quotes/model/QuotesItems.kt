/*
 * Has the same fields as QOTDItems plus lock and a shadow color; favorite stays mutable and the
 * font style stays nullable.
 */
package com.cyvonix.quotes.model

class QuotesItems(
    val quoteID: Int,
    val quote: String,
    val author: String,
    val category: String,
    var favorite: Int,
    val lock: Int,
    val quoteImage: Int,
    val quoteTextColor: Int,
    val quoteTextShadowColor: Int,
    val quotesFontStyle: Int?
)
