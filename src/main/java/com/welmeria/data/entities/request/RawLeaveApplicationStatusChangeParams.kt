/*
 * Wraps a nullable status string as the single JSON field status.
 */
package com.welmeria.data.entities.request

import com.google.gson.annotations.SerializedName

class RawLeaveApplicationStatusChangeParams (
        @SerializedName("status")
        val status: String?
)
