package com.renrabex.network

/**
 * Only the first fields must be given; protection, pairing and filtering fields default to an
 * inactive, unlocked child with three warnings.
 */
data class ChildResponse(
    val id:               String,
    val name:             String,
    val age:              Int?    = null,
    val is_active:        Boolean,
    val created_at:       String,
    val detections_count: Int,
    val last_detection:   String?,
    val protection_active: Boolean = false,
    val last_seen_at: String? = null,
    val device_model: String? = null,
    val paired_at: String? = null,
    // Protection control fields
    val protection_level: String = "inactive",
    val is_locked: Boolean = false,
    val warning_limit: Int = 3,
    val warnings_used: Int = 0,
    // Pairing fields
    val pairing_code: String? = null,
    val pairing_expires_at: String? = null,
    // Filtering fields
    val block_intensity: String = "eleve",
    val custom_keywords: String? = null,
) {
    // Gson builds through this no-argument constructor, so a field the response omits keeps its
    // default above instead of arriving null or zero.
    constructor() : this("", "", null, false, "", 0, null)
}
