/*
 * Gson maps one student's attendance status and remarks, plus optional detail and parent
 * attendance ids.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawAttendanceRecord(
    @SerializedName("student_attendance_detail_id")
    var studentAttendanceDetailId: Long? = null,

    @SerializedName("studentattendanceid")
    var studentAttendanceId: Long? = null,

    /**
     * ID of student
     */
    @SerializedName("studentid")
    var attendantId: Long,

    @SerializedName("remarks")
    @Expose
    val remarks: String?,

    @SerializedName("status")
    @Expose
    val status: String
)
