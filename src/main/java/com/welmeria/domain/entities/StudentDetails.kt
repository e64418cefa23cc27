package com.welmeria.domain.entities

/**
 * Most ids are var and can be reassigned after construction; sectionId defaults to null when no
 * section applies.
 */
data class StudentDetails(
    val studentId: Long,
    var schoolId: Long,
    var classId: Long,
    var sectionId: Long? = null, // Make it nullable and assign a default value of null
    var attendantId: Long,
    val academicId: Long,
    val name: String,
    val attendanceDate: String,
    val status: Long
)
