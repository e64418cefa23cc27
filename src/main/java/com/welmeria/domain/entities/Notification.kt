package com.welmeria.domain.entities

/**
 * Data class: equality and hashCode cover every field, so identical copies compare equal. Image
 * and url may be null.
 */
data class Notification(
    val id: Long,
    val schoolId: Long,
    val academicYearId: Long,
    val title: String,
    val description: String,
    val image: String?,
    val date: Long,
    val url: String?,
    val category: String,
)
