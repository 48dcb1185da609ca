/*
 * Groups four Int style values for a quote; only quotesFontStyle may be null.
 */
package com.cyvonix.quotes.model

class BgTxtItems(
    val quoteImage: Int,
    val quoteTextColor: Int,
    val quoteTextShadowColor: Int,
    val quotesFontStyle: Int?
)
