/*
 * Gson maps one day's attendance: its id, date and Nepali date, class and section, name parts, and
 * the per-student entries nested as RawAttendanceRecord items.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawAttendanceRecords(
    @SerializedName("student_attendance_id")
    var attendanceId: Long,

    @SerializedName("attendance_date")
    @Expose
    val date: String,

    @SerializedName("date_nepali")
    @Expose
    val npDate: String,

    @SerializedName("class_name")
    @Expose
    val className: String,

    @SerializedName("section_name")
    @Expose
    val sectionName: String,

    @SerializedName("first_name")
    @Expose
    val firstName: String?,

    @SerializedName("middle_name")
    @Expose
    val middleName: String?,

    @SerializedName("last_name")
    @Expose
    val lastName: String?,

    /**
     * All students attendance for a selected day
     */
    @SerializedName("attendance_details")
    @Expose
    val attendanceDetails: List<RawAttendanceRecord>
)
