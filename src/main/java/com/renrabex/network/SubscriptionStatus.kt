/*
 * Subscription state, with the remaining days computed from the expiry time.
 */
package com.renrabex.network

// ─── Domain Models ──────────────────────────────────────────

data class SubscriptionStatus(
    val isActive: Boolean,
    val plan: SubscriptionPlan?,
    val expiresAt: Long,    // Unix ms
    val transactionRef: String,
) {
    /**
     * Counts whole days left, rounding down: 1.5 days gives 1, and a past expiry gives 0.
     */
    val daysRemaining: Int
        get() = maxOf(0, ((expiresAt - System.currentTimeMillis()) / 86_400_000L).toInt())
}
