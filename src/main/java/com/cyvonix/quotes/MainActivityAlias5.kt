/*
 * An empty class declaration with no members, constructor parameters or behaviour.
 */
package com.cyvonix.quotes

class MainActivityAlias5
