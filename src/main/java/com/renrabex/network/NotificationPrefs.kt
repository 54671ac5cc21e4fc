/*
 * Two notification switches, on detection and daily summary, both on by default.
 */
package com.renrabex.network

data class NotificationPrefs(
    val on_detection: Boolean = true,
    val daily_summary: Boolean = true
)
