/*
 * Maps one calendar event from JSON, with dates and category kept as raw strings.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Without a no-argument constructor Gson creates this object without running it, so a missing
 * is_holiday key gives false from the field default rather than the declared one.
 */
data class RawEvent(

    @SerializedName("event_id")
    @Expose
    var id: Long,

    @SerializedName("event_title")
    @Expose
    val title: String?,

    @SerializedName("event_description")
    @Expose
    val description: String?,

    @SerializedName("event_start_date")
    @Expose
    val eventStartDate: String?,

    @SerializedName("event_end_date")
    @Expose
    val eventEndDate: String?,

    @SerializedName("is_holiday")
    @Expose
    val isHoliday:Boolean = false,

    @SerializedName("event_category")
    @Expose
    val eventCategory: String?

)
