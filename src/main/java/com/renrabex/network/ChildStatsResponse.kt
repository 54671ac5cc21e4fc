/*
 * Holds a child's statistics for one period: total, blocked and ignored counts, an efficacy
 * percentage, and lists broken down by app and by day.
 */
package com.renrabex.network

data class ChildStatsResponse(
    val child_id:      String,
    val child_name:    String,
    val period:        String,
    val total:         Int,
    val blocked:       Int,
    val ignored:       Int,
    val efficacy_pct:  Float,
    val by_app:        List<AppStat>,
    val by_day:        List<DayStat>,
)
