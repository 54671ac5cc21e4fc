/*
 * PIN check result: whether the PIN matched, and whether one is configured.
 */
package com.renrabex.network

data class VerifyPinResponse(
    val valid: Boolean,
    val pin_configured: Boolean,
)
