/*
 * Wraps a status string as the single JSON field assignment_status.
 */
package com.welmeria.data.entities.request

import com.google.gson.annotations.SerializedName

data class RawAssignmentStatusParams (
        @SerializedName("assignment_status")
        val status: String
)
