/*
 * Pairs a popular category with an image that is referenced by a name String, not an Int.
 */
package com.cyvonix.quotes.model

class PopularItems(
    val popularCategory: String,
    val imageName: String
)
