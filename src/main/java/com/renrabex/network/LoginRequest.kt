package com.renrabex.network

/**
 * The login form's e-mail and password, as the server reads them.
 */
data class LoginRequest(
    val email: String,
    val password: String,
)
