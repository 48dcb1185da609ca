/*
 * Pairs an author name with a count that is stored as a String.
 */
package com.cyvonix.quotes.model

class AuthorItems(
    val author: String,
    val authorCount: String
)
