/*
 * Body for setPin, carrying the new pin and, when given, current_pin.
 */
package com.renrabex.network

data class SetPinRequest(val pin: String, val current_pin: String? = null)
