/*
 * Pairing payload with a required name and an optional age that is null by default.
 */
package com.renrabex.network

data class PairingRequest(
    val name: String,
    val age: Int? = null
)
