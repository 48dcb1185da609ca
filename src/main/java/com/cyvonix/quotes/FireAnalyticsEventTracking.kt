package com.cyvonix.quotes

/**
 * Event tracking entry point; it currently sends nothing.
 *
 * @param eventString                Name of the Event
 * @param eventParamKey              Key value if you want to pass parameter value
 * @param eventParamValue            Key value's associate value
 * @param isEventParam               Check if eventParamKey and eventParamValue contains value
 * @param isEventLocalised           Define if eventString is required to Localise
 * @param isEventParamValueLocalised Define if eventParamValue string is required to localise
 */
fun fireAnalyticsEventTracking(eventString: String,
                               eventParamKey: String? = null,
                               eventParamValue: String? = null,
                               isEventParam: Boolean = false,
                               isEventLocalised: Boolean = false,
                               isEventParamValueLocalised: Boolean = false) {
}
