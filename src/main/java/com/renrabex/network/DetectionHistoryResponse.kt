/*
 * One page of a child's detections, with the total, the page number and the page size.
 */
package com.renrabex.network

data class DetectionHistoryResponse(
    val child_id: String,
    val child_name: String,
    val detections: List<DetectionItem>,
    val total: Int,
    val page: Int,
    val page_size: Int
)
