/*
 * Request body for creating an online class, sent by Gson under the JSON names in @SerializedName.
 */
package com.welmeria.data.entities.request

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable; the date goes out twice, as class_date_english and class_date_nepali,
 * and the time as text.
 */
data class RawOnlineClassCreateParams(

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
    val section: Long?,

    @SerializedName("class_date_english")
    val classDateEng: String?,

    @SerializedName("class_date_nepali")
    val classDateNep: String?,

    @SerializedName("class_time")
    val classTime: String?
)
