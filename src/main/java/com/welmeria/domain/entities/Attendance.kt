/*
 * Room entity with one row per student, keyed by studentId and carrying an optional attendance
 * record.
 */
package com.welmeria.domain.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Attendance(@PrimaryKey val studentId :Long,
                 val studentName: String,
                 val studentProfilePhoto :String,
                 val rollNumber :Long?,
                 @Embedded(prefix = "record_") val record :AttendanceRecord?)
