package com.welmeria.domain.entities

/**
 * Record is null when no attendance is stored for this student.
 */
data class Attendance(val studentId :Long,
                 val studentName: String,
                 val studentProfilePhoto :String,
                 val rollNumber :Long?,
                 val record :AttendanceRecord?)
