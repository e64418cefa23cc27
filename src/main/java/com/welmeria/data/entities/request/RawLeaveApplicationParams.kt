/*
 * Request body for a leave application, with a date range given in both English and Nepali
 * calendars, where every field may be null.
 */
package com.welmeria.data.entities.request

import com.google.gson.annotations.SerializedName

/**
 * The title property is serialized under the key subject, and the subject property under the key
 * message.
 */
class RawLeaveApplicationParams (
        @SerializedName("subject")
        val title: String?,

        @SerializedName("message")
        val subject: String?,

        @SerializedName("from_english_date")
        val fromEnglishDate: String?,

        @SerializedName("from_nepali_date")
        val fromNepaliDate: String?,

        @SerializedName("to_english_date")
        val toEnglishDate: String?,

        @SerializedName("to_nepali_date")
        val toNepaliDate: String?
)
