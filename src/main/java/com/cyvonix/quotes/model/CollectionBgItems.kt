/*
 * Holds three non-null Int style values and four Double margins, all read-only.
 */
package com.cyvonix.quotes.model

class CollectionBgItems(
    val quoteImage: Int,
    val quoteTextColor: Int,
    val quotesFontStyle: Int,
    val leftMargin: Double,
    val rightMargin: Double,
    val topMargin: Double,
    val bottomMargin: Double
)
