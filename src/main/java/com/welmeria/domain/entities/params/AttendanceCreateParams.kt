/*
 * Bundles AttendanceRecord entries for one class, section and date; no field is nullable.
 */
package com.welmeria.domain.entities.params

import com.welmeria.domain.entities.AttendanceRecord

data class AttendanceCreateParams(
    val date:String,
    val npDate : String,
    val classId : Long,
    val sectionId : Long,
    val attendance : List<AttendanceRecord>
)
