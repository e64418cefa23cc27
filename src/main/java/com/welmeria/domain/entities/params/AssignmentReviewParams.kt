/*
 * Bundles a review of one answer; status and review may be null.
 */
package com.welmeria.domain.entities.params

data class AssignmentReviewParams(
    val assignmentAnswerId: String,
    val status: String?,
    val review: String?
)
