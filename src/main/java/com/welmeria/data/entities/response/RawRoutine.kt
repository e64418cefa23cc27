/*
 * Holds one exam routine entry as Gson decodes it; every field stays the raw String from the
 * response, so nothing here parses dates or times.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * examStartDate and examEndDate read the exam_start_time and exam_end_time keys, and date holds
 * the English-calendar exam date.
 */
data class RawRoutine(
    @SerializedName("subject_name")
    @Expose
    val subjectName: String,

    @SerializedName("day_name")
    @Expose
    val dayName: String,

    @SerializedName("shift")
    @Expose
    val shift: String,

    @SerializedName("exam_date_english")
    @Expose
    val date: String,

    @SerializedName("exam_date_nepali")
    @Expose
    val nepaliDate: String,

    @SerializedName("exam_start_time")
    @Expose
    val examStartDate: String,

    @SerializedName("exam_end_time")
    @Expose
    val examEndDate: String
)
