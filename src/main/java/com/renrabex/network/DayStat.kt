/*
 * Pairs a date string with one integer count.
 */
package com.renrabex.network

data class DayStat(val date: String, val count: Int)
