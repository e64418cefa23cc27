/*
 * Selects a class, section and date; onlyStudents defaults to false when omitted.
 */
package com.welmeria.domain.entities.params

data class AttendanceRequestParams(
    val classId: Long,
    val sectionId: Long,
    val date: String,
    val onlyStudents : Boolean = false
)
