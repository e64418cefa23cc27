/*
 * Request body of a password change, sent as current_password, new_password and confirm_password.
 */
package com.welmeria.data.entities.request

import com.google.gson.annotations.SerializedName

data class RawPasswordUpdateParams(

    @SerializedName("current_password")
    val oldPassword: String?,

    @SerializedName("new_password")
    val newPassword: String?,

    @SerializedName("confirm_password")
    val confirmPassword: String?
)
