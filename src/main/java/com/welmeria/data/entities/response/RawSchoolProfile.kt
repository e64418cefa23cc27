/*
 * Holds a school profile that Gson decodes from a JSON response, with its staff as a nested list
 * of RawStaff read from the same payload. Several properties have names that differ from their
 * JSON keys, such as location to address and message to principleMessage. When a property is
 * renamed, its SerializedName value must stay the same.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only id, name, logo and staffs have no default value. The empty-string defaults apply only to
 * Kotlin callers. Gson has no no-argument constructor to call here, so it leaves absent keys as
 * null or zero.
 */
data class RawSchoolProfile(
    @Expose @SerializedName(value = "id") val id: Long,
    @Expose @SerializedName(value = "name") val name: String,
    @Expose @SerializedName(value = "description") val description: String? = "",
    @Expose @SerializedName(value = "location") val address: String? = "",
    @Expose @SerializedName(value = "contact") val phoneNumber: String? = "",
    @Expose @SerializedName(value = "established") val establishedDate: String? = "",
    @Expose @SerializedName(value = "logo") val logo: String,
    @Expose @SerializedName(value = "bg_image") val backgroundImage: String? = "",
    @Expose @SerializedName(value = "pan_number") val panNumber: String? = "",
    @Expose @SerializedName(value = "email") val email: String? = "",
    @Expose @SerializedName(value = "website") val website: String? = "",
    @Expose @SerializedName(value = "fax") val fax: String? = "",
    @Expose @SerializedName(value = "principal_photo") val principlePhoto: String? = "",
    @Expose @SerializedName(value = "message") val principleMessage: String? = "",
    @Expose @SerializedName(value = "rules") val rules: String? = "",
    @Expose @SerializedName(value = "staff_details") val staffs: List<RawStaff>,
)
