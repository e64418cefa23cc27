/*
 * Bundles assignment creation inputs; every field is nullable except the non-null
 * assignmentContents list.
 */
package com.welmeria.domain.entities.params

data class AssignmentCreateParams(
    val title: String?,
    val description: String?,
    val subjectId: Long?,
    val classId: Long?,
    val sectionId: Long?,
    val dateEnglish: String?,
    val dateNepali: String?,
    val time: String?,
    val assignmentContents: List<String>
)
