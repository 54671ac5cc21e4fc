/*
 * Pairs a list of child records with a separate integer total.
 */
package com.renrabex.network

data class ChildListResponse(
    val children: List<ChildResponse>,
    val total:    Int,
)
