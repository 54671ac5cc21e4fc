/*
 * Parent account returned by getProfile and updateProfile, in which name and phone may be null.
 */
package com.renrabex.network

data class ParentProfile(
    val id: String,
    val email: String,
    val name: String? = null,
    val phone: String?,
    val created_at: String,
    val pin_configured: Boolean = false,
)
