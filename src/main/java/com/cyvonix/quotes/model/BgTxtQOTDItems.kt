/*
 * Same shape as BgTxtItems but without the shadow color; font style stays nullable.
 */
package com.cyvonix.quotes.model

class BgTxtQOTDItems(
    val quoteImage: Int,
    val quoteTextColor: Int,
    val quotesFontStyle: Int?
)
