/*
 * Holds one student's attendance status with optional remarks, and both can be changed in place.
 */
package com.welmeria.domain.entities

data class AttendanceRecord(val studentId: Long,
                       var remarks :String?,
                       var status :AttendanceStatus)
