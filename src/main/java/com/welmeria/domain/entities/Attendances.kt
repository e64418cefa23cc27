/*
 * Describes one attendance entry for a class and section, joining its date, its taker and a
 * student's record.
 */
package com.welmeria.domain.entities

import java.util.Date

/**
 * attendanceDate may be null, but attendanceDateNepali is always a non-null string.
 */
data class Attendances(val attendancesId: Long,
                  val attendanceDate: Date?,
                  val attendanceDateNepali :String,
                  val className: String,
                  val sectionName: String,
                  val attendanceTakenBy: String?,
                  val attendanceRecord: AttendanceRecord
) {
}
