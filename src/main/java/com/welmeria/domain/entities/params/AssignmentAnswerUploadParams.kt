/*
 * Bundles an answer upload for an assignment; only assignmentAnswerId is nullable.
 */
package com.welmeria.domain.entities.params

data class AssignmentAnswerUploadParams(
    val assignmentId: String,
    val assignmentAnswerId : String?,
    val title: String,
    val description: String,
    val contents: List<String>
)
