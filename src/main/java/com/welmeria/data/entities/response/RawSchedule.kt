/*
 * Gson decodes one day's school timetable into this value, and each time stays the raw string from
 * the response.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Several names differ from their keys: arrivalTime reads start_time, lunchBreakTime and
 * lunchBreakEnd read break_start and break_end, and schoolEndTime reads end_time.
 */
data class RawSchedule(
    @SerializedName("school_schedule_id")
    @Expose
    val id: Long,

    @SerializedName("day_name")
    @Expose
    val day: String,

    @SerializedName("start_time")
    @Expose
    val arrivalTime: String,

    @SerializedName("morning_assembly")
    @Expose
    val morningAssemblyTime: String,

    @SerializedName("evening_assembly")
    @Expose
    val eveningAssemblyTime: String,

    @SerializedName("class_start")
    @Expose
    val classStartFrom: String,

    @SerializedName("break_start")
    @Expose
    val lunchBreakTime: String,

    @SerializedName("break_end")
    @Expose
    val lunchBreakEnd: String,

    @SerializedName("end_time")
    @Expose
    val schoolEndTime: String,
)
