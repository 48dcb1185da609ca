/*
 * Bundles a display text, an Int flag value and a language code String.
 */
package com.cyvonix.quotes.model

class LanguageItems(
    val languageText: String,
    val languageFlag: Int,
    val languageCode: String
)
