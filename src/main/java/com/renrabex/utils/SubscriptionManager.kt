/*
 * Keeps a premium flag, plan name and expiry time in private shared preferences and answers
 * premium checks from them. refreshFromBackend overwrites that cache from the parent API response.
 * isPremium clears the flag once the stored expiry has passed, so even a read can write. A refresh
 * that throws leaves the cache unchanged and reports the cached answer.
 */
package com.renrabex.utils

import android.content.Context
import com.renrabex.network.ParentApiClient
import com.renrabex.network.SubscriptionPlan
import com.renrabex.network.SubscriptionStatus

/**
 * Local cache of the parent subscription state.
 */
class SubscriptionManager(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun isPremium(): Boolean {
        if (!prefs.getBoolean(KEY_IS_PREMIUM, false)) return false
        val expiresAt = prefs.getLong(KEY_EXPIRES_AT, 0L)
        // An expiry of 0 means none was stored or parsed, so the flag alone decides. For example,
        // 0 stays premium, while any timestamp already in the past revokes and returns false.
        if (expiresAt > 0 && System.currentTimeMillis() > expiresAt) {
            revokeLocally()
            return false
        }
        return true
    }

    /**
     * Calls isPremium first, so building a status can clear an expired flag; an unknown stored
     * plan name yields null.
     */
    fun getCurrentStatus(): SubscriptionStatus {
        val planStr = prefs.getString(KEY_PLAN, null)
        return SubscriptionStatus(
            isPremium(),
            planStr?.let { runCatching { SubscriptionPlan.valueOf(it) }.getOrNull() },
            prefs.getLong(KEY_EXPIRES_AT, 0L),
            ""
        )
    }

    suspend fun refreshFromBackend(): Boolean {
        return try {
            val resp = ParentApiClient.service.getSubscriptionStatus()
            if (resp.is_active) {
                // A missing or unrecognized plan name from the backend falls back to MONTHLY.
                cacheActive(
                    plan = resp.plan
                        ?.let { runCatching { SubscriptionPlan.valueOf(it) }.getOrNull() }
                        ?: SubscriptionPlan.MONTHLY,
                    expiresAtMillis = parseIsoToMillis(resp.expires_at)
                )
                true
            } else {
                revokeLocally()
                false
            }
        } catch (_: Exception) {
            // Backend unreachable → keep cached state (offline-friendly)
            isPremium()
        }
    }

    private fun cacheActive(plan: SubscriptionPlan, expiresAtMillis: Long) {
        prefs.edit()
            .putBoolean(KEY_IS_PREMIUM, true)
            .putString(KEY_PLAN, plan.name)
            .putLong(KEY_EXPIRES_AT, expiresAtMillis)
            .apply()
    }

    private fun revokeLocally() {
        // Only the flag and expiry are cleared; the last plan name stays stored.
        prefs.edit().putBoolean(KEY_IS_PREMIUM, false).remove(KEY_EXPIRES_AT).apply()
    }

    private fun parseIsoToMillis(iso: String?): Long {
        if (iso.isNullOrBlank()) return 0L
        // Drops fractional seconds and a trailing Z, so "2030-01-02T03:04:05.123Z" becomes
        // "2030-01-02T03:04:05". Unparsable text gives 0, which isPremium treats as no expiry.
        val cleaned = iso.substringBefore(".").removeSuffix("Z")
        return runCatching {
            java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US)
                .parse(cleaned)?.time ?: 0L
        }.getOrDefault(0L)
    }

    companion object {
        private const val PREFS_NAME = "renrabex_subscription"
        private const val KEY_IS_PREMIUM = "isPremium"
        private const val KEY_PLAN = "plan"
        private const val KEY_EXPIRES_AT = "expiresAt"
    }
}
