/*
 * Holds one routine entry read by Gson: subject, class and section names, start and end times as
 * raw strings, and a name split into three parts.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.SerializedName

/**
 * Only the three name parts are nullable, so a payload may omit any of them.
 */
data class RawClassRoutine(
    @SerializedName("academic_year_routine_id")
    val academicYearId : Long,

    @SerializedName("name")
    val name : String,

    @SerializedName("subject_name")
    val subjectName: String,

    @SerializedName("class_name")
    val className : String,

    @SerializedName("section_name")
    val sectionName : String,

    @SerializedName("start_time")
    val startTime: String,

    @SerializedName("end_time")
    val endTime: String,

    @SerializedName("first_name")
    val firstName: String?,

    @SerializedName("middle_name")
    val middleName: String?,

    @SerializedName("last_name")
    val lastName: String?
)
