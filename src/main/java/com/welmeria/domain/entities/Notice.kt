/*
 * Describes a notice stored as a Room table row, keyed by its id.
 */
package com.welmeria.domain.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Not a data class, so two notices compare by reference rather than by field values.
 */
@Entity
class Notice(
    @PrimaryKey val id: Long,
    val isForTeacher: Boolean=false,
    val title: String,
    val description: String,
    val date: Long,
    val nepaliDate: String,
    val file: String?,
    val url: String?,
    val isImportant: Boolean,
    val parentPresence: Boolean,
    val teacherPresence: Boolean,
    val detailLink: String,
)
