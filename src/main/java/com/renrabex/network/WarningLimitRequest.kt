/*
 * Carries one integer warning limit; nothing here restricts its range.
 */
package com.renrabex.network

data class WarningLimitRequest(
    val limit: Int,
)
