package com.renrabex.network

// --- Auth ---
data class RegisterRequest(
    val email: String,
    val password: String,
    val name: String? = null,
    val phone: String? = null,
    val fcm_token: String? = null,
)
