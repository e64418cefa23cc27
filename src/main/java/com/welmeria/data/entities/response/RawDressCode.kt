/*
 * Maps one dress code entry from JSON; with no @Expose marks, Gson fills it only when not limited
 * to exposed fields.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.SerializedName

data class RawDressCode(

    @SerializedName("dress_id")
    val id: Long,

    @SerializedName("dress_code")
    val dressCode: String,

    @SerializedName("gender_type")
    val genderType: String,

    @SerializedName("day_name")
    val dayName: String,

    @SerializedName("dress_code_desc")
    val description: String?,

    @SerializedName("image") val image: String?
)
