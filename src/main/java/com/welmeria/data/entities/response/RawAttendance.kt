/*
 * Gson maps one student's id, name parts, photo and roll number from JSON.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawAttendance(
    @SerializedName("studentid")
    @Expose
    val studentId: Long,

    @SerializedName("first_name")
    @Expose
    val firstName: String?,

    @SerializedName("middle_name")
    @Expose
    val middleName: String?,

    @SerializedName("last_name")
    @Expose
    val lastName: String?,

    @SerializedName("photo")
    var studentProfilePhoto: String?,

    @SerializedName("roll_number")
    var rollNumber: Long?
)
