/*
 * Pairs a category name with a count that is stored as a String, not a number.
 */
package com.cyvonix.quotes.model

class CategoryItems(
    val category: String,
    val categoryCount: String
)
