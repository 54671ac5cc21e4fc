package com.renrabex.network

// Push notification

data class UpdateFcmTokenRequest(
    val fcm_token: String,
)
