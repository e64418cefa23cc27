/*
 * Describes one staff member as listed in RawSchoolProfile.staffs. Every field except id is
 * nullable and defaults to an empty string for Kotlin callers.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only id carries Expose, so a Gson instance set to exclude fields without Expose would read id
 * alone.
 */
data class RawStaff(
    @Expose @SerializedName(value = "id") val id: Long,
    @SerializedName(value = "first_name") val firstName: String? = "",
    @SerializedName(value = "middle_name") val middleName: String? = "",
    @SerializedName(value = "last_name") val lastName: String? = "",
    @SerializedName(value = "photo") val photo: String? = "",
    @SerializedName(value = "contact") val contact: String? = "",
    @SerializedName(value = "designation_name") val designation: String? = "",
    @SerializedName(value = "department_name") val department: String? = "",
    @SerializedName(value = "temporary_address") val temporaryAddress: String? = "",
    @SerializedName(value = "permanent_address") val permanentAddress: String? = "",
)
