/*
 * Holds one online class record read from JSON by Gson, which binds each property to the key named
 * in its @SerializedName; @Expose keeps a field included when Gson handles only exposed fields.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only description, link, section_name and uploaded_by are typed nullable; the date arrives as two
 * separate strings, English and Nepali, and the time stays apart in classTime.
 */
data class RawOnlineClass(
    @SerializedName("online_class_id")
    @Expose
    val id: Long,

    @SerializedName("title")
    @Expose
    val title: String,

    @SerializedName("description")
    @Expose
    val description: String?,

    @SerializedName("link")
    @Expose
    val meetingLink: String?,

    @SerializedName("subject_name")
    @Expose
    val subjectName: String,

    @SerializedName("class_name")
    @Expose
    val className: String,

    @SerializedName("section_name")
    @Expose
    val sectionName: String?,

    @SerializedName("subjectid")
    @Expose
    val subjectId: Long,

    @SerializedName("classid")
    @Expose
    val classId: Long,

    @SerializedName("sectionid")
    @Expose
    val sectionId: Long,

    @SerializedName("uploaded_by")
    @Expose
    val uploadedBy: String?,

    @SerializedName("class_date_english")
    @Expose
    val classDateEnglish: String,

    @SerializedName("class_date_nepali")
    @Expose
    val classDateNepali: String,

    @SerializedName("class_time")
    @Expose
    val classTime: String
)
