package com.renrabex.network

/**
 * count and percentage have no defaults; only app_name may be omitted.
 */
data class AppStat(
    val app_package: String,
    val app_name:    String = "Application inconnue",
    val count:       Int,
    val percentage:  Float,
)
