/*
 * Holds a teacher's details decoded from the JSON keys tname, contact, email and profile.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The id default of 0 reaches only Kotlin callers, and profileImage is the only property typed as
 * nullable.
 */
data class RawTeacher(
    @Expose @SerializedName(value = "id") val id: Long = 0,
    @Expose @SerializedName(value = "tname") val name: String,
    @Expose @SerializedName(value = "contact") val phone: String,
    @Expose @SerializedName(value = "email") val email: String,
    @Expose @SerializedName(value = "profile") val profileImage: String?,
)
