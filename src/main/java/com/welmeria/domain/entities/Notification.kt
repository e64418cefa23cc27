/*
 * Describes a notification stored as a Room table row keyed by id, tagged with school and
 * academic-year ids.
 */
package com.welmeria.domain.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Notification(
    @PrimaryKey val id: Long,
    val schoolId: Long,
    val academicYearId: Long,
    val title: String,
    val description: String,
    val image: String?,
    val date: Long,
    val url: String?,
    val category: String,
)
