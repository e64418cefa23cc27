/*
 * Request body for one day's attendance in a class section, dated in both English and Nepali
 * calendars, with one RawAttendanceRecord per entry under students.
 */
package com.welmeria.data.entities.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welmeria.data.entities.response.RawAttendanceRecord

data class RawAttendanceParams (
    @Expose
    @SerializedName("attendance_date")
    val date: String,

    @Expose
    @SerializedName("date_nepali")
    val npDate: String,

    @Expose
    @SerializedName("class")
    val classId: Long,

    @Expose
    @SerializedName("section")
    val sectionId: Long,

    @Expose
    @SerializedName("students")
    val attendance: List<RawAttendanceRecord>
)
