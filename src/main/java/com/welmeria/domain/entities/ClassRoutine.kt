/*
 * Holds one timetable slot, with class, section, subject and start and end times kept as strings.
 */
package com.welmeria.domain.entities

data class ClassRoutine(val academicYearId: Long,
    val title: String,
    val className: String,
    val sectionName: String,
    val subjectName: String,
    val startTime: String,
    val endTime: String,
    val username: String)
