/*
 * Subscription plans, each with a display label, a price in XAF and a length in days.
 */
package com.renrabex.network

// --- Plans d'abonnement ---
enum class SubscriptionPlan(val label: String, val amountXAF: Int, val durationDays: Int) {
    MONTHLY("Mensuel", 1_000, 30),
    ANNUAL("Annuel", 10_000, 365),
}
