/*
 * Describes an assignment as a serializable record that Room also persists as a table row.
 */
package com.welmeria.domain.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Room keys rows by id, and the contents list cannot be stored in a column without a type
 * converter.
 */
@Entity
data class Assignment(
    @PrimaryKey val id: Long,
    val title: String,
    val description: String,
    val subject: String,
    val className: String,
    val sectionName: String,
    val subjectId: Long,
    val classId: Long,
    val sectionId: Long,
    val assignedBy: String?,
    val contents: List<AssignmentContent>,
    val status: AssignmentStatus?,
    val postedAt: Long,
    val deadlineDate: Long,
    val deadlineTime: String
) : Serializable
