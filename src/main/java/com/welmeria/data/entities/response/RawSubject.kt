/*
 * Maps the subject_id and subject_name JSON keys to a numeric id and a subject name.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawSubject(
    @Expose @SerializedName(value = "subject_id") val id: Long,
    @Expose @SerializedName(value = "subject_name") val subject: String
)
