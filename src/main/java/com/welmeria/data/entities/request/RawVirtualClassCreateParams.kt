/*
 * Request body for creating a virtual class; the fields of RawOnlineClassCreateParams without date
 * and time.
 */
package com.welmeria.data.entities.request

import com.google.gson.annotations.SerializedName

/**
 * Ids go out as numbers under subject, class and section.
 */
data class RawVirtualClassCreateParams(

    @SerializedName("title")
    val title: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("link")
    val meetingLink: String?,

    @SerializedName("subject")
    val subjectId: Long?,

    @SerializedName("class")
    val classId: Long?,

    @SerializedName("section")
    val section: Long?
)
