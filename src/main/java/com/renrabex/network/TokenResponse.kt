/*
 * Token reply: the access token and its type, with parent id and email.
 */
package com.renrabex.network

data class TokenResponse(
    val access_token: String,
    val token_type: String,
    val parent_id: String,
    val email: String,
)
