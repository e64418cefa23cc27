/*
 * Carries a message participant parsed by Gson; id is a plain Long, while each name part and the
 * photo are nullable.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.SerializedName

data class RawMessageUser(
    @SerializedName("id")
    val id: Long,

    @SerializedName("first_name")
    val firstName: String?,

    @SerializedName("middle_name")
    val middleName: String?,

    @SerializedName("last_name")
    val lastName: String?,

    @SerializedName("photo")
    val profileImage: String?
)
