/*
 * Groups a leave application's title, subject and from/to dates, each date in English and Nepali
 * forms; all fields are nullable.
 */
package com.welmeria.domain.entities.params

data class LeaveApplicationParams(
    val title: String?,
    val subject: String?,
    val fromEnglishDate: String?,
    val fromNepaliDate: String?,
    val toEnglishDate: String?,
    val toNepaliDate: String?
)
