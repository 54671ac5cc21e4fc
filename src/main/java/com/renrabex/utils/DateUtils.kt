/*
 * Turns UTC ISO timestamps into local-time display strings. A null input gives an empty string,
 * and input that cannot be parsed is returned unchanged.
 */
package com.renrabex.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {

    /** Parse un timestamp UTC ISO (avec ou sans décimales) ; null si invalide. */
    private fun parseUtc(iso: String): Date? = runCatching {
        // A new formatter is built on each call. Everything from the first dot onward is removed
        // before parsing, so fractional seconds are ignored.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.parse(iso.substringBefore("."))
    }.getOrNull()

    /** "25/07 14:32" en heure locale. */
    fun formatDateTime(iso: String?): String {
        if (iso == null) return ""
        val date = parseUtc(iso) ?: return iso
        return SimpleDateFormat("dd/MM HH:mm", Locale.getDefault()).format(date)
    }

    fun formatTime(iso: String?): String {
        if (iso == null) return ""
        val d = parseUtc(iso) ?: return iso
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(d)
    }
}
