/*
 * Serializable record of one virtual class, carrying both the display names and the matching
 * subject, class and section ids.
 */
package com.welmeria.domain.entities

import java.io.Serializable

data class VirtualClass(
    val id: Long,
    val title: String,
    val description: String,
    val youtubeId: String,
    val subjectName: String,
    val className: String,
    val sectionName: String,
    val subjectId: Long,
    val classId: Long,
    val sectionId: Long,
    val uploadedBy: String,
    val created: Long,
) : Serializable
