/*
 * Gson response model for one leave application: id, subject and message, class and section,
 * status, who applied and in what role, who updated or approved it, and the leave span and applied
 * date as English and Nepali date strings.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON subject is read into title and message into subject. No parameter has a default, so
 * Gson builds the object without a constructor, and a missing key can leave even non-null types
 * such as status null.
 */
data class RawLeaveRequest(

    @SerializedName("leave_application_id")
    val id: Long,

    @SerializedName("subject")
    val title: String,

    @SerializedName("message")
    val subject: String?,

    @SerializedName("class_name")
    val className: String?,

    @SerializedName("section_name")
    val sectionName: String?,

    @SerializedName("status")
    val status: String,

    @SerializedName("sent_by")
    val leaveRequestedBy: String,

    @SerializedName("applied_by_role")
    val leaveRequestedByRole: String,

    @SerializedName("status_updated_by")
    val statusUpdatedBy: String?,

    @SerializedName("approved_by")
    val approvedBy: String?,

    @SerializedName("from_english_date")
    val fromEnglishDate: String,

    @SerializedName("from_nepali_date")
    val fromNepaliDate: String,

    @SerializedName("to_english_date")
    val toEnglishDate: String,

    @SerializedName("to_nepali_date")
    val toNepaliDate: String,

    @SerializedName("applied_date_english")
    val appliedDateEnglish: String?,

    @SerializedName("applied_date_nepali")
    val appliedDateNepali: String?,
)
