/*
 * Profile update data: the name may be null, but the email may not.
 */
package com.renrabex.network

data class UpdateProfileRequest(
    val name: String?,
    val email: String,
)
