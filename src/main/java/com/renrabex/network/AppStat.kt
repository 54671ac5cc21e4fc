package com.renrabex.network

/**
 * count and percentage have no defaults; only app_name may be omitted.
 */
data class AppStat(
    val app_package: String,
    val app_name:    String = "Application inconnue",
    val count:       Int,
    val percentage:  Float,
) {
    // Gson builds through this no-argument constructor, so an omitted app_name keeps its default.
    constructor() : this("", count = 0, percentage = 0f)
}
