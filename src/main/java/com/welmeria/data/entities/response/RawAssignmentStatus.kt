/*
 * Gson reads an assignment's status name and action from JSON; both stay null when missing.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawAssignmentStatus(
    @SerializedName("status_name")
    @Expose
    val status: String?,

    @SerializedName("action")
    @Expose
    val action: String?
)
