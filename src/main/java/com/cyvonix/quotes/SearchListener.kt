package com.cyvonix.quotes

/**
 * Callbacks from the Explore list adapters' search header to the hosting screen.
 */
interface SearchListener {
    fun onNoResult()
    fun onTextChangeds()
    fun hideKeyboard()
    fun onCancel()
}
