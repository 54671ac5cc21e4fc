/*
 * Pairing result with the child's id and name, a pairing code and its expires_in integer.
 */
package com.renrabex.network

data class PairingResponse(
    val child_id: String,
    val child_name: String,
    val pairing_code: String,
    val expires_in: Int
)
