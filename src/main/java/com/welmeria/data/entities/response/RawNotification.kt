/*
 * Holds one notification parsed by Gson, renaming body to description and notification_type to
 * category, and keeping notify_date as the raw string in date.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only id and date are declared non-nullable; the school and academic year ids, like the text
 * fields, may be null.
 */
data class RawNotification(
    @Expose
    @SerializedName("notification_id")
    val id: Long,
    @Expose
    @SerializedName("schoolid")
    val schoolId: Long?,
    @Expose
    @SerializedName("academic_yearid")
    val academicYearId: Long?,

    @Expose
    @SerializedName("title")
    val title: String?,
    @Expose
    @SerializedName("body")
    val description: String?,
    @Expose
    @SerializedName("image")
    val image: String?,
    @Expose
    @SerializedName("notify_date")
    val date: String,
    @Expose
    @SerializedName("link")
    val url: String?,
    @Expose
    @SerializedName("notification_type")
    val category: String?
)
