/*
 * Child update payload with age, block intensity and custom keywords, each null unless set.
 */
package com.renrabex.network

data class ChildUpdateRequest(
    val age: Int? = null,
    val block_intensity: String? = null,
    val custom_keywords: String? = null
)
