package com.renrabex.network

// ─── API Response Models ────────────────────────────────────

data class SubscriptionStatusResponse(
    val is_active: Boolean,
    val plan: String?,
    val expires_at: String?,
    val days_remaining: Int,
)
