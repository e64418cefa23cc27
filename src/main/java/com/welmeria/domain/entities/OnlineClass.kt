/*
 * Holds one online class with subject, class and section names and ids, a meeting link and two
 * date forms.
 */
package com.welmeria.domain.entities

import java.io.Serializable

/**
 * Serializable, and not annotated as a Room entity.
 */
data class OnlineClass(
    val id: Long,
    val title: String,
    val description: String,
    val meetingLink: String,
    val subjectName: String,
    val className: String,
    val sectionName: String,
    val subjectId: Long,
    val classId: Long,
    val sectionId: Long,
    val uploadedBy: String ?,
    val classDateEnglish: Long,
    val classDateNepali: String,
    val classTime: String,
) : Serializable
