/*
 * Request body for creating an assignment, with the deadline given as an English date, a Nepali
 * date and a separate time.
 */
package com.welmeria.data.entities.request

import com.google.gson.annotations.SerializedName

/**
 * Every field may be null except the content list, which is sent under the key file_name.
 */
data class RawAssignmentCreateParams (

    @SerializedName("title")
    val title: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("subject")
    val subjectId: Long?,

    @SerializedName("class")
    val classId: Long?,

    @SerializedName("section")
    val sectionId: Long?,

    @SerializedName("english_date_deadline")
    val dateEnglish: String?,

    @SerializedName("nepali_date_deadline")
    val dateNepali: String?,

    @SerializedName("deadline_time")
    val deadlineTime: String?,

    @SerializedName("file_name")
    val assignmentContents: List<String>
)
