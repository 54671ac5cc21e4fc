/*
 * Carries the PIN as a string, so leading zeros are kept.
 */
package com.renrabex.network

data class VerifyPinRequest(
    val pin: String,
)
